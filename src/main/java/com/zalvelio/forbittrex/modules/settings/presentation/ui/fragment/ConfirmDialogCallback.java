/*
 * Asks the presenter for API key help when the dialog button this callback is registered on is
 * pressed.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class ConfirmDialogCallback implements MaterialDialog.SingleButtonCallback {
  final SettingsFragment fragment;

  ConfirmDialogCallback(SettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction action) {
    // The dialog and the button action are ignored.
    fragment.presenter.requestApiKeyHelp();
  }
}
