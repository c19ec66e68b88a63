/*
 * Provides a MaterialDialog single-button callback tied to RankingUserActiveBotsRDFragment. Its
 * onClick receives the dialog and the pressed DialogAction and does nothing with either.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;

class RankingUserEventListener implements MaterialDialog.SingleButtonCallback {
  final RankingUserActiveBotsRDFragment fragment;

  RankingUserEventListener(RankingUserActiveBotsRDFragment target) {
    this.fragment = target;
  }

  @Override
  public void onClick(MaterialDialog dialog, DialogAction which) {
  }
}
