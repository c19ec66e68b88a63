package app.data.callbacks;

import a.b.h.g.l;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import h.o;

/**
 * False is also reported for a null value, a null a_5 and a thrown error. Only the error argument
 * tells a failure from a real false result.
 */
class BooleanResultCallback extends o<l<Boolean, ApiError>> {

    final TradeCallbacks.StatusCallback callback;
    final TradeGateway service;
    final boolean forceRefresh;
    final String cacheKey;

    BooleanResultCallback(TradeGateway service, TradeCallbacks.StatusCallback callback,
                                  String cacheKey, boolean forceRefresh) {
        this.service = service;
        this.callback = callback;
        this.cacheKey = cacheKey;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(false, new ApiError());
        }
    }

    @Override
    public void a(l<Boolean, ApiError> value) {
        boolean result = false;
        ApiError error;
        if (value == null) {
            error = new ApiError();
        } else {
            if (value.a_5 != null) {
                result = value.a_5;
            }
            error = value.b;
        }
        if (callback != null) {
            callback.onResult(result, error);
        }
    }

}
