/*
 * Shows a referral count and a coupon count on the coupon screen, and handles the coupon request
 * and refresh actions. The referral count comes from ReferralTimeImpl and the coupon count from
 * BillingBridge; both are written to the view on start and on resume. requestCoupon branches on
 * BillingBridge.isLoggedIn. A logged-in user gets a "Get Coupon" analytics event and the share
 * page opens; anyone else gets a "Get Coupon Not Logged" event and the view's empty detail. onStop
 * releases the bridge that the constructor builds.
 */
package app.billing.purchase2;

import android.content.Context;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.orders.OrdersDetailContract;
import app.referral.api.impl.ReferralTimeImpl;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.schedulers.Schedulers;

public class CouponPresenter extends ProviderBase implements OrdersDetailContract {

    private OrdersDetailContract.OrdersDetailView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragment;

    private BillingBridge account;
    private ReferralTimeImpl counter;

    public CouponPresenter(OrdersDetailContract.OrdersDetailView v, Context c, android.support.v7.app.AppCompatActivity a, android.support.v4.app.Fragment f) {
        // ProviderBase and both helpers built below take the same two schedulers in the same
        // order: main thread first, io second.
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        view = v;
        context = c;
        activity = a;
        fragment = f;

        account = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        counter = new ReferralTimeImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    public void onAttach() {

    }

    public void onStart() {
        refreshCounter();
    }

    public void onResume() {
        refreshCounter();
    }

    public void onStop() {
        account.release();
    }

    public void onDetach() {

    }

    @Override
    public void requestCoupon() {
        if (account.isLoggedIn()) {
            // The email comes from SessionManager rather than from account. It only decides
            // whether the event carries an email attribute.
            String email = SessionManager.getInstance(context).getUserEmail();

            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            // An empty email is handled like null: the event carries the device id only.
            if (email != null && !email.isEmpty()) {
                Answers.getInstance().logCustom(new CustomEvent("Get Coupon")
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("userDevice", androidId));
            }
            else {
                Answers.getInstance().logCustom(new CustomEvent("Get Coupon")
                        .putCustomAttribute("userDevice", androidId));
            }
            openCouponPage();
        }
        else {
            String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            Answers.getInstance().logCustom(new CustomEvent("Get Coupon Not Logged")
                    .putCustomAttribute("userDevice", androidId));

            // A user who is not logged in gets no navigation, only the empty detail.
            view.showDetailEmpty();
        }
    }

    @Override
    public void onRefresh() {
        account.refreshCoupon();
    }

    private void openCouponPage() {
        Navigator.openShare(activity);
    }

    /**
     * Both counts are read synchronously and passed referrals first, coupons second. Because
     * onStart and onResume both call this, the counts are re-read whenever the screen returns.
     */
    private void refreshCounter() {
        int referrals = counter.getCount();
        int orders = account.getCouponCount();
        view.showDetailCounts(referrals, orders);
    }
}
