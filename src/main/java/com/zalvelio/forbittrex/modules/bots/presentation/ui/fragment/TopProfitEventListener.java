/*
 * Gives TradingBotTopProfitRDFragment a MaterialDialog single-button callback. Its onClick
 * receives the dialog and the pressed DialogAction but does nothing with them.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class TopProfitEventListener implements MaterialDialog.SingleButtonCallback {
  final TradingBotTopProfitRDFragment fragment;

  TopProfitEventListener(TradingBotTopProfitRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
  }
}
