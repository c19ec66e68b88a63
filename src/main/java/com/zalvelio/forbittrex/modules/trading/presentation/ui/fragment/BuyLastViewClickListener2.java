/*
 * Debounced click handler that holds a BuyFragment_ViewBinding and its fragment; ButterKnife's
 * base class drops repeat taps that arrive too quickly and sends accepted ones through doClick to
 * onLastViewClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BuyLastViewClickListener2 extends DebouncingOnClickListener {
  final BuyFragment_ViewBinding binding;
  final BuyFragment fragment;

  BuyLastViewClickListener2(BuyFragment_ViewBinding binding, BuyFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onLastViewClicked();
  }
}
