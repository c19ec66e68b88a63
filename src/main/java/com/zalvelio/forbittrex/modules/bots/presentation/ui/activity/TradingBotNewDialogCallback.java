/*
 * Sends the user home through the new trading bot screen's presenter when its dialog button is
 * pressed, whichever dialog or action fires it.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TradingBotNewDialogCallback implements MaterialDialog.SingleButtonCallback {
  final CreateTradingBotNewActivity activity;

  TradingBotNewDialogCallback(CreateTradingBotNewActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog,
                DialogAction action) {
    this.activity.presenter.openHome();
  }
}
