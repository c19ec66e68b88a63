/*
 * Passes the selected order type's position index to the presenter without showing progress; when
 * the selection is cleared, the empty callback makes no call.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class BuyOrderTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
  final BuyRDFragment buyFragment;

  BuyOrderTypeSpinnerListener(BuyRDFragment buyFragment) {
    this.buyFragment = buyFragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
    buyFragment.presenter.onOrderTypeSelected(p2);
  }

  @Override
  public void onNothingSelected(AdapterView<?> p0) {
  }
}
