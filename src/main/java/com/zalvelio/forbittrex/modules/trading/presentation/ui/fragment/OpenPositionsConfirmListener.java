/*
 * Dialog button callback that submits an order for the captured position, passing the text and
 * flag given at construction to the presenter unchanged. Because they are fixed when the dialog is
 * built, edits made afterwards do not reach the submission.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import app.trading.model2.TickerData;

class OpenPositionsConfirmListener implements MaterialDialog.SingleButtonCallback {
  final OpenPositionsRDV2Fragment openPositionsFragment;
  final TickerData position;
  final String text;
  final boolean flag;

  OpenPositionsConfirmListener(OpenPositionsRDV2Fragment openPositionsFragment, TickerData position, String text, boolean flag) {
    this.openPositionsFragment = openPositionsFragment;
    this.position = position;
    this.text = text;
    this.flag = flag;
  }

  @Override
  public void onClick(MaterialDialog p0, DialogAction p1) {
    this.openPositionsFragment.presenter.submitOrder(position, text, flag);
  }

}
