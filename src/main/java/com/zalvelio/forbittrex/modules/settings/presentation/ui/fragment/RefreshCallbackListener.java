package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

class RefreshCallbackListener implements l.j {
  final SettingsRDFragment fragment;

  RefreshCallbackListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a(l dialog, c_2 which) {
    // Refreshes no matter which value is passed as the second argument.
    fragment.presenter.refresh();
  }
}
