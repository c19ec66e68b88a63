package app.kraken.orders;

import a.b.h.g.l;

import app.model.error.ApiError;

class EmptyBalanceSource implements h.g_2.a_2<l<Boolean, ApiError>> {
    final KrakenClient client;

    EmptyBalanceSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * Emits false with a blank ApiError immediately and never calls c().
     */
    @Override
    public void a(h.o<? super l<Boolean, ApiError>> listener) {
        listener.a(new l<Boolean, ApiError>(false, new ApiError()));
    }
}
