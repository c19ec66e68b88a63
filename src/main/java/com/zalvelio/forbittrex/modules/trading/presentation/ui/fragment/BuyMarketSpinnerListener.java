/*
 * Passes the selected market's position index to the presenter; unlike the leverage listener it
 * shows no progress, and an empty selection does nothing.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyMarketSpinnerListener implements AdapterView.OnItemSelectedListener {
  final BuyRDFragment buyFragment;

  BuyMarketSpinnerListener(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
    buyFragment.presenter.onMarketSelected(p2);
  }

  @Override
  public void onNothingSelected(AdapterView<?> p0) {
  }
}
