/*
 * Forwards taps on the save control of FewMarketsHodlFragment to the fragment's
 * onSaveButtonClicked().
 */
package com.zalvelio.forbittrex.modules.markets.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FewMarketsHodlSaveClickListener extends DebouncingOnClickListener {
  final FewMarketsHodlFragment_ViewBinding binding;
  final FewMarketsHodlFragment fragment;

  FewMarketsHodlSaveClickListener(FewMarketsHodlFragment_ViewBinding views, FewMarketsHodlFragment target) {
    this.binding = views;
    this.fragment = target;
  }

  /**
   * Save taps are debounced by the base class, so a quick double tap calls this method only once.
   */
  @Override public void doClick(View view) {
    fragment.onSaveButtonClicked();
    throw null;
  }
}
