package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class WalletSecondaryActionListener implements b.a.a.l.j {
  final WalletRDFragment fragment;

  WalletSecondaryActionListener(WalletRDFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Both arguments are ignored, so every invocation reaches onSecondaryDialogAction() alike.
   */
  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    fragment.presenter.onSecondaryDialogAction();
  }
}
