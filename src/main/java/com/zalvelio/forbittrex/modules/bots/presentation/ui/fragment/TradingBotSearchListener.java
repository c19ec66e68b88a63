/*
 * Search box listener for the trading-bot fragment.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class TradingBotSearchListener implements SearchView.OnQueryTextListener {

    final TradingBotFragment fragment;

    TradingBotSearchListener(TradingBotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Filtering already runs on every keystroke, so submit does nothing here. Returning false
        // from either method leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        fragment.presenter.filterBots(query);
        return false;
    }


}
