/*
 * Hands clicks to PumpRDFragment.onCloseSettingsButton. The binding and fragment are final fields
 * set at construction, and the debouncing base filters out repeated taps before doClick runs.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CloseSettingsClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;

  final PumpRDFragment fragment;

  CloseSettingsClickListener(PumpRDFragment_ViewBinding binding, PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseSettingsButton();
  }
}
