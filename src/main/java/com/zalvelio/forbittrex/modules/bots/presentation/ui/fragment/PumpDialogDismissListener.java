/*
 * A dialog button callback that asks the pump presenter to refresh the buy state when the button
 * is pressed.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class PumpDialogDismissListener implements MaterialDialog.SingleButtonCallback {
    final PumpFragment fragment;

    PumpDialogDismissListener(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The dialog and action arguments are ignored, so every button wired to this callback
        // triggers the same refresh.
        this.fragment.pumpPresenter.onBuyRefresh();
    }
}
