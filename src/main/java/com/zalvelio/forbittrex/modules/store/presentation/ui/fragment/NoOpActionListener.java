/*
 * Dialog button callback with an empty body: pressing a button wired to it calls nothing on the
 * store list fragment or its presenter.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class NoOpActionListener implements MaterialDialog.SingleButtonCallback {
  final StoreListRDFragment fragment;

  NoOpActionListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(MaterialDialog dialog, DialogAction which) {
  }
}
