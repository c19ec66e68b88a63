package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

class TradingBotNewDialogCallback implements b.a.a.l.j {
  final CreateTradingBotNewActivity activity;

  TradingBotNewDialogCallback(CreateTradingBotNewActivity activity) {
    this.activity = activity;
  }

  /**
   * Both arguments are ignored, so any button reaching this callback is reported the same way.
   */
  @Override
  public void a(b.a.a.l dialog,
                b.a.a.c_2 action) {
    this.activity.presenter.onDialogButtonClicked();
  }
}
