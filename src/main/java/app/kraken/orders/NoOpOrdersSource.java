package app.kraken.orders;

import a.b.h.g.l;

import app.model.error.ApiError;
import app.trading.model2.EmptyModel;

class NoOpOrdersSource implements h.g_2.a_2<l<EmptyModel, ApiError>> {
    final KrakenClient client;

    NoOpOrdersSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * The listener is never called, so no value, error or completion arrives.
     */
    @Override
    public void a(h.o<? super l<EmptyModel, ApiError>> listener) {
        // Do nothing here....
    }
}
