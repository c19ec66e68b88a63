/*
 * Forwards a tap to PumpRDFragment.onCancelSellButtonClicked through ButterKnife's
 * DebouncingOnClickListener, which ignores repeat clicks until it re-enables itself on the main
 * thread.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelSellClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;

  final PumpRDFragment fragment;

  CancelSellClickListener(PumpRDFragment_ViewBinding binding, PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCancelSellButtonClicked();
  }
}
