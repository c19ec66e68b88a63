package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;

class EmptyBalanceSource implements rx.Observable.OnSubscribe<Pair<Boolean, ApiError>> {
    final KrakenClient client;

    EmptyBalanceSource(final KrakenClient client) {
        this.client = client;
    }

    /**
     * Emits false with a blank ApiError immediately and never calls onCompleted().
     */
    @Override
    public void call(rx.Subscriber<? super Pair<Boolean, ApiError>> listener) {
        listener.onNext(new Pair<Boolean, ApiError>(false, new ApiError()));
    }
}
