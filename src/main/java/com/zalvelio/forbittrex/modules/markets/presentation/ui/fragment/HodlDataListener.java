/*
 * Passes the market tapped in a MarketItemAdapter list straight to the HodlFragment presenter's
 * onCoinSelected.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.market.adapter.MarketItemAdapter;
import app.trading.model2.Market;

class HodlDataListener implements MarketItemAdapter.MarketItemListener {
  final HodlFragment fragment;

  HodlDataListener(HodlFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(Market market) {
    // The presenter is read from the fragment at click time rather than stored here, so whatever
    // presenter the fragment holds then is the one called.
    fragment.presenter.onCoinSelected(market);
  }
}
