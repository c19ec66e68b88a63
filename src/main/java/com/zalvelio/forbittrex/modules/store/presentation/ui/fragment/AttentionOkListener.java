/*
 * Dialog button callback that asks the store list fragment's presenter to reset on logout; neither
 * the dialog nor the pressed action is read, so any button wired to it does the same.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class AttentionOkListener implements MaterialDialog.SingleButtonCallback {
  final StoreListRDFragment fragment;

  AttentionOkListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(MaterialDialog dialog, DialogAction which) {
    fragment.presenter.resetOnLogout();
  }
}
