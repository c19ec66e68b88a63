/*
 * OnSubscribe for EmptyModel and ApiError pairs; call returns without touching the subscriber, so
 * nothing is ever emitted, completed or failed.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;
import app.trading.model2.EmptyModel;

class NoOpOrdersSource implements rx.Observable.OnSubscribe<Pair<EmptyModel, ApiError>> {
    final KrakenClient client;

    NoOpOrdersSource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<EmptyModel, ApiError>> listener) {
        // Do nothing here....
    }
}
