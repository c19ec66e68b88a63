/*
 * Adapts a stream of coin-info maps to a QuoteMapCallback. Each emission is forwarded as it is,
 * paired with a new ApiError when the map is null and with no error otherwise. A stream error
 * becomes a null map plus a new ApiError, and completion is ignored. Nothing is reported when the
 * callback is null.
 */
package app.data.callbacks;

import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteMapCallback;
import rx.Subscriber;

import java.util.TreeMap;

class PriceMapObserver extends Subscriber<TreeMap<String, CoinInfo>> {

    final QuoteMapCallback callback;
    final PortfolioManager owner;

    PriceMapObserver(PortfolioManager owner, QuoteMapCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(TreeMap<String, CoinInfo> rate) {
        ApiError error = null;
        if (rate == null) {
            error = new ApiError();
        }
        if (callback != null) {
            callback.onResult(rate, error);
        }
    }

    @Override
    public void onCompleted() {
    }

}
