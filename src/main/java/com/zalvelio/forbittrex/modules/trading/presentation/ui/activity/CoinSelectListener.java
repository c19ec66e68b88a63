/*
 * Adapter selection listener installed in refresh that hands the chosen Market straight to the
 * activity's presenter via selectItem.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.activity;

import app.trading.model2.Market;
import app.trading.orders.list.VirtualBalanceAdapter;

class CoinSelectListener implements VirtualBalanceAdapter.OnVirtualBalanceSelectedListener {
    final AddVirtualBalanceActivity activity;

    CoinSelectListener(AddVirtualBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(Market item) {
        activity.presenter.selectItem(item);
    }
}
