/*
 * Presenter for a referral step of the tutorial. It shows an address from BillingBridge as the
 * view's title when asked and, when the user opens the referral link, logs an Answers event before
 * handing that same value to Navigator.openUrl. Both actions do nothing when the value from
 * getUserEmail is null or empty. Start advances the view, goBack moves it back, and the continue
 * and skip buttons finish the activity.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.ui.callback.ReferralCallbacks;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import rx.schedulers.Schedulers;

public class OrdersNotifReferralTutorialPresenterImpl extends ProviderBase implements ReferralCallbacks {

    private Activity activity;
    private Context context;

    private ReferralStepCallbacks view;

    /**
     * Single bridge made in the constructor; both getUserEmail and getLoginEmail are read through
     * it.
     */
    private BillingBridge helper;

    public OrdersNotifReferralTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, ReferralStepCallbacks view, Context context) {
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
        // Unlike the other tutorial presenters, this helper gets AndroidSchedulers.mainThread() and Schedulers.io()
        // instead of nulls.
        helper = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * Sets the title only when getUserEmail returns text; on null or empty the view keeps whatever
     * title it had.
     */
    private void showReferralEmail() {
        String email = helper.getUserEmail();
        if (email != null && !email.isEmpty()) {
            view.showTitle(email);
        }
    }

    @Override
    public void start() {
        view.onNext();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void goBack() {
        view.onBack();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void openReferralLink() {
        // Same guard as showReferralEmail: with no value nothing is logged and nothing is opened.
        String email = helper.getUserEmail();
        if (email != null && !email.isEmpty()) {
            String referralEmail = helper.getLoginEmail();
            // The device's Settings.Secure.ANDROID_ID is sent with every event this method logs.
            String userDevice = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            // Chooses the event shape: with an empty login email only userDevice is attached;
            // with, say, a non-empty login email both email and userDevice are attached.
            if (referralEmail == null || referralEmail.isEmpty()) {
                Answers.getInstance().logCustom(new CustomEvent("OrdersNotifReferralLink").putCustomAttribute("userDevice", userDevice));
            } else {
                Answers.getInstance().logCustom(new CustomEvent("OrdersNotifReferralLink").putCustomAttribute("email", referralEmail).putCustomAttribute("userDevice", userDevice));
            }
            // Runs after logging, so the event is recorded even if opening the link fails.
            Navigator.openUrl(activity, email);
        }
    }

    @Override
    public void loadReferralEmail() {
        // Reads the bridge again on each call, so a changed value shows up the next time this
        // runs.
        showReferralEmail();
    }

    @Override
    public void onContinueButtonClick() {
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        activity.finish();
    }

}
