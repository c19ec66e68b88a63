/*
 * Presenter for the trading club step of the tutorial: start advances the step view, and the
 * continue and skip buttons both finish the activity. Resume, pause and destroy are empty.
 */
package com.zalvelio.forbittrex.modules.tutorial.presentation.presenter.implementation;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.ui.callback.ClubCallbacks;

public class TradingClubTutorialPresenterImpl extends ProviderBase implements ClubCallbacks {

    private Activity activity;
    private Context context;

    private ClubStepCallbacks view;

    public TradingClubTutorialPresenterImpl(rx.Scheduler threadExecutor, rx.Scheduler postExecutionThread, Activity activity, ClubStepCallbacks view, Context context) {
        super(threadExecutor, postExecutionThread);
        this.activity = activity;
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {
        // Advances immediately on every start call.
        view.onNext();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public void onContinueButtonClick() {
        activity.finish();
    }

    @Override
    public void onSkipButtonClick() {
        // Skip and continue have the same effect: the activity ends with nothing done first.
        activity.finish();
    }

}
