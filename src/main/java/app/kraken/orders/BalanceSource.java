/*
 * Starts a balance request for one pair. If the client is marked unavailable, it emits an error at
 * once. Otherwise it records a failure and schedules a BalanceTask2 after the client's penalty
 * delay.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.Timer;

import app.model.error.ApiError;
import app.trading.model2.AccountBalance;

class BalanceSource implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<AccountBalance, ApiError>> {
    final KrakenClient client;

    final String pair;

    BalanceSource(KrakenClient client, String pair){
        this.client = client;
        this.pair = pair;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<AccountBalance, ApiError>> observer) {

        // Set by BalanceCallback on a lockout message; the ApiError emitted here carries only a
        // message and no code.
        if(client.serviceUnavailable){

            ApiError error = new ApiError();

            error.setMessage(client.context.getString(R.string.unavailable_api_requests_error_text));

            observer.onNext(new android.support.v4.util.Pair<>(null, error));
            observer.onCompleted();
            return;
        }

        client.addFailures(1);

        int retryLimit = client.getPenaltySeconds();

        // The penalty is in seconds; e.g. 3 gives a 3000 ms delay, and every call, retries
        // included, waits for it before the request is sent.
        new Timer().schedule(new BalanceTask2(this, observer), (retryLimit * 1000));
    }
}
