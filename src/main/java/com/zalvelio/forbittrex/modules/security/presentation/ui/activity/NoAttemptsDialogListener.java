package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Callback for the no-attempts alert. It ignores which button was pressed and always closes the
 * screen.
 */
class NoAttemptsDialogListener implements l.j {

    final LockScreenActivity activity;

    NoAttemptsDialogListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(l dialog, c_2 which) {
        activity.presenter.closeScreen();
    }
}
