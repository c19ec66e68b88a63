/*
 * Presenter for the exchange step of the tutorial. Start advances the step view and goBack moves
 * it back. Both the continue and the skip button first call clearSessionC on a BillingBridge made
 * in the constructor and then finish the activity, so leaving by either button runs the same
 * clearing step. Resume, pause and destroy are empty, and no state set at construction changes
 * later.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.ui.callback.MarketsCallbacks;

public class ExchangeTutorialPresenterImpl extends ProviderBase implements MarketsCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    private Activity activity;
    private Context context;

    /**
     * Only onNext and onBack are called on this view.
     */
    private MarketsStepCallbacks view;

    /**
     * Built once per presenter and shared by both button handlers.
     */
    private BillingBridge helper;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public ExchangeTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, MarketsStepCallbacks view, Context context) {
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
        // Created with null for both scheduler arguments; only the context is supplied.
        helper = new BillingBridge(null, null, context);
    }

    /***********************************************************************************************/
    /*************************************** MARKETS CALLBACKS ***************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // Each start call moves the view on immediately.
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

    /***********************************************************************************************/
    /************************************** LISTENER METHODS **************************************/
    /*********************************************************************************************/

    @Override
    public void onContinueButtonClick() {
        // Cleared before finish so the call runs while the activity is still open; swapping the
        // order would run it after finish was requested.
        helper.clearSessionC();
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        // Same two steps in the same order as continue, so skipping does not avoid the clearing
        // call.
        helper.clearSessionC();
        activity.finish();
    }

}
