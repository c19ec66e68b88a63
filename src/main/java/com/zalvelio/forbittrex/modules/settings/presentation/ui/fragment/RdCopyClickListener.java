package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced through DebouncingOnClickListener, so rapid repeated taps trigger the copy action only
 * once.
 */
class RdCopyClickListener extends DebouncingOnClickListener {
  final SettingsRDFragment_ViewBinding binding;
  final SettingsRDFragment fragment;

  RdCopyClickListener(SettingsRDFragment_ViewBinding binding, SettingsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    fragment.onCopyButtonClicked();
  }
}
