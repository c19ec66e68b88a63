/*
 * Click handler for the open-orders button of OrdersRDFragment; the debouncing base class drops
 * repeat clicks that arrive before the first is handled, and doClick forwards to the fragment.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OpenOrdersClickListener extends DebouncingOnClickListener {
  final OrdersRDFragment_ViewBinding binding;
  final OrdersRDFragment fragment;

  OpenOrdersClickListener(OrdersRDFragment_ViewBinding binding, OrdersRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onOpenOrdersButtonPressed();
  }
}
