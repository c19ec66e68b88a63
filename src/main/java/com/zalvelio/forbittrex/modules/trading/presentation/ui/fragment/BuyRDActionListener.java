package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class BuyRDActionListener implements b.a.a.l.j {

  final BuyRDFragment fragment;

  BuyRDActionListener(final BuyRDFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * The dialog and the pressed button are ignored; every press goes to the presenter.
   */
  @Override
  public void a(final b.a.a.l dialog, final b.a.a.c_2 which) {
    fragment.presenter.onDialogButtonClicked();
  }
}
