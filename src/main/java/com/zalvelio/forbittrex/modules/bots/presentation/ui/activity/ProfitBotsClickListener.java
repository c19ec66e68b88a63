/*
 * Forwards clicks on the profit bots button to the ranking activity's onProfitBotsButtonPressed.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * ButterKnife's DebouncingOnClickListener ignores clicks until a re-enable posted after the
 * previous click runs, so rapid taps reach doClick once.
 */
class ProfitBotsClickListener extends DebouncingOnClickListener {
  final RankingUserBotsRDActivity_ViewBinding binding;
  final RankingUserBotsRDActivity activity;

  ProfitBotsClickListener(RankingUserBotsRDActivity_ViewBinding binding,
                          RankingUserBotsRDActivity activity) {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onProfitBotsButtonPressed();
  }
}
