/*
 * Chart selection listener whose two callbacks are both empty, so selecting a value or clearing
 * the selection triggers no action in the fragment or presenter.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class SellChartSelectionListener implements OnChartValueSelectedListener {
  final SellRDFragment sellFragment;

  SellChartSelectionListener(SellRDFragment sellFragment) {
    this.sellFragment = sellFragment;
  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {

  }

  @Override
  public void onNothingSelected() {

  }
}
