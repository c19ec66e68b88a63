/*
 * Debounced click handler for the Sell screen's order book icon; ButterKnife's base class filters
 * rapid repeat taps and routes each accepted tap through doClick to
 * onEnhancedOrderbookIconClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellOrderbookIconClickListener extends DebouncingOnClickListener {
  final SellFragment_ViewBinding binding;
  final SellFragment fragment;

  SellOrderbookIconClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onEnhancedOrderbookIconClicked();
  }
}
