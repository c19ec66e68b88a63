/*
 * Passes the coin chosen in the sell screen's spinner to the presenter as a request for that
 * coin's details.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class SellSpinnerListener implements AdapterView.OnItemSelectedListener {
  final SellRDFragment fragment;

  SellSpinnerListener(SellRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // Only the position is sent; the selected item and the row id are not.
    fragment.presenter.onCoinDetailsRequested(i);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
