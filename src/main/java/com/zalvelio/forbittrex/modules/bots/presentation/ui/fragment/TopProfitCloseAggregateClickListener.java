/*
 * Forwards debounced clicks to TradingBotTopProfitRDFragment.onCloseAggregateButtonClicked. The
 * binding and fragment are fixed at construction, and repeated taps within one main-thread cycle
 * produce a single call.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TopProfitCloseAggregateClickListener extends DebouncingOnClickListener {
  final TradingBotTopProfitRDFragment_ViewBinding binding;

  final TradingBotTopProfitRDFragment fragment;

  TopProfitCloseAggregateClickListener(TradingBotTopProfitRDFragment_ViewBinding binding,
      TradingBotTopProfitRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onCloseAggregateButtonClicked();
  }
}
