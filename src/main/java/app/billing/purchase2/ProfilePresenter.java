/*
 * Shows the user's referral code from the BillingBridge session. start always calls
 * showSettingsSaved first, then shows the stored code or closes the settings when there is none.
 * refreshCode and logout only forward to the session.
 */
package app.billing.purchase2;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.orders.OrdersSettingsContract;

import rx.schedulers.Schedulers;

public class ProfilePresenter
        extends ProviderBase
        implements OrdersSettingsContract {
    private OrdersSettingsContract.OrdersSettingsView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    private BillingBridge userSession;

    public ProfilePresenter(OrdersSettingsContract.OrdersSettingsView view, Context context, android.support.v7.app.AppCompatActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        userSession = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * With a code present, showSettingsError runs before the code is passed to showSettingsValue;
     * without one, the settings are closed.
     */
    private void showReferralCode() {
        view.showSettingsSaved();

        if(userSession.hasReferralCode()) {
            String code = userSession.getReferralCode();
            view.showSettingsError();
            view.showSettingsValue(code);
        } else {
            view.closeSettings();
        }
    }

    @Override
    public void start() {
        showReferralCode();
    }


    @Override
    public void logout() {
        userSession.release();
    }

    @Override
    public void refreshCode() {
        // Only asks the session to generate a code; this method does not touch the view.
        userSession.generateReferralCode();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
