/*
 * OnSubscribe for ApiError values; call leaves the subscriber untouched, so no item, completion or
 * error arrives.
 */
package app.kraken.orders;

import app.model.error.ApiError;

class NoOpResultSource implements rx.Observable.OnSubscribe<ApiError> {
    final KrakenClient client;

    NoOpResultSource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> listener) {
        // Do nothing here....
    }
}
