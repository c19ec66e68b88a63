/*
 * Forwards a click on the terms and conditions link to the settings fragment's
 * onTermsAndConditionsLinkClicked handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TermsAndConditionsClickListener extends DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  TermsAndConditionsClickListener(SettingsFragment_ViewBinding binding,
      SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The debouncing base class calls this only for clicks that pass its check.
    fragment.onTermsAndConditionsLinkClicked();
  }
}
