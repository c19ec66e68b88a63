/*
 * OnSubscribe behind getServerTime: each subscription requests the time through ReferralManager's
 * ReferralApi and relays it downstream via TimeSubscriber, which emits one Long and then
 * completes.
 */
package app.referral.service;

import app.referral.model.TimeResponse;
import rx.Observable;
import rx.Subscriber;

/**
 * Time Observable
 */
class TimeObservable implements Observable.OnSubscribe<Long> {

    final ReferralManager owner;

    /**
     * Constructor
     *
     * @param obj the owner
     */
    TimeObservable(ReferralManager obj) {
        this.owner = obj;
    }

    @Override
    public void call(Subscriber<? super Long> observer) {
        String url = String.format("http://worldtimeapi.org/api/timezone/Europe/London.json");
        Observable<TimeResponse> http_observable = owner.getApi().getReferral(url);
        if (http_observable != null) {
            http_observable.subscribe(new TimeSubscriber(this,observer));
        } else {
            // A null Observable from the API yields 0, the same failure value that TimeSubscriber
            // uses.
            observer.onNext(new Long(0));
            observer.onCompleted();
        }
    }
}
