/*
 * Rx OnSubscribe that, on each subscription, asks WalletManager for the stored trades and hands
 * the snapshot to a new ClosedTradesParser, which emits the parsed list and completes.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.Announcement;
import android.support.v4.util.Pair;

import java.util.ArrayList;

class ClosedTradesObservable implements rx.Observable.OnSubscribe<Pair<ArrayList<Announcement>, ApiError>> {

    final WalletManager repository;

    ClosedTradesObservable(WalletManager repository) {
        this.repository = repository;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<Announcement>, ApiError>> subscriber) {
        this.repository.retrieveTrades(
                new ClosedTradesParser(this, subscriber)
        );
    }
}
