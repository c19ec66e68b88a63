package app.data.callbacks;

import a.b.h.g.l;
import app.billing.orders.sync.SessionManager;
import app.trade.api.TradeCallbacks;
import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import h.o;

class BooleanKeyResultHandler extends o<l<Boolean, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.FlagCallback callback;
    final String key;

    BooleanKeyResultHandler(DataManager outer, TradeCallbacks.FlagCallback callback, String key) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void a(l<Boolean, ApiError> result) {
        // Same rule as BooleanResultHandler: the flag is true only for a non-null value with a
        // null error.
        boolean flag = false;
        if (result != null) {
            if (result.a_5 != null && result.b == null) {
                flag = result.a_5;
            }
            ApiError error = result.b;
        }
        KrakenClient.getInstance(outer.context).setInitialized(flag);
        // The session is marked synced only on success. A false flag leaves the earlier synced
        // state as it was.
        if (flag) {
            SessionManager.getInstance(outer.context).setSynced(true);
        }
        if (callback != null) {
            callback.onResult(flag, result.b);
        }
    }

    @Override
    public void a(Throwable e) {
        ApiError error = new ApiError();
        // A failure resets initialization even when there is no callback.
        KrakenClient.getInstance(outer.context).setInitialized(false);
        if (callback != null) {
            callback.onResult(false, error);
        }
    }

    @Override
    public void c() {

    }
}
