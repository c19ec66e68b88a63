/*
 * Reports the outcome of a request that emits a JsonField to an ActionCallback as a single
 * error-or-null value. It makes one call per emission or stream failure.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.JsonField;
import rx.Subscriber;

class TransactionCallback extends Subscriber<JsonField> {

    final TradeCallbacks.ActionCallback callback;
    final TradeGateway service;
    final boolean forceRefresh;
    final String exchange;
    final String marketCurrency;
    final String baseCurrency;

    TransactionCallback(TradeGateway service, TradeCallbacks.ActionCallback callback, String exchange,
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
        // Any stream failure becomes a new ApiError without the throwable.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(error);
        }
    }

    @Override
    public void onNext(JsonField value) {
        // Only whether a JsonField arrived is checked; its content is never read. A null emission
        // is reported as an error and a non-null one as success.
        ApiError error = value == null ? new ApiError(): null;
        if (callback != null) {
            callback.onResult(error);
        }
    }
}
