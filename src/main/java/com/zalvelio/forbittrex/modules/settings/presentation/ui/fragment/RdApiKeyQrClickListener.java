/*
 * Routes a click on the API key QR button to SettingsRDFragment's onAPIKeyQRButtonClicked.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RdApiKeyQrClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;

  final SettingsRDFragment fragment;

  RdApiKeyQrClickListener(SettingsRDFragment_ViewBinding binding,
      SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The debouncing base class suppresses quick repeat clicks before this is reached.
    fragment.onAPIKeyQRButtonClicked();
  }
}
