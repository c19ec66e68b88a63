/*
 * Dialog button callback that places the sell order: a press on whatever button it is attached to
 * calls presenter.submitSellOrder, ignoring the dialog and action arguments.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class SellOrderCallback implements MaterialDialog.SingleButtonCallback {
  final SellFragment fragment;

  SellOrderCallback(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    fragment.presenter.submitSellOrder();
  }
}
