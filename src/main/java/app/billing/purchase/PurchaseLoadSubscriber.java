/*
 * Relays an ApiError stream to a PurchaseDataCallback. A non-null error goes straight through,
 * while a null value posts a PurchaseLoadDelayTask to run 2500 ms later.
 */
package app.billing.purchase;

import android.os.Handler;

import app.model.error.ApiError;
import app.billing.callback.PurchaseDataCallback;

class PurchaseLoadSubscriber extends rx.Subscriber<ApiError> {

    final BillingBridge bridge;
    final PurchaseDataCallback callback;

    PurchaseLoadSubscriber(BillingBridge bridge, PurchaseDataCallback callback){
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if(this.callback != null){
            // A stream failure reaches the callback as a fresh ApiError, and the Throwable's
            // details are not passed on.
            this.callback.onData(new ApiError());
        }
    }

    @Override
    public void onNext(ApiError e) {
        if(e == null){
            // A no-argument Handler binds to the current thread's Looper, so onNext must run on a
            // Looper thread.
            Handler handler = new Handler();

            handler.postDelayed(new PurchaseLoadDelayTask(this), 2500);
        }else {
            if (this.callback != null) {
                this.callback.onData(e);
            }
        }
    }
}
