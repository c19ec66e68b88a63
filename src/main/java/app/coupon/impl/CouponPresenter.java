/*
 * Drives the coupon screen. On create it closes the view's coupon, then asks the time repository
 * for the activation time, and CouponDateCallback builds the dialog from the billing bridge's
 * coupon settings. Showing the coupon image marks the coupon as applied, which makes the next
 * resume close the activity.
 */
package app.coupon.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.coupon.CouponContract;
import app.referral.api.impl.ReferralTimeImpl;

import rx.schedulers.Schedulers;

public class CouponPresenter extends ProviderBase implements CouponContract {

    CouponView view;

    ReferralTimeImpl couponRepository;

    BillingBridge userRepository;

    protected Context context;

    protected Activity activity;

    /**
     * Set only by showCouponImage. Once it is true, onResume finishes the activity.
     */
    private boolean couponApplied;

    String couponCode;

    public CouponPresenter(CouponView view, Context context, Activity activity) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.couponApplied = false;
        this.couponRepository = new ReferralTimeImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.userRepository = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    private void requestCoupon() {
        fetchCouponDate();
    }

    private void notifyCouponView() {
        view.closeCoupon();
    }

    private void fetchCouponDate() {
        couponRepository.requestTime(new CouponDateCallback(this));
    }


    public void onCloseClicked() {
        closeActivity();
    }

    public void onResume() {
        if ( couponApplied ) {
            closeActivity();
        }
    }

    public void showCouponImage(View v) {

        // Set before the null check, so a null view still marks the coupon as applied.
        couponApplied = true;

        if ( v != null ) {
            // After a 100 ms delay, CouponImageTask runs on the looper of the calling thread.
            new Handler().postDelayed(new CouponImageTask(this, v), 100);
        }

    }

    public void onCreate() {
        // The coupon view is closed, and couponCode is set, before the date request starts.
        notifyCouponView();
        couponCode = "ExampleCoupon.png";
        requestCoupon();
    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void closeActivity() {
        activity.finish();
    }

    public void onBackPressed() {
        closeActivity();
    }

}
