package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced through DebouncingOnClickListener, so quick repeated taps open the rate action only
 * once.
 */
class RdRateClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;
  final SettingsRDFragment fragment;

  RdRateClickListener(SettingsRDFragment_ViewBinding binding, SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onRateButtonClicked();
  }
}
