/*
 * Dialog button callback for the finished-bots fragment. Pressing the button does not call the
 * fragment itself; it reaches through to the fragment's presenter and asks it to open the bot
 * dashboard.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class FinishedBotRefreshListener implements MaterialDialog.SingleButtonCallback {

    final TradingBotFinishedRDFragment fragment;

    FinishedBotRefreshListener(TradingBotFinishedRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
        fragment.presenter.openBotDashboard();
    }

}
