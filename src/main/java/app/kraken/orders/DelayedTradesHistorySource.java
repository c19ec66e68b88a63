/*
 * OnSubscribe that delays each trades-history fetch: every subscription records a failure on the
 * client, reads the penalty and schedules a TradesHistoryTask that many seconds later on a new
 * Timer.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import android.support.v4.util.Pair;

import app.model.error.ApiError;

import java.util.ArrayList;
import java.util.Timer;

import app.trading.model2.OrderSummary;

class DelayedTradesHistorySource implements rx.Observable.OnSubscribe<Pair<ArrayList<OrderSummary>, ApiError>> {
    final KrakenClient client;

    DelayedTradesHistorySource(final KrakenClient client) {
        this.client = client;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<OrderSummary>, ApiError>> listener) {
        // After a lockout sets serviceUnavailable, subscribers get a null list with the
        // unavailable message and completion, and no request runs.
        if (client.serviceUnavailable) {
            ApiError error = new ApiError();
            error.setMessage(client.context.getString(R.string.unavailable_api_requests_error_text));
            listener.onNext(new Pair<ArrayList<OrderSummary>, ApiError>(null, error));
            listener.onCompleted();
            return;
        }

        client.addFailures(1);
        int penaltySeconds = client.getPenaltySeconds();

        new Timer().schedule(new TradesHistoryTask(this, listener), penaltySeconds * 1000);
    }
}
