/*
 * Passes a click on the privacy policy link to the settings fragment's onPrivacyPolicyLinkClicked
 * handler.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PrivacyPolicyClickListener extends DebouncingOnClickListener {
  final SettingsFragment_ViewBinding binding;

  final SettingsFragment fragment;

  PrivacyPolicyClickListener(SettingsFragment_ViewBinding binding,
      SettingsFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The base class calls this only for clicks that pass its debounce check.
    fragment.onPrivacyPolicyLinkClicked();
  }
}
