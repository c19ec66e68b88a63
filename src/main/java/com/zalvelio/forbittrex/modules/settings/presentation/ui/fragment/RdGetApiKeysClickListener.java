/*
 * Routes a click on the get-API-keys control to SettingsRDFragment's onGetApiKeysButtonClicked.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdGetApiKeysClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdGetApiKeysClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The debouncing base class drops repeat clicks that arrive in quick succession.
    fragment.onGetApiKeysButtonClicked();
  }
}
