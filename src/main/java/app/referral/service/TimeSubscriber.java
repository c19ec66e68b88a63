/*
 * Converts the HTTP time response into one Long for the downstream subscriber and then completes
 * it. A request error is reported downstream as 0 followed by completion rather than as an error.
 */
package app.referral.service;

import app.referral.model.TimeResponse;
import rx.Subscriber;

/**
 * Unix Time Subscriber
 */
class TimeSubscriber extends Subscriber<TimeResponse> {

    final TimeObservable owner;
    final Subscriber observer;

    /**
     * Constructor
     *
     * @param obj the owner
     * @param observer the downstream subscriber
     */
    TimeSubscriber(TimeObservable obj, Subscriber observer) {
        this.owner = obj;
        this.observer = observer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        observer.onNext(new Long(0));
        observer.onCompleted();
    }

    @Override
    public void onNext(TimeResponse response) {
        String unixtime = null;
        long value = 0L;
        if (response != null) {
            unixtime = response.getUnixtime();
            // Long.valueOf parses a decimal string, so a null or non-numeric unixtime throws
            // NumberFormatException here. A null response gives 0.
            value = Long.valueOf(unixtime);
        }
        observer.onNext(new Long(value));
        observer.onCompleted();
    }
}
