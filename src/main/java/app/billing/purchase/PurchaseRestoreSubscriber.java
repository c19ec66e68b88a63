/*
 * Forwards each ApiError from a restore stream to a PurchaseLoadCallback and turns a stream
 * failure into an ApiError built from its localized message.
 */
package app.billing.purchase;

import app.model.error.ApiError;
import app.billing.callback.PurchaseLoadCallback;

class PurchaseRestoreSubscriber extends rx.Subscriber<ApiError> {

    final BillingBridge bridge;

    final PurchaseLoadCallback callback;

    PurchaseRestoreSubscriber(BillingBridge bridge, PurchaseLoadCallback callback){
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if(this.callback != null){
            // The first argument is empty and the Throwable's localized message fills the second.
            this.callback.onLoad(new ApiError("",e.getLocalizedMessage()));
        }
    }

    @Override
    public void onNext(ApiError e) {
        if(this.callback != null){
            this.callback.onLoad(e);
        }
    }


}
