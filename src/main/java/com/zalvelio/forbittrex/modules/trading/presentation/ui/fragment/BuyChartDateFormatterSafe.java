/*
 * Performs the same index-to-label lookup as the buy formatter. The difference is that an
 * exception while reading the timestamp returns an empty label at once instead of going on to
 * format.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import app.trading.model2.Candle;

import java.util.ArrayList;
import java.util.Date;

class BuyChartDateFormatterSafe implements IAxisValueFormatter {

  final BuyRDFragment buyFragment;
  final ArrayList entries;
  final boolean fullDateFormat;

  BuyChartDateFormatterSafe(BuyRDFragment buyFragment, ArrayList entries, boolean fullDateFormat) {
    this.buyFragment = buyFragment;
    this.entries = entries;
    this.fullDateFormat = fullDateFormat;
  }

  @Override
  public String getFormattedValue(float value, AxisBase axis) {
    String str = "";
    // With 3 candles, 2.5 passes the check and truncates to index 2; 3.0 fails it and the empty
    // string is returned.
    if (entries.size() > value) {
      Candle candle = (Candle) entries.get((int) value);

      Date date = null;
      try {
        date = candle.getTimestamp();
      } catch (Exception ex) {
        ex.printStackTrace();
        return str;
      }

      // true selects the fragment's timeFormat and false its dateFormat; both fields are read on
      // every call, so replacing them takes effect on the next label.
      if (fullDateFormat) {
        str = buyFragment.timeFormat.format(date);
      } else {
        str = buyFragment.dateFormat.format(date);
      }
    }
    return str;
  }
}
