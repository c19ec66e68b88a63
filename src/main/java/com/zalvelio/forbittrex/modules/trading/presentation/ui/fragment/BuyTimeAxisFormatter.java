/*
 * Labels chart axis entries for the buy fragment. It reads the candle at the truncated axis value
 * and formats its timestamp with a time or date format held by the fragment.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

import app.trading.model2.Candle;

class BuyTimeAxisFormatter implements IAxisValueFormatter {
    final BuyFragment fragment;
    final ArrayList list;
    /**
     * Chosen at construction: true formats with fragment.timeFormat, false with
     * fragment.dateFormat.
     */
    final boolean useTimeFormat;

    BuyTimeAxisFormatter(BuyFragment buyFragment, ArrayList arrayList, boolean z) {
        this.fragment = buyFragment;
        this.list = arrayList;
        this.useTimeFormat = z;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // The float is compared against the list size before truncating: 4 candles and value 3.9
        // give index 3, while 4.0 skips straight to the empty label.
        if (this.list.size() > value) {
            Candle candle = (Candle) this.list.get((int) value);
            try {
                Date currentDate = candle.getTimestamp();
                return this.useTimeFormat ? this.fragment.timeFormat.format(currentDate) : fragment.dateFormat.format(currentDate);
            } catch (Exception x) {
                x.printStackTrace();
            }
        }
        return "";
    }
}
