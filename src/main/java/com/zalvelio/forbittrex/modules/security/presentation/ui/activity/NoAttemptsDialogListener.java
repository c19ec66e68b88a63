/*
 * Button callback for the no-attempts dialog that LockScreenActivity shows; without checking the
 * dialog or action it receives, it asks the presenter to close the screen.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class NoAttemptsDialogListener implements MaterialDialog.SingleButtonCallback {

    final LockScreenActivity activity;

    NoAttemptsDialogListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.presenter.closeScreen();
    }
}
