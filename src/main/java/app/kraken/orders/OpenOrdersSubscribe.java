/*
 * Starts an open-orders request when subscribed: a locked-out client gets an immediate (null,
 * error) pair with only a message, otherwise an OpenOrdersTask runs on a new Timer after the
 * client's penalty delay in seconds.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.Announcement;
import com.profittrading.forkraken.R;

import java.util.ArrayList;
import java.util.Timer;

class OpenOrdersSubscribe implements rx.Observable.OnSubscribe<android.support.v4.util.Pair<ArrayList<Announcement>, ApiError>> {
    final KrakenClient host;

    OpenOrdersSubscribe(KrakenClient host) {
        this.host = host;
    }

    @Override
    public void call(rx.Subscriber<? super android.support.v4.util.Pair<ArrayList<Announcement>, ApiError>> observer) {
        if(host.lockedOut) {
            ApiError apiError = new ApiError();
            apiError.setMessage(host.context.getString(R.string.unavailable_api_requests_error_text));
            observer.onNext(new android.support.v4.util.Pair<ArrayList<Announcement>, ApiError>(null, apiError));
            observer.onCompleted();
            return;
        }

        // The penalty is read only after this request is added to the failure count.
        host.addFailures(1);
        int penalty = host.getPenaltySeconds();

        Timer timer = new Timer();
        timer.schedule(new OpenOrdersTask(this, observer), penalty * 1000); //ms
    }
}
