/*
 * Relays the server time from ReferralManager's Observable to a ReferralTimeApi.TimeCallback, and
 * skips delivery when the callback is null.
 */
package app.referral.api.impl;

import app.model.error.ApiError;
import app.referral.api.ReferralTimeApi;
import rx.Subscriber;

/**
 * Time Callback Subscriber
 */
class TimeCallbackSubscriber extends Subscriber<Long> {

    final ReferralTimeImpl owner;
    final ReferralTimeApi.TimeCallback callback;

    /**
     * Constructor
     *
     * @param impl the owner
     * @param cb   the callback
     */
    TimeCallbackSubscriber(ReferralTimeImpl impl, ReferralTimeApi.TimeCallback cb) {
        this.owner = impl;
        this.callback = cb;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        new ApiError();
        if (callback != null) {
            // Errors reach the callback as 0, the same value TimeSubscriber emits on its own
            // failures, so a 0 result means no time was obtained.
            callback.onResult(new Long(0));
        }
    }

    @Override
    public void onNext(Long aLong) {
        if (callback != null) {
            callback.onResult(aLong);
        }
    }
}
