/*
 * Handles the status result of a trade action for SellPresenter2 and does nothing once the view is
 * gone. An error shows its message as sell info. Otherwise both outcomes reload orders for the
 * current market and resubscribe to the balance, and success also reloads the market and shows the
 * partial-fill message.
 */
package app.trading.order.presenter;

import android.os.Handler;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class LeverageLoadCallback implements TradeCallbacks.StatusCallback {

    final SellPresenter2 target;

    LeverageLoadCallback(SellPresenter2 target) {
        this.target = target;
    }

    @Override
    public void onResult(boolean success, ApiError error) {
        if (target.view != null) {
            if (error == null) {
                if (success) {
                    target.reloadMarket();
                    target.showPartialFillMessage();
                    target.loadOrdersFor(target.marketName);
                    target.subscribeBalance();
                    // A Handler built without a looper binds to the calling thread's looper, so
                    // the DelayedRefreshTask runs there 1000 ms later.
                    Handler refreshHandler = new Handler();
                    refreshHandler.postDelayed(new DelayedRefreshTask(this),
                            1000L);
                } else {
                    target.showPartialMessage();
                    target.clearOrderState();
                    target.loadOrdersFor(target.marketName);
                    target.subscribeBalance();
                }
            } else {
                target.view.setSellInfo(error.getMessage(), false);
            }
        }
    }
}
