/*
 * Turns a chart x-axis value into a label. The value is used as an index into the candle list, and
 * that candle's timestamp is formatted with one of the fragment's two formatters. Values at or
 * past the end of the list give an empty label.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.trading.model2.Candle;

import java.util.ArrayList;
import java.util.Date;

class BuyChartDateFormatter implements IAxisValueFormatter {
  final BuyRDFragment buyFragment;
  final ArrayList entries;
  final boolean fullDateFormat;

  BuyChartDateFormatter(BuyRDFragment buyFragment, ArrayList entries, boolean fullDateFormat) {
    this.buyFragment = buyFragment;
    this.entries = entries;
    this.fullDateFormat = fullDateFormat;
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    String str = "";
    // The float is compared with the size before it is truncated, so with 5 candles a value of 4.9
    // maps to index 4, while 5.0 fails the check and leaves the label empty.
    if (entries.size() > value) {
      Candle candle = (Candle) entries.get((int) value);

      Date date = null;
      try {
        date = candle.getTimestamp();
      } catch (Exception ex) {
        ex.printStackTrace();
      }

      if (fullDateFormat) {
        str = buyFragment.timeFormat.format(date);
      } else {
        str = buyFragment.dateFormat.format(date);
      }
    }
    return str;
  }
}
