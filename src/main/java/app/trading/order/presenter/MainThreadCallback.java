/*
 * Forwards order book updates to SellPresenter2's view by posting them to the main looper of the
 * presenter's context, so setOrderBook always runs on the main thread.
 */
package app.trading.order.presenter;

import android.os.Handler;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.model2.OrderBook;

/**
 * Order book updates for the legacy sell tab, handed to the view on the main thread.
 */
class MainThreadCallback implements KrakenClient.OrderBookListener {
    final SellPresenter2 presenter;

    MainThreadCallback(SellPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onOrderBookUpdate(final OrderBook book, ApiError error) {
        new Handler(presenter.context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, not when it is queued; the error is not read, and a
                // null book is skipped.
                if (book != null && presenter.view != null) {
                    presenter.view.setOrderBook(book);
                }
            }
        });
    }
}
