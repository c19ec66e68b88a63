/*
 * Turns x-axis positions of TimeChartRDFragment's chart into time or date labels by treating each
 * position as an index into the candle list given at construction. Positions at or past the end of
 * the list get an empty label.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class TimeChartRDAxisFormatter implements IAxisValueFormatter {
    final TimeChartRDFragment fragment;
    final ArrayList list;
    final boolean useDateFormat;


    TimeChartRDAxisFormatter(TimeChartRDFragment fragment, ArrayList list, boolean useDateFormat) {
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
            // useDateFormat true picks the fragment's shortTimeFormat; false picks its dateFormat.
            formattedValue = useDateFormat ? fragment.shortTimeFormat.format(date) : fragment.dateFormat.format(date);
        }
        return formattedValue;
    }
}
