/*
 * Relays order book updates from the client to the main looper, where RecentTradesUpdater renders
 * them, because Android views may only be touched on the main thread.
 */
package app.trading.order.presenter;

import android.os.Handler;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

class MainThreadDispatcher implements KrakenClient.OrderBookListener {

    final TradingPresenter presenter;

    MainThreadDispatcher(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderBookUpdate(OrderBook book, ApiError error) {
        new Handler(this.presenter.appContext.getMainLooper()).post(new RecentTradesUpdater(this, book));
    }

}
