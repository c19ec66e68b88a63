/*
 * OnSubscribe for Money and ApiError pairs whose call returns at once, giving its subscriber no
 * item, completion or error.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;
import app.trading.model2.Money;

class NoOpTradesSource implements rx.Observable.OnSubscribe<Pair<Money, ApiError>> {
    final KrakenClient client;

    NoOpTradesSource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<Money, ApiError>> listener) {
        // Do nothing here....
    }
}
