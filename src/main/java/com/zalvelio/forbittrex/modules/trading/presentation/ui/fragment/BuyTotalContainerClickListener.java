package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes a click on the buy total container to the fragment. The binding is stored but never read
 * here.
 */
class BuyTotalContainerClickListener extends DebouncingOnClickListener {
  final BuyFragment_ViewBinding binding;
  final BuyFragment fragment;

  BuyTotalContainerClickListener(BuyFragment_ViewBinding binding, BuyFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // DebouncingOnClickListener calls doClick, so taps that come too close together reach the
    // fragment only once.
    this.fragment.onTotalContainerViewClicked();
  }
}
