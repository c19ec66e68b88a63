/*
 * Turns a chart axis value into a label by using it as an index into a candle list. The label is
 * that candle's timestamp, formatted with either the fragment's time format or its date format,
 * chosen once at construction.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class BuyDateAxisFormatter implements IAxisValueFormatter {
    final BuyFragment fragment;
    final ArrayList list;
    /**
     * True selects fragment.timeFormat and false selects fragment.dateFormat; the choice is fixed
     * for this formatter's lifetime.
     */
    final boolean useTimeFormat;

    BuyDateAxisFormatter(BuyFragment buyFragment, ArrayList arrayList, boolean z) {
        this.fragment = buyFragment;
        this.list = arrayList;
        this.useTimeFormat = z;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Guards the index: with 3 candles, a value of 2.7 passes and truncates to index 2, while
        // 3.0 fails and gets an empty label.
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
