/*
 * Routes the four holding-item callbacks from HodlItemAdapter to the fragment's presenter: delete
 * to onOrderRemoved, edit to onOrderSelected, sell to onOrderDetails, and details to openMarketOf.
 * The presenter is read from the fragment on each call, so it must be set before the adapter
 * delivers any event.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import app.market.adapter.HodlItemAdapter.HodlItemListener;
import app.melsatra.model.HodlItem;

class HodlRDItemEventListener implements HodlItemListener {
    final HodlRDFragment fragment;

    HodlRDItemEventListener(HodlRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDelete(HodlItem item) {
        this.fragment.presenter.onOrderRemoved(item);
    }

    @Override
    public void onEdit(HodlItem item) {
        this.fragment.presenter.onOrderSelected(item);
    }

    @Override
    public void onSell(HodlItem item) {
        this.fragment.presenter.onOrderDetails(item);
    }

    @Override
    public void onDetails(HodlItem item) {
        this.fragment.presenter.openMarketOf(item);
    }
}
