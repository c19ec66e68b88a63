/*
 * Starts a balance request when subscribed: a locked-out client gets an immediate (null, error)
 * pair, otherwise a BalanceTask is scheduled on a new Timer after the client's penalty delay in
 * seconds.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyBalance;
import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

class BalanceSubscribe implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<ArrayList<CurrencyBalance>, ApiError>> {
    final KrakenClient exchange;

    BalanceSubscribe(KrakenClient exchange) {
        this.exchange = exchange;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<ArrayList<CurrencyBalance>, ApiError>> observer) {
        if(exchange.lockedOut) {
            ApiError apiError = new ApiError();
            apiError.setMessage(exchange.context.getString(R.string.unavailable_api_requests_error_text));
            observer.onNext(new android.support.v4.util.Pair<ArrayList<CurrencyBalance>, ApiError>(null, apiError));
            observer.onCompleted();
            return;
        }

        // The failure count is increased before the penalty is read, so the delay is computed with
        // this request counted.
        exchange.addFailures(1);
        int penalty = exchange.getPenaltySeconds();

        Timer timer = new Timer();
        timer.schedule(new BalanceTask(this, observer), penalty * 1000); //ms
    }
}
