package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.a.b_2;

class BuyRDBuyClickListener extends b_2 {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDBuyClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    // Every click goes to onBuyButtonClicked; the clicked view is not inspected, so any bound view
    // places the same action.
    fragment.onBuyButtonClicked();
  }
}
