/*
 * OnSubscribe for ApiError values whose call sends its subscriber no item, no completion and no
 * error.
 */
package app.kraken.orders;

import app.model.error.ApiError;

class NoOpOrderSource implements rx.Observable.OnSubscribe<ApiError> {
    final KrakenClient client;

    NoOpOrderSource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> listener) {
        // Do nothing here....
    }
}
