/*
 * MaterialDialog button callback for the wallet screen: pressing the button it is attached to asks
 * the fragment's presenter to reset profits, whatever action value arrives.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class WalletRDCallbackListener implements MaterialDialog.SingleButtonCallback {
  final WalletRDFragment fragment;

  WalletRDCallbackListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    this.fragment.presenter.resetProfits();
  }
}
