/*
 * Handles a market-status-and-error pair from an Rx stream. On success it saves the status symbol
 * and this handler's key into the gateway's primary suffix and prefix, then passes the status to
 * an optional BatchCallback. A null pair or a stream failure is reported as a null status with a
 * new ApiError, and the gateway fields stay as they were.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import rx.Subscriber;

class ParamsResultHandler extends Subscriber<Pair<MarketStatus, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.BatchCallback callback;
    final String key;
    final String value;
    final double latitude;
    final double longitude;
    final boolean flag;
    final String name;
    final String extra;

    ParamsResultHandler(TradeGateway outer, TradeCallbacks.BatchCallback callback, String key, String value, double latitude, double longitude, boolean flag, String name, String extra) {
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
    public void onNext(Pair<MarketStatus, ApiError> result) {
        MarketStatus body = null;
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
            outer.primarySuffix = result.first.getSymbol();
            outer.primaryPrefix = key;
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
