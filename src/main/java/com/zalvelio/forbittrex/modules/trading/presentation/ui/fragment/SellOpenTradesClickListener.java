/*
 * Debounced click listener holding the sell fragment and its view binding; doClick passes every
 * accepted click to the fragment's onOpenTradesIconClicked, whatever view was clicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellOpenTradesClickListener extends DebouncingOnClickListener {
  final SellFragment_ViewBinding binding;
  final SellFragment fragment;

  SellOpenTradesClickListener(SellFragment_ViewBinding binding, SellFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOpenTradesIconClicked();
  }
}
