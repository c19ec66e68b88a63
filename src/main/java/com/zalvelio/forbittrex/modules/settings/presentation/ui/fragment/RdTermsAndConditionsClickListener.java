/*
 * Passes a click on the terms and conditions link to SettingsRDFragment's
 * onTermsAndConditionsLinkClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdTermsAndConditionsClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdTermsAndConditionsClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // Reached only for clicks that pass the debouncing base class's check.
    fragment.onTermsAndConditionsLinkClicked();
  }
}
