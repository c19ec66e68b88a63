/*
 * Debounced click handler that calls onCloseAggregateButtonClicked on
 * RankingUserProfitBotsRDFragment. ButterKnife's DebouncingOnClickListener ignores further clicks
 * until its reset is posted on the main thread, so a rapid double tap triggers the call only once.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class RankingCloseAggregateClickListener extends DebouncingOnClickListener {

  final RankingUserProfitBotsRDFragment_ViewBinding binding;
  final RankingUserProfitBotsRDFragment fragment;

  RankingCloseAggregateClickListener(RankingUserProfitBotsRDFragment_ViewBinding binding, RankingUserProfitBotsRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View v) {
    this.fragment.onCloseAggregateButtonClicked();
  }
}
