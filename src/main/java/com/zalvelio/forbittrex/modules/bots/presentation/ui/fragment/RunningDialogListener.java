/*
 * A dialog button callback that asks the running-bots presenter to refresh the activity.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class RunningDialogListener implements MaterialDialog.SingleButtonCallback {
    final TradingBotRunningRDFragment fragment;

    RunningDialogListener(TradingBotRunningRDFragment tradingBotRunningRDFragment) {
        this.fragment = tradingBotRunningRDFragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        // The dialog and the action are not inspected, so every button wired here causes the same
        // refresh.
        this.fragment.presenter.refreshActivity();
    }
}
