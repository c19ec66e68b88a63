/*
 * Chart selection listener for the sell fragment whose two callbacks are empty, so selecting or
 * clearing a chart value changes nothing; the fragment reference is only stored.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

class SellChartValueSelectedListener implements OnChartValueSelectedListener {
  final SellFragment fragment;

  SellChartValueSelectedListener(SellFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onValueSelected(Entry e, Highlight h) {
  }

  @Override
  public void onNothingSelected() {
  }
}
