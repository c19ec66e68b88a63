/*
 * Dialog button callback that, when pressed, asks the wallet fragment's presenter to clone the
 * real wallet; it ignores the dialog and action it receives and does nothing else.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class WalletPrimaryActionListener implements MaterialDialog.SingleButtonCallback {
  final WalletRDFragment fragment;

  WalletPrimaryActionListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    fragment.presenter.cloneRealWallet();
  }
}
