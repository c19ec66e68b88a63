package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

class ReferralRDDialogListener implements l.j {
  final ReferralRDFragment fragment;

  ReferralRDDialogListener(ReferralRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void a(l dialog, c_2 which) {
  }
}
