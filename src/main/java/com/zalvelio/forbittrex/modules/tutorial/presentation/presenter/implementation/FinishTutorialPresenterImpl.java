/*
 * Presenter for the config step of the tutorial. Start makes the step view advance, goBack makes
 * it go back, and the continue and skip buttons both finish the activity given to the constructor.
 * The activity, view and context are kept unchanged for the presenter's life. Resume, pause and
 * destroy have no effect, so the only calls that change anything are start, goBack and the two
 * buttons.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.ui.callback.ConfigCallbacks;

public class FinishTutorialPresenterImpl extends ProviderBase implements ConfigCallbacks {

    /*************************************************************************************************/
    /********************************************* FIELDS ********************************************/
    /***********************************************************************************************/

    private Activity activity;
    private Context context;

    /**
     * The only calls made on this view are onNext from start and onBack from goBack.
     */
    private ConfigStepCallbacks view;

    /***********************************************************************************************/
    /**************************************** CLASS METHODS ******************************************/
    /**********************************************************************************************/

    public FinishTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, ConfigStepCallbacks view, Context context) {
        // Schedulers pass through to ProviderBase; this class never uses them itself.
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
    }

    /***********************************************************************************************/
    /************************************** CONFIG CALLBACKS **************************************/
    /*********************************************************************************************/

    @Override
    public void start() {
        // Advances on every call, with no check of earlier calls.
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
        // Continue does nothing but finish the activity.
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        // Identical to continue, so neither button saves or clears anything before leaving.
        activity.finish();
    }

}
