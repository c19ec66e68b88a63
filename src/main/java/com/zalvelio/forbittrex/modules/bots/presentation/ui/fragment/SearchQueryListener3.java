/*
 * Filters the running-bots list as the user types in the search view, with no separate action on
 * submit.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SearchView;

class SearchQueryListener3 implements SearchView.OnQueryTextListener {
    final TradingBotRunningRDFragment fragment;

    SearchQueryListener3(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Called on every edit, including clearing the field, so the presenter sees each
        // intermediate query, for example "b" and then "bt".
        this.fragment.presenter.filterBots(query);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false lets SearchView carry out its default submit behaviour. Filtering
        // already happened through the text-change calls.
        return false;
    }
}
