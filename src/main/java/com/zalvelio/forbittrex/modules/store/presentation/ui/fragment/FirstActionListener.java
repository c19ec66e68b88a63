package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that forwards to the presenter's first action; both arguments are ignored.
 */
class FirstActionListener implements l.j {
  final StoreListRDFragment fragment;

  FirstActionListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(l dialog, c_2 which) {
    fragment.presenter.onFirstAction();
  }
}
