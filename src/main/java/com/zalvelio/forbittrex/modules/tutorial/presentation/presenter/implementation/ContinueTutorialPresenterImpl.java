/*
 * Presenter for the pump step of the tutorial. Start tells the step view to advance and goBack
 * tells it to step back, while the continue and skip buttons both finish the activity given to the
 * constructor. The activity, view and context are fixed at construction. Resume, pause and destroy
 * do nothing, so calls to them in any order leave the presenter unchanged.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.ui.callback.PumpCallbacks;

public class ContinueTutorialPresenterImpl extends ProviderBase implements PumpCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    private Activity activity;
    private Context context;

    /**
     * Receives onNext from start and onBack from goBack; these are the only calls made on it.
     */
    private PumpStepCallbacks view;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public ContinueTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, PumpStepCallbacks view, Context context) {
        // Schedulers are handed straight to ProviderBase; nothing here uses them.
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
    }

    /***********************************************************************************************/
    /**************************************** PUMP CALLBACKS ****************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // Advances at once, without checking any state, each time start is called.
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
        // Finishing the activity is the whole effect of continue; nothing is saved or reported
        // first.
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        // Skip and continue behave the same here, so the user leaves the same way with either
        // button.
        activity.finish();
    }

}
