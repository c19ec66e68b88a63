/*
 * Handles a market-info-and-error pair from an Rx stream. On success it saves the info symbol and
 * this handler's key into the gateway's secondary suffix and prefix, then passes the info to an
 * optional SummaryCallback. A null pair or a stream failure is reported as a null body with a new
 * ApiError, and the gateway fields stay as they were.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketInfo;
import rx.Subscriber;

class ParamsRetryHandler extends Subscriber<Pair<MarketInfo, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.SummaryCallback callback;
    final String key;
    final String value;
    final double latitude;
    final double longitude;
    final boolean flag;
    final String name;
    final String extra;

    ParamsRetryHandler(TradeGateway outer, TradeCallbacks.SummaryCallback callback, String key, String value, double latitude, double longitude, boolean flag, String name, String extra) {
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
    public void onNext(Pair<MarketInfo, ApiError> result) {
        MarketInfo body = null;
        // Starts as null so a pair with neither part set reaches the callback as (null, null) and
        // the gateway stays unchanged.
        ApiError error = null;
        if (result == null) {
            error = new ApiError();
        } else if (result.second != null) {
            error = result.second;
        } else if (result.first != null) {
            // The symbol comes from the result and the prefix from the request key, so the two
            // fields always change together.
            outer.secondarySuffix = result.first.getSymbol();
            outer.secondaryPrefix = key;
            body = result.first;
        }
        if (callback != null) {
            callback.onResult(body, error);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
