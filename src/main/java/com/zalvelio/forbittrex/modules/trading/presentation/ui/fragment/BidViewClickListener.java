/*
 * Debounced click listener that the Buy fragment's view binding sets on the bid view; each click
 * it accepts calls the fragment's onBidViewClicked, whatever view was clicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BidViewClickListener extends DebouncingOnClickListener {
  final BuyFragment_ViewBinding binding;
  final BuyFragment fragment;

  BidViewClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onBidViewClicked();
  }
}
