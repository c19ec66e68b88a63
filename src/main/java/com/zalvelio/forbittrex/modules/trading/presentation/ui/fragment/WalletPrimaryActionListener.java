package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class WalletPrimaryActionListener implements b.a.a.l.j {
  final WalletRDFragment fragment;

  WalletPrimaryActionListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both arguments are ignored; every invocation goes to onPrimaryDialogAction().
   */
  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    fragment.presenter.onPrimaryDialogAction();
  }
}
