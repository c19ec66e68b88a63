/*
 * Dialog button callback that makes the store list fragment's presenter retry loading; the dialog
 * and the pressed action are ignored, so every button wired to it runs the same retry.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class FirstActionListener implements MaterialDialog.SingleButtonCallback {
  final StoreListRDFragment fragment;

  FirstActionListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(MaterialDialog dialog, DialogAction which) {
    fragment.presenter.retryLoad();
  }
}
