/*
 * Builds x-axis labels from candle timestamps like the buy formatter, but the timestamp read and
 * the formatting sit inside one try block.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.trading.model2.Candle;

import java.util.ArrayList;
import java.util.Date;

class SellChartDateFormatter implements IAxisValueFormatter {
  final SellRDFragment sellFragment;
  final ArrayList entries;
  final boolean fullDateFormat;

  SellChartDateFormatter(SellRDFragment sellFragment, ArrayList entries, boolean fullDateFormat) {
    this.sellFragment = sellFragment;
    this.entries = entries;
    this.fullDateFormat = fullDateFormat;
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    // With 4 candles, 3.99 reads index 3, while 4.0 returns an empty string without touching the
    // list.
    if (entries.size() > value) {
      Candle candle = (Candle) entries.get((int) value);
      // An exception from getTimestamp or from either formatter is printed and gives an empty
      // label instead of propagating to the chart.
      try {
        Date date = candle.getTimestamp();

        if (fullDateFormat) {
          return sellFragment.timeFormat.format(date);
        } else {
          return sellFragment.dateFormat.format(date);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
      return "";
    }
    return "";
  }
}
