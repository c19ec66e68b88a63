/*
 * OnSubscribe that delays each balance check: every subscription records a failure on the client,
 * reads the penalty, and schedules a BalanceFetchTask that many seconds later on a new Timer.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import android.support.v4.util.Pair;

import app.model.error.ApiError;

import java.util.Timer;

class DelayedBalanceSource implements rx.Observable.OnSubscribe<Pair<Boolean, ApiError>> {
    final KrakenClient client;
    final String apiSecret;
    final String apiKey;

    DelayedBalanceSource(final KrakenClient client, final String apiSecret, final String apiKey) {
        this.client = client;
        this.apiSecret = apiSecret;
        this.apiKey = apiKey;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<Boolean, ApiError>> listener) {
        // After a lockout sets serviceUnavailable, subscribers get a null flag with the
        // unavailable message and completion, and no request is scheduled.
        if (client.serviceUnavailable) {
            ApiError error = new ApiError();
            error.setMessage(client.context.getString(R.string.unavailable_api_requests_error_text));
            listener.onNext(new Pair<Boolean, ApiError>(null, error));
            listener.onCompleted();
            return;
        }

        client.addFailures(1);
        int penaltySeconds = client.getPenaltySeconds();

        new Timer().schedule(new BalanceFetchTask(this, listener), penaltySeconds * 1000);
    }
}
