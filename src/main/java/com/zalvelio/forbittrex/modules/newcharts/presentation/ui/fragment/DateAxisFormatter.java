/*
 * Turns x-axis positions of TimeChartFragment's chart into time or day labels by treating each
 * position as an index into the candle list given at construction. Positions at or past the end of
 * the list get an empty label.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class DateAxisFormatter implements IAxisValueFormatter {
    final TimeChartFragment fragment;
    final ArrayList list;
    final boolean useDateFormat;


    DateAxisFormatter(TimeChartFragment fragment, ArrayList list, boolean useDateFormat) {
        this.fragment = fragment;
        this.list = list;
        this.useDateFormat = useDateFormat;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        String formattedValue = "";
        // The value is compared as a float and then truncated, so 4.9 reads candle 4 when the list
        // holds at least 5 items.
        if (list.size() > value) {
            Candle candle = (Candle) list.get((int) value);
            Date date = null;
            try {
                date = candle.getTimestamp();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // useDateFormat true picks the fragment's timeFormat; false picks its dayFormat.
            formattedValue = useDateFormat ? fragment.timeFormat.format(date) : fragment.dayFormat.format(date);
        }
        return formattedValue;
    }
}
