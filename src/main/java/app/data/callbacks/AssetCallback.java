/*
 * Turns each emitted pair of market summary and error into one ItemCallback.onResult call, so the
 * listener gets either a summary or an error, never both. A stream failure also ends in a single
 * onResult call. The result is only delivered when a callback was supplied.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;
import rx.Subscriber;

class AssetCallback extends Subscriber<Pair<MarketSummary, ApiError>> {

    final TradeCallbacks.ItemCallback callback;
    final TradeGateway service;
    final String marketCurrency;
    final String baseCurrency;

    AssetCallback(TradeGateway service, TradeCallbacks.ItemCallback callback,
                  String baseCurrency, String marketCurrency) {
        this.service = service;
        this.callback = callback;
        this.baseCurrency = baseCurrency;
        this.marketCurrency = marketCurrency;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<MarketSummary, ApiError> value) {
        // A null pair counts as an error. An error inside the pair wins over any summary it
        // carries, so a pair with both reports only the error.
        MarketSummary summary;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summary = null;
        } else if (value.second != null) {
            summary = null;
            error = value.second;
        } else {
            summary = value.first;
        }
        if (callback != null) {
            callback.onResult(summary, error);
        }
    }
}
