/*
 * MaterialDialog button callback for the wallet screen whose onClick is empty, so pressing its
 * button leaves the fragment and presenter untouched.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class WalletRDEmptyListener implements MaterialDialog.SingleButtonCallback {
  final WalletRDFragment fragment;

  WalletRDEmptyListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    // No action.
  }
}
