/*
 * Forwards a debounced click on the clear icon to
 * MarketsRankingRDFragment.onClearIconButtonPressed.
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class MarketsRankingRDClearIconClickListener extends DebouncingOnClickListener {
  final MarketsRankingRDFragment_ViewBinding binding;
  final MarketsRankingRDFragment fragment;

  MarketsRankingRDClearIconClickListener(
    MarketsRankingRDFragment_ViewBinding binding, MarketsRankingRDFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    // The fragment reference was fixed at construction, and the clicked view itself is not passed
    // to the handler.
    fragment.onClearIconButtonPressed();
  }
}
