/*
 * Debounced click handler for the Sell screen's chart icon; ButterKnife's base class drops repeat
 * taps that come too fast and routes the accepted ones through doClick to
 * onEnhancedChartIconClicked.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SellChartIconClickListener2 extends DebouncingOnClickListener {
  final SellFragment_ViewBinding binding;
  final SellFragment fragment;

  SellChartIconClickListener2(SellFragment_ViewBinding binding, SellFragment fragment) {
    super();
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onEnhancedChartIconClicked();
  }
}
