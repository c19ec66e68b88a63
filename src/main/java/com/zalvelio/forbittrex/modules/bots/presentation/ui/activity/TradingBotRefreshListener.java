/*
 * Dialog button callback that calls presenter.reloadAll, whichever button triggers it. It acts
 * exactly as TradingBotReloadListener does.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TradingBotRefreshListener implements MaterialDialog.SingleButtonCallback {
    final CreateTradingBotNewRDActivity activity;

    TradingBotRefreshListener(CreateTradingBotNewRDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.presenter.reloadAll();
    }
}
