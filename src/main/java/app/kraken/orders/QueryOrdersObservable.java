/*
 * Entry point for looking up one order by txid. userRef and filter are only carried along for
 * QueryOrderCallback to copy into the result. Each subscription answers at once with an error pair
 * when the client is locked. Otherwise it calls addFailures(1) and schedules a QueryOrderTask
 * after getPenaltySeconds seconds. RetryQueryTask calls this method again, so retries pass through
 * the same lock check and delay.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import com.profittrading.forkraken.R;
import android.support.v4.util.Pair;

class QueryOrdersObservable implements rx.Observable.OnSubscribe<Pair<CurrencyPair, ApiError>> {

    final KrakenClient api;
    final String txid;
    final String userRef;
    final String filter;

    QueryOrdersObservable (KrakenClient api, String txid, String userRef, String filter) {
        this.api = api;
        this.txid = txid;
        this.userRef = userRef;
        this.filter = filter;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<CurrencyPair, ApiError>> subscriber) {

        if(this.api.locked) {

            ApiError error = new ApiError();
            error.setMessage( this.api.context.getString(R.string.unavailable_api_requests_error_text) );

            // The locked answer carries only the unavailable message, with no error code.
            subscriber.onNext( new Pair<CurrencyPair, ApiError>(null, error) );
            subscriber.onCompleted();
            return;
        }

        // add the request to the queue
        this.api.addFailures(1);

        // set the query delay
        int delay = this.api.getPenaltySeconds();
        // The delay is in seconds, and Timer.schedule takes milliseconds.
        new java.util.Timer().schedule(
                new QueryOrderTask(this, subscriber),
                delay * 1000
        );
    }
}
