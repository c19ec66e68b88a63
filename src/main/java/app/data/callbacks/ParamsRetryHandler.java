package app.data.callbacks;

import a.b.h.g.l;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketInfo;
import h.o;

class ParamsRetryHandler extends o<l<MarketInfo, ApiError>> {
    final DataManager outer;
    final TradeCallbacks.SummaryCallback callback;
    final String key;
    final String value;
    final double latitude;
    final double longitude;
    final boolean flag;
    final String name;
    final String extra;

    ParamsRetryHandler(DataManager outer, TradeCallbacks.SummaryCallback callback, String key, String value, double latitude, double longitude, boolean flag, String name, String extra) {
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
    public void a(l<MarketInfo, ApiError> result) {
        MarketInfo body = null;
        ApiError error = null;
        // The checks run in order: null result, then error, then value. A result that carries both
        // a value and an error reports only the error and leaves the secondary fields unchanged.
        if (result == null) {
            error = new ApiError();
        } else if (result.b != null) {
            error = result.b;
        } else if (result.a_5 != null) {
            // Suffix and prefix are written together from one successful result. The key becomes
            // the prefix and the info symbol becomes the suffix.
            outer.secondarySuffix = result.a_5.getSymbol();
            outer.secondaryPrefix = key;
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
