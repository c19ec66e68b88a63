/*
 * Dialog button handler with the same steps as ExitDialogListener: it starts the presenter's
 * update link intent, then finishes its activity.
 */
package app.update.impl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class ExitDialogListenerAlt implements MaterialDialog.SingleButtonCallback {
    final UpdatePresenter owner;

    ExitDialogListenerAlt(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.owner.openStoreLink();
        this.owner.activity.finish();
    }
}
