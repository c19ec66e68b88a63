/*
 * Presenter for the wallet step of the tutorial. Start advances the step view and goBack moves it
 * back. Both the continue and the skip button call clearSessionC on a BillingBridge before
 * finishing the activity.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.ui.callback.ApiKeyCallbacks;

public class WalletTutorialPresenterImpl extends ProviderBase implements ApiKeyCallbacks {

    private Activity activity;
    private Context context;

    private ApiKeyStepCallbacks view;

    private BillingBridge helper;

    public WalletTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, ApiKeyStepCallbacks view, Context context) {
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
        // Made once with null schedulers and the context, and shared by both button handlers.
        helper = new BillingBridge(null, null, context);
    }

    @Override
    public void start() {
        view.onNext();
    }

    @Override
    public void resume() {

    }

    @Override
    public void goBack() {
        view.onBack();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onContinueButtonClick() {
        // Runs before finish; skip repeats these two steps in the same order.
        helper.clearSessionC();
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        helper.clearSessionC();
        activity.finish();
    }

}
