/*
 * Hands a click on the chart icon to PumpRDFragment.onChartIconClicked from doClick. The
 * debouncing base calls doClick only for clicks it has not suppressed.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartIconClickListener extends DebouncingOnClickListener {
  final PumpRDFragment_ViewBinding binding;

  final PumpRDFragment fragment;

  ChartIconClickListener(PumpRDFragment_ViewBinding binding, PumpRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onChartIconClicked();
  }
}
