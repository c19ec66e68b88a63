/*
 * Produces axis labels for the sell chart from a list of candles. The axis value is cut down to an
 * index, and that candle's timestamp is formatted as a time or a date.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class SellTimeAxisFormatter implements IAxisValueFormatter {
    final SellFragment fragment;
    final ArrayList list;
    /**
     * Set once in the constructor: true picks fragment.timeFormat, false picks
     * fragment.dateFormat.
     */
    final boolean useTimeFormat;

    SellTimeAxisFormatter(SellFragment sellFragment, ArrayList arrayList, boolean z) {
        this.fragment = sellFragment;
        this.list = arrayList;
        this.useTimeFormat = z;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The comparison uses the raw float: 5 candles and value 4.2 read index 4, while 5.0
        // leaves the method returning "".
        if (this.list.size() > value) {
            Candle candle = (Candle) this.list.get((int) value);
            try {
                Date currentDate = candle.getTimestamp();
                return this.useTimeFormat ? fragment.timeFormat.format(currentDate) : fragment.dateFormat.format(currentDate);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        return "";
    }
}
