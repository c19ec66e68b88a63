package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;

import java.util.List;

/**
 * Only onComplete acts. Unlike the other two listeners, it calls nothing on the view after forwarding
 * to verifyPin.
 */
class LockScreenConfirmPatternListener implements PatternLockViewListener {

    final LockScreenConfirmActivity activity;

    LockScreenConfirmPatternListener(final LockScreenConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<PatternLockView.Dot> pattern) {
        activity.presenter.verifyPin(PatternLockUtils.patternToString(activity.mPatternLockView, pattern));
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
