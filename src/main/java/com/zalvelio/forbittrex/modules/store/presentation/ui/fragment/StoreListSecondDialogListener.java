package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that forwards to the presenter's second-dialog action.
 */
class StoreListSecondDialogListener implements l.j {
  final StoreListFragment fragment;

  StoreListSecondDialogListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public void a(l dialog, c_2 which) {
    fragment.presenter.onSecondDialogAction();
  }
}
