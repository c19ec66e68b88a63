/*
 * Hands each order book update to an OrdersUpdateRunnable, which is posted on a Handler bound to
 * the presenter context's main looper, so the view is updated on the main thread. The error
 * argument is ignored.
 */
package app.trading.order.presenter;

import android.os.Handler;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

class OrderBookListener implements KrakenClient.OrderBookListener {
    final SellPresenter presenter;

    OrderBookListener(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderBookUpdate(OrderBook result, ApiError error) {
        Handler mainHandler = new Handler(presenter.context.getMainLooper());
        Runnable updateResult = new OrdersUpdateRunnable(this, result);
        mainHandler.post(updateResult);
    }
}
