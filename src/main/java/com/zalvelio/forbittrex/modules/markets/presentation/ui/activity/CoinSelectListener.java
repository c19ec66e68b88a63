/*
 * Receives a tapped market row from MarketAdapter and passes its MarketSummary to selectItem on
 * the activity's presenter, read at click time.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.activity;

import app.market.adapter.MarketAdapter;
import app.trading.model2.MarketSummary;

class CoinSelectListener implements MarketAdapter.MarketItemListener {
    final AddHodlItemActivity activity;

    CoinSelectListener(AddHodlItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(MarketSummary item) {
        activity.presenter.selectItem(item);
    }
}
