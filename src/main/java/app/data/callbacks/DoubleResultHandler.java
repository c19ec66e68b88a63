/*
 * Adapts a balance-and-error pair from an Rx stream into a plain amount for an optional
 * AmountCallback. The amount is the balance's available value, and the error from the pair is
 * passed on unchanged. A null pair or a stream failure is reported as 0.0 with a new ApiError.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.AccountBalance;
import rx.Subscriber;

class DoubleResultHandler extends Subscriber<Pair<AccountBalance, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.AmountCallback callback;
    final String key;

    DoubleResultHandler(TradeGateway outer, TradeCallbacks.AmountCallback callback, String key) {
        this.outer = outer;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void onNext(Pair<AccountBalance, ApiError> result) {
        ApiError error;
        AccountBalance balance = null;
        if (result == null) {
            error = new ApiError();
        } else {
            balance = result.first;
            error = result.second;
        }
        // A missing balance maps to 0.0, so the caller must read the error to tell a zero balance
        // from a failure.
        double amount = balance != null ? balance.getAvailable() : 0.0;
        if (callback != null) {
            callback.onResult(amount, error);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(0.0, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
