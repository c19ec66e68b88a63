/*
 * Dialog button callback for the pump fragment. Pressing the button asks the fragment's presenter
 * to confirm a reset, without calling any method on the fragment itself.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class PumpStopListener implements MaterialDialog.SingleButtonCallback {

    final PumpRDFragment fragment;

    PumpStopListener(PumpRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        fragment.presenter.confirmReset();
    }

}
