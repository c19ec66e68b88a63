/*
 * Forwards a click to SellRDFragment.onEnhancedChartIconClicked; ButterKnife's
 * DebouncingOnClickListener ignores a click that comes before clicks are re-enabled after the
 * previous one, so a rapid double tap triggers one call.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.view.View;
import butterknife.internal.DebouncingOnClickListener;

class SellRDEnhancedChartClickListener extends DebouncingOnClickListener {
  final SellRDFragment_ViewBinding binding;
  final SellRDFragment fragment;

  SellRDEnhancedChartClickListener(SellRDFragment_ViewBinding binding, SellRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onEnhancedChartIconClicked();
  }
}
