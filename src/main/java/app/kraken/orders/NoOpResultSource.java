package app.kraken.orders;

import app.model.error.ApiError;

class NoOpResultSource implements h.g_2.a_2<ApiError> {
    final KrakenClient client;

    NoOpResultSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * The listener receives nothing, not even completion.
     */
    @Override
    public void a(h.o<? super ApiError> listener) {
        // Do nothing here....
    }
}
