package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

class StoreListThirdDialogListener implements l.j {
  final StoreListFragment fragment;

  StoreListThirdDialogListener(StoreListFragment target) {
    this.fragment = target;
  }

  @Override
  public void a(l dialog, c_2 which) {
  }
}
