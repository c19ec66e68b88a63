/*
 * Routes taps on the price column title of MarketsRankingFragment to the fragment's
 * onPriceTitleView().
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MarketsRankingPriceTitleClickListener extends DebouncingOnClickListener {
  final MarketsRankingFragment_ViewBinding binding;
  final MarketsRankingFragment fragment;

  MarketsRankingPriceTitleClickListener(MarketsRankingFragment_ViewBinding views, MarketsRankingFragment target) {
    this.binding = views;
    this.fragment = target;
  }

  /**
   * DebouncingOnClickListener calls this for the first tap of a burst; further taps are dropped
   * until its re-enable task runs.
   */
  @Override public void doClick(View view) {
    this.fragment.onPriceTitleView();
  }
}
