/*
 * Dialog button callback that, when pressed, asks the wallet fragment's presenter to reset the
 * wallet; it ignores the dialog and action it receives and does nothing else.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class WalletSecondaryActionListener implements MaterialDialog.SingleButtonCallback {
  final WalletRDFragment fragment;

  WalletSecondaryActionListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    fragment.presenter.resetWallet();
  }
}
