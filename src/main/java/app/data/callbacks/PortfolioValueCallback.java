/*
 * Flattens a stream of (order record, error) pairs into the RangeCallback form of success flag,
 * unit price, quantity and error. It makes one call per emission or stream failure.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.OrderRecord;
import rx.Subscriber;

class PortfolioValueCallback extends Subscriber<Pair<OrderRecord, ApiError>> {

    final TradeCallbacks.RangeCallback callback;
    final TradeGateway service;
    final boolean forceRefresh;
    final String cacheKey;

    PortfolioValueCallback(TradeGateway service, TradeCallbacks.RangeCallback callback,
                                  String cacheKey, boolean forceRefresh) {
        this.service = service;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failure reports false, zero price and zero units with a new ApiError.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(false, 0d, 0d, new ApiError());
        }
    }

    @Override
    public void onNext(Pair<OrderRecord, ApiError> value) {
        // success becomes true only when the pair carries an order. For example, an order of 2
        // units at 30 reports (true, 30, 2, error). The pair's error is forwarded even on success,
        // and a null pair reports (false, 0, 0, new error).
        boolean success = false;
        double price = 0d, units = 0d;
        ApiError error;
        if (value == null) {
            error = new ApiError();
        } else {
            if (value.first != null) {
                OrderRecord order = value.first;
                success = true;
                price = order.getPricePerUnit();
                units = order.getQuantity();
            }
            error = value.second;
        }
        if (callback != null) {
            callback.onResult(success, price, units, error);
        }
    }

}
