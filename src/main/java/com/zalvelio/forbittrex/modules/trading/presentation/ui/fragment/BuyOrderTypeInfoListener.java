/*
 * Forwards a click on the order-type info control to the buy fragment's handler, through
 * ButterKnife's debouncing listener, which drops repeat clicks until the main thread's next
 * message.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyOrderTypeInfoListener extends DebouncingOnClickListener {
  final BuyFragment_ViewBinding binding;
  final BuyFragment fragment;

  BuyOrderTypeInfoListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOrderTypeInfoClicked();
  }
}
