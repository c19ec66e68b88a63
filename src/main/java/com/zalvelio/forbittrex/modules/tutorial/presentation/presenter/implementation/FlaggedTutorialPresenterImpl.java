/*
 * Presenter for the trading step of the tutorial. Unlike a step that advances on start, start here
 * only sets whether the view's next control is enabled, using a flag fixed at construction. GoBack
 * asks the view to step back, and the continue and skip buttons both finish the activity. Resume,
 * pause and destroy are empty, and every field keeps its constructor value.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.ui.callback.TradingCallbacks;

public class FlaggedTutorialPresenterImpl extends ProviderBase implements TradingCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    private Activity activity;
    private Context context;

    /**
     * Receives setNextEnabled from start and onBack from goBack.
     */
    private TradingStepCallbacks view;

    /**
     * Set once by the constructor; no method changes it, so every start call applies the same
     * value.
     */
    private boolean showOnStart;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public FlaggedTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, TradingStepCallbacks view, Context context, boolean showOnStart) {
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
        this.showOnStart = showOnStart;
    }

    /***********************************************************************************************/
    /************************************** TRADING CALLBACKS **************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // For example, a presenter built with showOnStart false disables next each time start
        // runs; one built with true enables it. The view is not advanced here.
        view.setNextEnabled(showOnStart);
    }

    @Override
    public void resume() {

    }

    @Override
    public void goBack() {
        // Going back is left entirely to the view.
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
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        // Skip finishes the activity exactly as continue does.
        activity.finish();
    }

}
