package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

/**
 * Dialog callback that accepts any action and does nothing.
 */
class WalletRDEmptyListener implements b.a.a.l.j {
  final WalletRDFragment fragment;

  WalletRDEmptyListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The dialog and the action are both ignored.
   */
  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    // No action.
  }
}
