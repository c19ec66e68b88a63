/*
 * Forwards clicks on the close aggregate button to the running trading bot fragment's
 * onCloseAggregateButtonClicked.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener ignores clicks until the re-enable posted after the
 * previous click runs, so rapid taps reach doClick once.
 */
class TradingBotRunningCloseClickListener extends DebouncingOnClickListener {
  final TradingBotRunningRDFragment_ViewBinding binding;
  final TradingBotRunningRDFragment fragment;

  TradingBotRunningCloseClickListener(TradingBotRunningRDFragment_ViewBinding binding,
                                      TradingBotRunningRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onCloseAggregateButtonClicked();
  }
}
