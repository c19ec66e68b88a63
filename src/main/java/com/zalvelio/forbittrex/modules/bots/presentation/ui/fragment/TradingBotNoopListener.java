/*
 * Dialog button callback tied to the trading-bot fragment. Its onClick body is empty, so a press
 * leads to no call into the fragment or its presenter.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TradingBotNoopListener implements MaterialDialog.SingleButtonCallback {

    final TradingBotFragment fragment;

    TradingBotNoopListener(TradingBotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction action) {
    }

}
