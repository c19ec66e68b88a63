/*
 * Handler for the update button in both update dialogs. It opens the update link, then finishes
 * the presenter's activity.
 */
package app.update.impl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class ExitDialogListener implements MaterialDialog.SingleButtonCallback {
    final UpdatePresenter owner;

    ExitDialogListener(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.owner.openStoreLink();
        this.owner.activity.finish();
    }
}
