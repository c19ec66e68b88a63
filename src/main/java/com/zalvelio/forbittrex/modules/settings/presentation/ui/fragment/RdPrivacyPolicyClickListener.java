/*
 * Passes a click on the privacy policy link to SettingsRDFragment's onPrivacyPolicyLinkClicked
 * handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdPrivacyPolicyClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdPrivacyPolicyClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The debouncing base class filters out rapid repeat taps before this call.
    fragment.onPrivacyPolicyLinkClicked();
  }
}
