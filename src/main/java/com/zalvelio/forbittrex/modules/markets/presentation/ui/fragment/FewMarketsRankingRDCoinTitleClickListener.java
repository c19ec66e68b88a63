/*
 * Sends a debounced click on the coin column title of FewMarketsRankingRDFragment to its
 * onCoinTitleView method.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsRankingRDCoinTitleClickListener extends DebouncingOnClickListener {
  final FewMarketsRankingRDFragment_ViewBinding binding;
  final FewMarketsRankingRDFragment fragment;

  FewMarketsRankingRDCoinTitleClickListener(
    FewMarketsRankingRDFragment_ViewBinding binding, FewMarketsRankingRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment method takes no arguments, so which view was tapped does not change what runs.
    fragment.onCoinTitleView();
  }
}
