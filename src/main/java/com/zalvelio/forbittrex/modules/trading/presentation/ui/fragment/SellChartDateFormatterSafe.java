/*
 * Turns an x-axis value into a sell-chart label by indexing the candle list and formatting that
 * candle's timestamp. If reading the timestamp throws, an empty label is returned before any
 * formatting.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.trading.model2.Candle;

import java.util.ArrayList;
import java.util.Date;

class SellChartDateFormatterSafe implements IAxisValueFormatter {
  final SellRDFragment sellFragment;
  final ArrayList entries;
  final boolean fullDateFormat;

  SellChartDateFormatterSafe(SellRDFragment sellFragment, ArrayList entries, boolean fullDateFormat) {
    this.sellFragment = sellFragment;
    this.entries = entries;
    this.fullDateFormat = fullDateFormat;
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    String str = "";
    // With 2 candles, 1.8 passes and truncates to index 1, while 2.0 fails and the empty label is
    // returned.
    if (entries.size() > value) {
      Candle candle = (Candle) entries.get((int) value);

      Date date = null;
      try {
        date = candle.getTimestamp();
      } catch (Exception ex) {
        ex.printStackTrace();
        return str;
      }

      // true picks the fragment's timeFormat and false its dateFormat, both read from the fragment
      // on each call.
      if (fullDateFormat) {
        str = sellFragment.timeFormat.format(date);
      } else {
        str = sellFragment.dateFormat.format(date);
      }
    }
    return str;
  }
}
