/*
 * Routes a click on the get-API-keys control to the settings fragment's onGetApiKeysButtonClicked.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class GetApiKeysClickListener extends DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  GetApiKeysClickListener(SettingsFragment_ViewBinding binding,
      SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Quick repeat taps are filtered out by the debouncing base class before this runs.
    fragment.onGetApiKeysButtonClicked();
  }
}
