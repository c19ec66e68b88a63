/*
 * Forwards a tap on a market row from the ranking adapter to the presenter of the given
 * MarketsRankingFragment, passing the tapped summary on unchanged.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.market.adapter.MarketRankingAdapter;
import app.trading.model2.MarketSummary;

class CoinItemClickListener implements MarketRankingAdapter.MarketRankingListener {
    final MarketsRankingFragment fragment;

    CoinItemClickListener(MarketsRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(MarketSummary item) {
        this.fragment.presenter.onMarketClick(item);
    }
}
