/*
 * Carries a finished pattern from the choose screen's grid to its presenter: the dots are turned
 * into a string using the view's dot count, passed on, and then the grid is cleared.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Only onComplete acts. It hands the converted pattern to presenter.showToast; the other callbacks do
 * nothing.
 */
class LockScreenChoosePatternListener implements PatternLockViewListener {

    /**
     * Used for both the presenter and the view, so the activity must have created its presenter
     * before the first pattern completes.
     */
    final LockScreenChooseActivity activity;

    LockScreenChoosePatternListener(final LockScreenChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        activity.presenter.showToast(PatternLockUtils.patternToString(activity.mPatternLockView, pattern));
        // Clearing after the call leaves the grid empty for the next draw; the string already
        // passed on is unaffected.
        activity.mPatternLockView.clearPattern();
    }

    @Override
    public void onProgress(List<PatternLockView.Dot> pattern) {
        //Empty
    }

    @Override
    public void onStarted() {
        //Empty
    }

    @Override
    public void onCleared() {
        //Empty
    }
}
