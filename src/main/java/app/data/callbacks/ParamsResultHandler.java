package app.data.callbacks;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import h.o;

class ParamsResultHandler extends o<l<MarketStatus, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.BatchCallback callback;
    final String key;
    final String value;
    final double latitude;
    final double longitude;
    final boolean flag;
    final String name;
    final String extra;

    ParamsResultHandler(DataManager outer, TradeCallbacks.BatchCallback callback, String key, String value, double latitude, double longitude, boolean flag, String name, String extra) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
        this.value = value;
        this.latitude = latitude;
        this.longitude = longitude;
        this.flag = flag;
        this.name = name;
        this.extra = extra;
    }

    @Override
    public void a(l<MarketStatus, ApiError> result) {
        MarketStatus body = null;
        ApiError error = null;
        // The checks run in order: null result, then error, then value. A result that carries both
        // a value and an error reports only the error and leaves the stored fields unchanged.
        if (result == null) {
            error = new ApiError();
        } else if (result.b != null) {
            error = result.b;
        } else if (result.a_5 != null) {
            // Suffix and prefix are written together from the same successful result. The key
            // becomes the prefix and the status symbol becomes the suffix.
            outer.primarySuffix = result.a_5.getSymbol();
            outer.primaryPrefix = key;
            body = result.a_5;
        }
        if (callback != null) {
            callback.onResult(body, error);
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
