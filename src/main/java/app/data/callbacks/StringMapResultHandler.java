package app.data.callbacks;

import java.util.Map;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketDetails;
import h.o;

/**
 * Passes the MarketDetails map through to the BundleMapCallback unchanged. Value and error are
 * handed over together as they came.
 */
class StringMapResultHandler extends o<l<Map<String, MarketDetails>, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.BundleMapCallback callback;

    StringMapResultHandler(DataManager outer, TradeCallbacks.BundleMapCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void a(l<Map<String, MarketDetails>, ApiError> result) {
        ApiError error;
        Map<String, MarketDetails> payload = null;
        // A null result gives the callback a null map and a new ApiError, the same as the
        // throwable path.
        if (result == null) {
            error = new ApiError();
        } else {
            payload = result.a_5;
            error = result.b;
        }
        if (callback != null) {
            callback.onResult(payload, error);
        }
    }

    @Override
    public void a(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void c() {

    }
}
