/*
 * Deferred source for the open-positions query: a locked-out client gets an immediate unavailable
 * error, and otherwise a failure is counted and OpenPositionsTask is scheduled after the penalty
 * delay.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.TickerData;
import rx.Observable;
import rx.Subscriber;

class OpenPositionsRequest implements Observable.OnSubscribe<Pair<ArrayList<TickerData>, ApiError>> {
    final KrakenClient client;

    OpenPositionsRequest(KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(Subscriber<? super Pair<ArrayList<TickerData>, ApiError>> callback) {
        // The lockout check also runs again on each 520 retry, because RetryBuyOrderTask calls
        // this method again.
        if (this.client.lockedOut) {
            ApiError apiError = new ApiError();
            apiError.setMessage(this.client.context.getString(R.string.unavailable_api_requests_error_text));
            callback.onNext(new Pair<>(null, apiError));
            callback.onCompleted();
            return;
        }
        this.client.addFailures(1);
        // The delay is in milliseconds: a penalty of 0.75 seconds gives 750.
        new Timer().schedule(new OpenPositionsTask(this, callback), (long) (this.client.getPenaltySeconds() * 1000));
    }
}
