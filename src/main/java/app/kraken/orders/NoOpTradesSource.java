package app.kraken.orders;

import a.b.h.g.l;

import app.model.error.ApiError;
import app.trading.model2.Money;

class NoOpTradesSource implements h.g_2.a_2<l<Money, ApiError>> {
    final KrakenClient client;

    NoOpTradesSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * Never emits or completes, so the listener gets nothing.
     */
    @Override
    public void a(h.o<? super l<Money, ApiError>> listener) {
        // Do nothing here....
    }
}
