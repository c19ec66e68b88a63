/*
 * Dialog button callback that saves the given bot through presenter.saveAndClose with false as the
 * second argument. It acts the same whichever dialog button it is attached to.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import app.trading.model.StrategyOrder;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TradingBotDisableListener implements MaterialDialog.SingleButtonCallback {
    final CreateTradingBotNewRDActivity activity;
    final StrategyOrder bot;

    TradingBotDisableListener(CreateTradingBotNewRDActivity activity, StrategyOrder bot) {
        this.activity = activity;
        this.bot = bot;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.presenter.saveAndClose(this.bot, false);
    }
}
