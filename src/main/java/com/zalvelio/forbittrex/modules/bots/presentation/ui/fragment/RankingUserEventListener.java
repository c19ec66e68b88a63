package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import b.a.a.c_2;
import b.a.a.l;

class RankingUserEventListener implements l.j {
  final RankingUserActiveBotsRDFragment fragment;

  RankingUserEventListener(RankingUserActiveBotsRDFragment target) {
    this.fragment = target;
  }

  /**
   * The callback body is empty, so this event triggers no action.
   */
  @Override
  public void a(l dialog, c_2 which) {
  }
}
