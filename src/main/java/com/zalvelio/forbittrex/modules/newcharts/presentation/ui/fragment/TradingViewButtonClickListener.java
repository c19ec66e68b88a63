/*
 * Debounced click handler that holds an AnalysisRDFragment_ViewBinding and its fragment. Each
 * click that DebouncingOnClickListener lets through calls the fragment's
 * onTradingViewSymbolButtonClicked.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class TradingViewButtonClickListener extends DebouncingOnClickListener {
  final AnalysisRDFragment_ViewBinding binding;

  final AnalysisRDFragment fragment;

  TradingViewButtonClickListener(AnalysisRDFragment_ViewBinding binding, AnalysisRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onTradingViewSymbolButtonClicked();
  }
}
