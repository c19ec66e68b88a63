/*
 * Hands the chosen quantity entry's position index to the presenter and shows no progress; when
 * nothing is selected, the empty callback makes no call.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyQuantitySpinnerListener implements AdapterView.OnItemSelectedListener {
  final BuyRDFragment buyFragment;

  BuyQuantitySpinnerListener(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
    buyFragment.presenter.onQuantitySelected(p2);
  }

  @Override
  public void onNothingSelected(AdapterView<?> p0) {
  }
}
