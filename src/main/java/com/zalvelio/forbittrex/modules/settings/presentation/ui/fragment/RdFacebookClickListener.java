/*
 * Sends a click on the Facebook button to SettingsRDFragment's onFacebookButtonClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdFacebookClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdFacebookClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Rapid repeat taps are filtered by the debouncing base class before this runs.
    fragment.onFacebookButtonClicked();
  }
}
