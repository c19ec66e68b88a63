/*
 * Sends a debounced click on the volume column title of FewMarketsRankingFragment to
 * onVolumeTitleView.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class FewMarketsRankingVolumeTitleClickListener extends DebouncingOnClickListener {
  final FewMarketsRankingFragment_ViewBinding binding;
  final FewMarketsRankingFragment fragment;

  FewMarketsRankingVolumeTitleClickListener(
    FewMarketsRankingFragment_ViewBinding binding, FewMarketsRankingFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // As with the other title listeners, the view argument is not read, because the fragment
    // method takes no arguments.
    fragment.onVolumeTitleView();
  }
}
