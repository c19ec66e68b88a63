/*
 * Handles the later button of the optional update dialog. It skips the update and finishes through
 * the presenter, which opens the main screen.
 */
package app.update.impl;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class UpdateLaterListener implements MaterialDialog.SingleButtonCallback {
    final UpdatePresenter owner;

    UpdateLaterListener(UpdatePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        this.owner.finishActivity();
    }
}
