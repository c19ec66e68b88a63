/*
 * Sends debounced clicks on the leverage value view to
 * PumpRDFragment.onLeverageValueViewButtonClicked. Taps repeated before the base re-enables itself
 * on the main thread are dropped.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LeverageValueClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;

  final PumpRDFragment fragment;

  LeverageValueClickListener(PumpRDFragment_ViewBinding binding, PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onLeverageValueViewButtonClicked();
  }
}
