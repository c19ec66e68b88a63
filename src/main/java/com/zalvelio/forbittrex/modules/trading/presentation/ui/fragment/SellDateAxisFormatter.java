/*
 * Formats sell-chart axis values as candle times. The axis value is truncated to a list index, and
 * that candle's timestamp is rendered with the fragment's time or date format.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class SellDateAxisFormatter implements IAxisValueFormatter {
    final SellFragment fragment;
    final ArrayList list;
    /**
     * Fixed per instance: true uses fragment.timeFormat, false uses fragment.dateFormat.
     */
    final boolean useTimeFormat;

    SellDateAxisFormatter(SellFragment sellFragment, ArrayList arrayList, boolean z) {
        this.fragment = sellFragment;
        this.list = arrayList;
        this.useTimeFormat = z;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Only values below the list size are looked up: for 2 candles, 1.5 maps to index 1, and
        // 2.0 returns "".
        if (this.list.size() > value) {
            Candle candle = (Candle) this.list.get((int) value);
            try {
                Date currentDate = candle.getTimestamp();
                return this.useTimeFormat ? this.fragment.timeFormat.format(currentDate) : this.fragment.dateFormat.format(currentDate);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        return "";
    }
}
