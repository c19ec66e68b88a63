/*
 * Forwards a stream of (currency pair, error) emissions to a PayloadCallback. Before forwarding,
 * it sets the pair's suspended flag from its trade-size limits. Each emission or stream failure
 * gives one onResult call.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.CurrencyPair;
import rx.Subscriber;

class PositionCallback extends Subscriber<Pair<CurrencyPair, ApiError>> {

    final TradeCallbacks.PayloadCallback callback;
    final TradeGateway service;
    final boolean forceRefresh;
    final String exchange;
    final String marketCurrency;
    final String baseCurrency;

    PositionCallback(TradeGateway service, TradeCallbacks.PayloadCallback callback, String exchange,
                     String marketCurrency, String baseCurrency, boolean forceRefresh) {
        this.service = service;
        this.callback = callback;
        this.exchange = exchange;
        this.marketCurrency = marketCurrency;
        this.baseCurrency = baseCurrency;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // A stream failure gives a null pair and a fresh ApiError, without the throwable.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<CurrencyPair, ApiError> value) {
        // Pair and error are both forwarded as received, so a pair can arrive together with an
        // error.
        CurrencyPair pair;
        ApiError error;
        if (value == null) {
            pair = null;
            error = new ApiError();
        } else {
            pair = value.first;
            error = value.second;
        }
        if (pair != null) {
            // The received pair is suspended when a positive maximum trade size is below its
            // minimum, e.g. max 0.5 with min 1. A maximum of 0 or less never suspends. Otherwise
            // the flag is cleared, overwriting any earlier value.
            if (pair.getMaximumTradeSize() > 0d
                    && pair.getMaximumTradeSize() < pair.getMinimumTradeSize()) {
                pair.setSuspended(true);
            } else {
                pair.setSuspended(false);
            }
        }
        if (callback != null) {
            callback.onResult(pair, error);
        }
    }

}
