/*
 * Receives order book updates from KrakenClient and posts each one, ignoring the error argument,
 * as a PositionsUpdateTask on the main looper of the BuyOrderPresenter's context.
 */
package app.trading.order.presenter;

import android.os.Handler;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

class ChartDataCallback implements KrakenClient.OrderBookListener {

    final BuyOrderPresenter host;

    ChartDataCallback(BuyOrderPresenter host) {
        this.host = host;
    }

    @Override
    public void onOrderBookUpdate(final OrderBook data, ApiError error) {
        Handler handler = new Handler(host.context.getMainLooper());

        handler.post(new PositionsUpdateTask(this, data));
    }
}
