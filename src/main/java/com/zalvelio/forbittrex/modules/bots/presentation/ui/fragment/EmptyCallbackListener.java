package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

/**
 * Pass this where a dialog callback is required but no reaction is wanted.
 */
class EmptyCallbackListener implements b.a.a.l.j {
  final TradingBotTopActiveRDFragment fragment;

  EmptyCallbackListener(TradingBotTopActiveRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    // Nothing to do when the dialog button is pressed
  }
}
