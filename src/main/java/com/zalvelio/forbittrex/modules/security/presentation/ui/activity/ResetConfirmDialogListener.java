package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Callback for the reset question. It ignores which button was pressed and calls
 * presenter.onPatternOk.
 */
class ResetConfirmDialogListener implements l.j {

    final LockScreenActivity activity;

    ResetConfirmDialogListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l dialog, c_2 which) {
        activity.presenter.onPatternOk();
    }
}
