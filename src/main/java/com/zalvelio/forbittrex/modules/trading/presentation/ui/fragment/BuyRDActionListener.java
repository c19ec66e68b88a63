/*
 * Forwards a dialog button press to the buy fragment's presenter, taking no data from the dialog.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class BuyRDActionListener implements MaterialDialog.SingleButtonCallback {

  final BuyRDFragment fragment;

  BuyRDActionListener(final BuyRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(final MaterialDialog dialog, final DialogAction which) {
    // Both parameters are ignored, so every button wired to this callback makes the same presenter
    // call.
    fragment.presenter.onDialogButtonClicked();
  }
}
