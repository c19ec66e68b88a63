/*
 * Routes taps on the increment column title of MarketsRankingRDFragment to the fragment's
 * onIncrementTitleView().
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketsRankingRDIncrementTitleClickListener extends DebouncingOnClickListener {
  final MarketsRankingRDFragment_ViewBinding binding;
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDIncrementTitleClickListener(MarketsRankingRDFragment_ViewBinding views, MarketsRankingRDFragment target) {
    this.binding = views;
    this.fragment = target;
  }

  /**
   * The debouncing base class drops taps that arrive before its posted re-enable task runs, so a
   * burst of taps calls this once.
   */
  @Override public void doClick(View view) {
    this.fragment.onIncrementTitleView();
  }
}
