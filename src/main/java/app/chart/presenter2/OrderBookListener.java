/*
 * Moves order book updates onto the UI thread: each update is wrapped in an OrderBookTask and
 * posted to the main looper of the presenter's context.
 */
package app.chart.presenter2;

import android.os.Handler;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

class OrderBookListener
    implements KrakenClient.OrderBookListener
{
    final OrderBookPresenter presenter;

    OrderBookListener( OrderBookPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onOrderBookUpdate(final OrderBook book, ApiError error)
    {
        Handler handler = new Handler(presenter.context.getMainLooper());
        handler.post(new OrderBookTask(OrderBookListener.this, book));
    }
}
