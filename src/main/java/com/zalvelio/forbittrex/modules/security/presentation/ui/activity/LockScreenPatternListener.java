/*
 * Passes a finished pattern from the lock screen's grid to its presenter as a string built from
 * the view's dot count, then clears the grid for the next try.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Only onComplete acts. It forwards the converted pattern to presenter.verifyPattern; the other
 * callbacks do nothing.
 */
class LockScreenPatternListener implements PatternLockViewListener {

    /**
     * presenter and mPatternLockView are read from the activity at call time, so both must be set
     * before the first pattern completes.
     */
    final LockScreenActivity activity;

    LockScreenPatternListener(final LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        activity.presenter.verifyPattern(PatternLockUtils.patternToString(activity.mPatternLockView, pattern));
        // Runs after verifyPattern returns; the string already passed is not affected by clearing.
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
