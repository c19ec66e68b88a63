/*
 * Dialog button callback that asks the presenter for API key help on every click it receives,
 * ignoring both the dialog and which button was pressed.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class RefreshCallbackListener implements MaterialDialog.SingleButtonCallback {
  final SettingsRDFragment fragment;

  RefreshCallbackListener(SettingsRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    fragment.presenter.requestApiKeyHelp();
  }
}
