/*
 * Click handler that TimeChartRDFragment_ViewBinding attaches to the indicators button.
 * DebouncingOnClickListener drops clicks that arrive in quick succession, and each accepted click
 * calls the fragment's onIndicatorsButtonClicked.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class IndicatorsButtonClickListener extends DebouncingOnClickListener {
  final TimeChartRDFragment_ViewBinding binding;

  final TimeChartRDFragment fragment;

  IndicatorsButtonClickListener(TimeChartRDFragment_ViewBinding binding, TimeChartRDFragment fragment) {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    this.fragment.onIndicatorsButtonClicked();
  }
}
