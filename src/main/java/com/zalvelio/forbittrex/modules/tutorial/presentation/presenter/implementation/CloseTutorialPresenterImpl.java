/*
 * Presenter for a tutorial step that lets the user leave the tutorial. Starting it advances the
 * step view, going back moves the view back, and both the continue and the skip button finish the
 * hosting activity. The activity, view and context passed to the constructor stay the same for the
 * presenter's whole life. Its resume, pause and destroy hooks are empty, so nothing changes
 * between start and a button press.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.ui.callback.OrdersCallbacks;

public class CloseTutorialPresenterImpl extends ProviderBase implements OrdersCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    private Activity activity;
    private Context context;

    /**
     * Step view that start and goBack drive; it is set once in the constructor and never replaced.
     */
    private OrdersStepCallbacks view;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public CloseTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, OrdersStepCallbacks view, Context context) {
        // Both schedulers go to ProviderBase unchanged; no method in this class reads them.
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
    }

    /***********************************************************************************************/
    /**************************************** CLOSE CALLBACKS ****************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // Calls onNext every time start runs, so a second start advances the view a second time.
        view.onNext();
    }

    @Override
    public void resume() {

    }

    @Override
    public void goBack() {
        // Back navigation is left to the view; the presenter keeps no step index of its own.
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
        // Same effect as continue: either button ends the activity, with no other work first.
        activity.finish();
    }

}
