package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

class GridBotDialogCancelCallback implements b.a.a.l.j {
  final CreateGridBotRDActivity activity;

  GridBotDialogCancelCallback(CreateGridBotRDActivity activity) {
    this.activity = activity;
  }

  /**
   * Both arguments are ignored, so every call counts as a cancel for the presenter.
   */
  @Override
  public void a(b.a.a.l dialog,
                b.a.a.c_2 action) {
    this.activity.presenter.onCancelDialogClicked();
  }
}
