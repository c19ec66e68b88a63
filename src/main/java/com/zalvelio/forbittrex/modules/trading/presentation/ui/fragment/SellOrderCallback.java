package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

class SellOrderCallback implements b.a.a.l.j {
  final SellFragment fragment;

  SellOrderCallback(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    // Fires onDialogConfirmed for every callback; the dialog and action arguments are never
    // inspected.
    fragment.presenter.onDialogConfirmed();
  }
}
