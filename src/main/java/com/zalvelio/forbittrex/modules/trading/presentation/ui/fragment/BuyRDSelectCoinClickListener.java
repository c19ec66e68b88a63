package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.a.b_2;

class BuyRDSelectCoinClickListener extends b_2 {
  final BuyRDFragment_ViewBinding binding;
  final BuyRDFragment fragment;

  BuyRDSelectCoinClickListener(BuyRDFragment_ViewBinding binding, BuyRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void a(View view) {
    // Every click goes to onSelectCoinViewClicked; the clicked view is not inspected, so bound
    // views share this action.
    fragment.onSelectCoinViewClicked();
  }
}
