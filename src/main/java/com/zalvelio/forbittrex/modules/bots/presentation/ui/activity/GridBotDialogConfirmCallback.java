package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

class GridBotDialogConfirmCallback implements b.a.a.l.j {
  final CreateGridBotRDActivity activity;

  GridBotDialogConfirmCallback(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  /**
   * Both arguments are ignored, so every call counts as a confirm for the presenter.
   */
  @Override
  public void a(b.a.a.l dialog,
                b.a.a.c_2 action) {
    this.activity.presenter.onConfirmDialogClicked();
  }
}
