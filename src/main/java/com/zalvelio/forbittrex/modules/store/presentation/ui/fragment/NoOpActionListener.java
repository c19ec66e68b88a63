package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback with an empty body; the fragment reference is stored but never read.
 */
class NoOpActionListener implements l.j {
  final StoreListRDFragment fragment;

  NoOpActionListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(l dialog, c_2 which) {
  }
}
