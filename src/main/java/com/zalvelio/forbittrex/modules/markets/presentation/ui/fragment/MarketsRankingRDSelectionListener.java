/*
 * Passes a market picked in the MarketVolumeAdapter list on to the presenter of
 * MarketsRankingRDFragment.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.market.adapter.MarketVolumeAdapter;
import app.trading.model2.MarketSummary;

class MarketsRankingRDSelectionListener implements MarketVolumeAdapter.MarketVolumeListener {
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDSelectionListener(MarketsRankingRDFragment target) {
    this.fragment = target;
  }

  /**
   * The MarketSummary is handed to onMarketClick() as it was received.
   */
  @Override public void onItemClick(MarketSummary market) {
    fragment.presenter.onMarketClick(market);
  }
}
