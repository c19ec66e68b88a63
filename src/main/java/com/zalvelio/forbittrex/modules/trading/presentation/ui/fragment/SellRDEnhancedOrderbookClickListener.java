/*
 * Forwards a click to SellRDFragment.onEnhancedOrderbookIconClicked; as a ButterKnife
 * DebouncingOnClickListener it drops any click arriving before clicks are re-enabled after the
 * last, so a fast double tap calls it once.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDEnhancedOrderbookClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDEnhancedOrderbookClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onEnhancedOrderbookIconClicked();
  }
}
