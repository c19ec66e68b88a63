package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import h.o;

class ResultCallback extends o<ApiError> {

    final TradeCallbacks.DoneCallback callback;
    final TradeGateway service;

    ResultCallback(TradeGateway service, TradeCallbacks.DoneCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(error);
        }
    }

    /**
     * Only presence is checked. A null value reports a new ApiError, and any non-null value
     * reports null.
     */
    @Override
    public void a(ApiError value) {
        ApiError error = value == null ? new ApiError(): null;
        if (callback != null) {
            callback.onResult(error);
        }
    }

}
