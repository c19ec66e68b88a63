/*
 * A dialog button callback that triggers the pump presenter's buy refresh.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class PumpDialogListener implements MaterialDialog.SingleButtonCallback {
    final PumpFragment fragment;

    PumpDialogListener(PumpFragment pumpFragment) {
        this.fragment = pumpFragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The refresh happens whichever button or dialog calls this, because neither argument is
        // read.
        this.fragment.pumpPresenter.onBuyRefresh();
    }
}
