/*
 * Entry point for cancelling one order by txid. Each subscription answers null at once when the
 * client is locked. Otherwise it calls addFailures(1) and schedules a CancelOrderTask after
 * getPenaltySeconds seconds.
 */
package app.kraken.orders;

import app.trading.model2.JsonField;
import rx.Observable;
import rx.Subscriber;

class CancelOrderObservable implements Observable.OnSubscribe<JsonField> {

    final KrakenClient api;
    final String txid;

    CancelOrderObservable (KrakenClient api, String txid) {
        this.api = api;
        this.txid = txid;
    }

    @Override
    public void call(Subscriber<? super JsonField> subscriber) {

        if(this.api.locked) {
            subscriber.onNext( null );
            subscriber.onCompleted();
            return;
        }

        // add the request to the queue
        this.api.addFailures(1);

        // set the query delay
        int delay = this.api.getPenaltySeconds();
        // The delay is in seconds, and Timer.schedule takes milliseconds.
        new java.util.Timer().schedule(
                new CancelOrderTask(this, subscriber),
                delay * 1000
        );
    }
}
