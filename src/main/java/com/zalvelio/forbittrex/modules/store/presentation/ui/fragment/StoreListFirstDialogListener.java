package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that forwards to the presenter's first-dialog action.
 */
class StoreListFirstDialogListener implements l.j {
  final StoreListFragment fragment;

  StoreListFirstDialogListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public void a(l dialog, c_2 which) {
    fragment.presenter.onFirstDialogAction();
  }
}
