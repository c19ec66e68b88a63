package app.data.callbacks;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import h.o;

class BooleanResultHandler extends o<l<Boolean, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.ToggleCallback callback;

    BooleanResultHandler(DataManager outer, TradeCallbacks.ToggleCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void a(l<Boolean, ApiError> result) {
        // The flag is true only when a value is present and no error came with it. A true value
        // that arrives with an error still counts as false.
        boolean flag = false;
        if (result != null) {
            if (result.a_5 != null && result.b == null) {
                flag = result.a_5;
            }
            ApiError error = result.b;
        }
        // The KrakenClient state is set before the callback runs, and it is set even when there is
        // no callback.
        KrakenClient.getInstance(outer.context).setInitialized(flag);
        if (callback != null) {
            callback.onResult(flag, result.b);
        }
    }

    @Override
    public void a(Throwable e) {
        ApiError error = new ApiError();
        KrakenClient.getInstance(outer.context).setInitialized(false);
        if (callback != null) {
            callback.onResult(false, error);
        }
    }

    @Override
    public void c() {

    }
}
