package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that forwards to the presenter's fourth-dialog action.
 */
class StoreListFourthDialogListener implements l.j {
  final StoreListFragment fragment;

  StoreListFourthDialogListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public void a(l dialog, c_2 which) {
    fragment.presenter.onFourthDialogAction();
  }
}
