/*
 * Button callback for the reset dialog raised by onPatternError: it calls the presenter's
 * onPatternOk, not the activity's, without checking the dialog or action passed in.
 */
package com.zalvelio.forbittrex.modules.security.presentation.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class ResetConfirmDialogListener implements MaterialDialog.SingleButtonCallback {

    final LockScreenActivity activity;

    ResetConfirmDialogListener(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.presenter.onPatternOk();
    }
}
