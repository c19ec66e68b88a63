/*
 * Reports each market chosen in the spinner of PositionsRDFragment to that fragment's presenter.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class MarketSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
  final PositionsRDFragment fragment;

  MarketSpinnerSelectionListener(PositionsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
    // The presenter gets the position, not the item, so position 0 means the first entry of
    // whatever adapter the spinner holds.
    fragment.presenter.selectMarket(i);
  }

  @Override
  public void onNothingSelected(AdapterView<?> adapterView) {

  }
}
