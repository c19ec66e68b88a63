/*
 * A MaterialDialog button callback that does nothing: pressing the button runs no code of its own
 * and leaves dismissal to the dialog's configured behaviour.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class EmptyCallbackListener implements MaterialDialog.SingleButtonCallback {
  final TradingBotTopActiveRDFragment fragment;

  EmptyCallbackListener(TradingBotTopActiveRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    // Nothing to do when the dialog button is pressed
  }
}
