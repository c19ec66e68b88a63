/*
 * Forwards a leverage spinner selection, by its position index, to the presenter and then shows
 * progress; clearing the selection is ignored.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyLeverageSpinnerListener implements AdapterView.OnItemSelectedListener {
  final BuyRDFragment buyFragment;

  BuyLeverageSpinnerListener(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
    buyFragment.presenter.onLeverageSelected(p2);
    buyFragment.showProgress();
  }

  @Override
  public void onNothingSelected(AdapterView<?> p0) {
  }
}
