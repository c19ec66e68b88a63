package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

/**
 * Dialog callback where every action leads to the same presenter call.
 */
class WalletRDCallbackListener implements b.a.a.l.j {
  final WalletRDFragment fragment;

  WalletRDCallbackListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    // The dialog and the action are ignored, so any button produces the same result.
    this.fragment.presenter.onDialogActionClicked();
  }
}
