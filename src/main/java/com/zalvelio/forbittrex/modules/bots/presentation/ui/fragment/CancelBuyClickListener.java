/*
 * Forwards a tap to PumpRDFragment.onCancelBuyButtonClicked through ButterKnife's
 * DebouncingOnClickListener, which ignores further clicks until it re-enables itself on the main
 * thread.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelBuyClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;

  final PumpRDFragment fragment;

  CancelBuyClickListener(PumpRDFragment_ViewBinding binding, PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelBuyButtonClicked();
  }
}
