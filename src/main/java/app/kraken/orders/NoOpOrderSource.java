package app.kraken.orders;

import app.model.error.ApiError;

class NoOpOrderSource implements h.g_2.a_2<ApiError> {
    final KrakenClient client;

    NoOpOrderSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * Never calls the listener: no value, error or completion.
     */
    @Override
    public void a(h.o<? super ApiError> listener) {
        // Do nothing here....
    }
}
