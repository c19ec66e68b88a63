/*
 * Passes each sync result to a PurchaseSyncCallback, then does follow-up referral work. When
 * SessionManager reports that a sync is required and a referral id exists, it registers the
 * device's ANDROID_ID under both referral ids, then clears the flag. Finally it schedules the
 * discount fetch at 500 ms and the user fetch at 1000 ms.
 */
package app.billing.purchase;

import android.os.Handler;
import android.provider.Settings;

import app.model.error.ApiError;
import app.billing.callback.PurchaseSyncCallback;
import app.billing.orders.sync.SessionManager;
import app.referral.service.ReferralManager;

class PurchaseSyncSubscriber extends rx.Subscriber<ApiError> {

    final BillingBridge bridge;

    final PurchaseSyncCallback callback;

    PurchaseSyncSubscriber(BillingBridge bridge, PurchaseSyncCallback callback){
        this.bridge = bridge;
        this.callback = callback;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        if(this.callback != null){
            // A failure becomes an ApiError with an empty first field and the localized message.
            this.callback.onSync(new ApiError("",e.getLocalizedMessage()));
        }
    }

    @Override
    public void onNext(ApiError e) {
        if(this.callback != null){
            this.callback.onSync(e);
        }
        // The flag is cleared even when no referral id exists, so this block runs once until the
        // flag is set again.
        if(SessionManager.getInstance(this.bridge.context).isSyncRequired()){
            String androidId = Settings.Secure.getString(this.bridge.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String referralId = SessionManager.getInstance(this.bridge.context).getReferralId();
            if(referralId!=null&&!referralId.isEmpty()){
                String address = referralId;
                ReferralManager.getInstance(this.bridge.context).addUserEntry(address, androidId);
                String extAddress = SessionManager.getInstance(this.bridge.context).getExtReferralId();
                ReferralManager.getInstance(this.bridge.context).addUserEntry(extAddress, androidId);
            }
            SessionManager.getInstance(this.bridge.context).setSyncRequired(false);
        }
        // The two posts run in delay order, not code order: SyncRetryTask at 500 ms, then
        // SyncDelayTask at 1000 ms.
        Handler handler = new Handler();

        handler.postDelayed(new SyncDelayTask(this), 1000);

        handler = new Handler();

        handler.postDelayed(new SyncRetryTask(this), 500);

    }


}
