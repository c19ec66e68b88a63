/*
 * Delivers order book updates for the trades tab on the UI thread by posting a TradesTask with the
 * received book to the main looper of the presenter's context.
 */
package app.chart.presenter2;

import android.os.Handler;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

class TradesListener
    implements KrakenClient.OrderBookListener
{
    final TradesPresenter presenter;

    TradesListener( TradesPresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onOrderBookUpdate(final OrderBook book, ApiError error)
    {
        Handler handler = new Handler(presenter.context.getMainLooper());
        handler.post(new TradesTask(TradesListener.this, book));
    }
}
