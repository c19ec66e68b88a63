/*
 * Gives a dialog button callback for the running-bots fragment. It keeps a reference to the
 * fragment, and its onClick body is empty.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class EmptyRunningDialogCloseListener implements MaterialDialog.SingleButtonCallback {
    final TradingBotRunningRDFragment fragment;

    EmptyRunningDialogCloseListener(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    /**
     * Pressing the button calls no presenter or fragment method, so only the dialog's own button
     * behaviour applies.
     */
    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
    }
}
