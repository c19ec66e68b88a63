/*
 * Relays clicks on the close-aggregate control to
 * TradingBotTopActiveRDFragment.onCloseAggregateButtonClicked. As a DebouncingOnClickListener it
 * ignores further taps until the main thread re-enables clicking, so a burst produces one call.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopActiveCloseAggregateClickListener extends DebouncingOnClickListener {
  final TradingBotTopActiveRDFragment_ViewBinding binding;

  final TradingBotTopActiveRDFragment fragment;

  TopActiveCloseAggregateClickListener(TradingBotTopActiveRDFragment_ViewBinding binding,
      TradingBotTopActiveRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseAggregateButtonClicked();
  }
}
