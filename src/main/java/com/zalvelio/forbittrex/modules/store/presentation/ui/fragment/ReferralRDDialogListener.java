/*
 * Handles a MaterialDialog button press with no action, ignoring the dialog and the button, so
 * only the dialog's own behaviour applies.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class ReferralRDDialogListener implements MaterialDialog.SingleButtonCallback {
  final ReferralRDFragment fragment;

  ReferralRDDialogListener(ReferralRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
  }
}
