/*
 * Dialog button callback held by TradingBotFinishedRDFragment. Its onClick body is empty, so a
 * button press runs no code of its own here.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class FinishedEventListener implements MaterialDialog.SingleButtonCallback {

  final TradingBotFinishedRDFragment fragment;

  FinishedEventListener(TradingBotFinishedRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {

  }
}
