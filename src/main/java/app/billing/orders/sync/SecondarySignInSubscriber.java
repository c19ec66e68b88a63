/*
 * Takes every event and does nothing, for subscriptions whose result nobody reads.
 */
package app.billing.orders.sync;

import app.model.error.ApiError;

/**
 * The bots sign-in runs beside the main one; its outcome changes nothing here.
 */
class SecondarySignInSubscriber extends rx.Subscriber<ApiError> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(ApiError error) {
    }
}
