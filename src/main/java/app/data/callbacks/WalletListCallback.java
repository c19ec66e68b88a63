/*
 * Passes a stream of (market summary list, error) pairs to a ListCallback. It makes one onResult
 * call per emission or stream failure.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;
import rx.Subscriber;

import java.util.ArrayList;

class WalletListCallback extends Subscriber<Pair<ArrayList<MarketSummary>, ApiError>> {

    final TradeCallbacks.ListCallback callback;
    final TradeGateway service;

    WalletListCallback(TradeGateway service,
                       TradeCallbacks.ListCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Failure reports a null list with a fresh ApiError, dropping the throwable.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<ArrayList<MarketSummary>, ApiError> value) {
        // A null pair counts as an error. An error in the pair discards any list it carries, so
        // the listener never gets both a list and an error.
        ArrayList<MarketSummary> summaries;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summaries = null;
        } else if (value.second != null) {
            summaries = null;
            error = value.second;
        } else {
            summaries = value.first;
        }
        if (callback != null) {
            callback.onResult(summaries, error);
        }
    }
}
