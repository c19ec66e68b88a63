/*
 * Handles a MaterialDialog button press by calling the fragment presenter's onRetryRequested,
 * ignoring which dialog and which button triggered it.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class StoreListFourthDialogListener implements MaterialDialog.SingleButtonCallback {
  final StoreListFragment fragment;

  StoreListFourthDialogListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
    fragment.presenter.onRetryRequested();
  }
}
