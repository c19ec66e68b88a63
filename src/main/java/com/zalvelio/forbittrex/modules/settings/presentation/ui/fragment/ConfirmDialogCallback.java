package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

class ConfirmDialogCallback implements b.a.a.l.j {
  final SettingsFragment fragment;

  ConfirmDialogCallback(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Every call reaches the presenter the same way; both arguments are ignored.
   */
  @Override
  public void a(b.a.a.l dialog, b.a.a.c_2 action) {
    fragment.presenter.onDialogButtonClicked();
  }
}
