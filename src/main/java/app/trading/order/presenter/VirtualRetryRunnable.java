/*
 * Delayed follow-up posted by VirtualPlaceCallback that calls SellPresenter.onOrderFilled with a
 * null MarketInfo.
 */
package app.trading.order.presenter;

import app.trading.model2.MarketInfo;

class VirtualRetryRunnable implements Runnable {
    final VirtualPlaceCallback callback;

    VirtualRetryRunnable(VirtualPlaceCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.onOrderFilled((MarketInfo) null);
    }
}
