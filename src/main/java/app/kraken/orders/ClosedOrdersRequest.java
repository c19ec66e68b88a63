/*
 * Deferred source for the closed-orders query that follows the same lockout check, failure count
 * and penalty-delayed ClosedOrdersTask as the order requests.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import rx.Observable;
import rx.Subscriber;

class ClosedOrdersRequest implements Observable.OnSubscribe<Pair<ArrayList<OrderRecord>, ApiError>> {
    final KrakenClient exchange;

    ClosedOrdersRequest(KrakenClient exchange) {
        this.exchange = exchange;
    }

    @Override
    public void call(Subscriber<? super Pair<ArrayList<OrderRecord>, ApiError>> subscriber) {
        // While the client is locked out, the subscriber gets the unavailable message in the error
        // half of the pair, with no network call.
        if (this.exchange.lockedOut) {
            ApiError apiError = new ApiError();
            apiError.setMessage(this.exchange.context.getString(R.string.unavailable_api_requests_error_text));
            subscriber.onNext(new Pair<>(null, apiError));
            subscriber.onCompleted();
            return;
        }
        this.exchange.addFailures(1);
        // The penalty is read after addFailures(1); for example, 1.25 seconds waits 1250 ms.
        new Timer().schedule(new ClosedOrdersTask(this, subscriber), (long) (this.exchange.getPenaltySeconds() * 1000));
    }
}
