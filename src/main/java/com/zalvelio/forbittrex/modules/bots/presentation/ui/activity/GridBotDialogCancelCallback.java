/*
 * Dialog button callback for the grid bot creation screen that closes the screen through the
 * presenter, whichever dialog or action fires it.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class GridBotDialogCancelCallback implements MaterialDialog.SingleButtonCallback {
  final CreateGridBotRDActivity activity;

  GridBotDialogCancelCallback(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(MaterialDialog dialog,
                DialogAction action) {
    this.activity.presenter.closeScreen();
  }
}
