/*
 * Delayed follow-up posted by OrderPlacedCallback that calls onOrderUpdate with null; the cast
 * gives the null the MarketStatus type.
 */
package app.trading.order.presenter;

import app.trading.model2.MarketStatus;

class RetryRunnable implements Runnable {
    final OrderPlacedCallback callback;

    RetryRunnable(OrderPlacedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.presenter.onOrderUpdate((MarketStatus) null);
    }
}
