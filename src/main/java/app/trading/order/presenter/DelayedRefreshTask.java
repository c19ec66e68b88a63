/*
 * Runnable that, when run, calls onMarketUpdate with a null MarketInfo on the SellPresenter2 held
 * by its LeverageLoadCallback.
 */
package app.trading.order.presenter;

import app.trading.model2.MarketInfo;

class DelayedRefreshTask implements Runnable {

    final LeverageLoadCallback parent;

    DelayedRefreshTask(LeverageLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.target.onMarketUpdate((MarketInfo) null);
    }
}
