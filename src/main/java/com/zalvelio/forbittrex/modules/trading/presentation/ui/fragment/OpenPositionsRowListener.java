/*
 * Forwards a tap on a row of an OpenPositionsAdapter list to the presenter of
 * OpenPositionsRDFragment, not the V2 fragment, asking it to open that position's details.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import app.trading.model2.TickerData;
import app.trading.orders.list.OpenPositionsAdapter;

class OpenPositionsRowListener implements OpenPositionsAdapter.OpenPositionListener {
  final OpenPositionsRDFragment openPositionsFragment;

  OpenPositionsRowListener(OpenPositionsRDFragment openPositionsFragment) {
    this.openPositionsFragment = openPositionsFragment;
  }

  @Override
  public void onPositionClick(TickerData position) {
    openPositionsFragment.presenter.openPositionDetails(position);
  }
}
