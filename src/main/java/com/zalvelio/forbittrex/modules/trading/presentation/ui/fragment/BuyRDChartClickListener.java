package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.a.b_2;

class BuyRDChartClickListener extends b_2 {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDChartClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    // Every click goes to onChartIconClicked; the clicked view is not inspected, so any bound view
    // acts the same.
    fragment.onChartIconClicked();
  }
}
