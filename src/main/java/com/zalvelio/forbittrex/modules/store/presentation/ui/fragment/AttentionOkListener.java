package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

/**
 * Dialog callback that forwards to the presenter's attention-ok action; arguments ignored.
 */
class AttentionOkListener implements l.j {
  final StoreListRDFragment fragment;

  AttentionOkListener(StoreListRDFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void a(l dialog, c_2 which) {
    fragment.presenter.onAttentionOk();
  }
}
