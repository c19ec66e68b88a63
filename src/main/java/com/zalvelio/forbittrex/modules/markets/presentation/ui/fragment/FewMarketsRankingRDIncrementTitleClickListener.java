/*
 * Sends a debounced click on the increment column title of FewMarketsRankingRDFragment to
 * onIncrementTitleView.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsRankingRDIncrementTitleClickListener extends DebouncingOnClickListener {
  final FewMarketsRankingRDFragment_ViewBinding binding;
  final FewMarketsRankingRDFragment fragment;

  /**
   * Takes the binding and fragment together, so one instance serves a single bound fragment.
   */
  FewMarketsRankingRDIncrementTitleClickListener(
    FewMarketsRankingRDFragment_ViewBinding binding, FewMarketsRankingRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onIncrementTitleView();
  }
}
