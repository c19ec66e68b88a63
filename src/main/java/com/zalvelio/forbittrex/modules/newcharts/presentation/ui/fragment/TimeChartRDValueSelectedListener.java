/*
 * Fills TimeChartRDFragment's tick labels with the open, close, high, low, volume and date of the
 * candle selected on the price chart, and highlights the matching bar in the volume chart. The
 * entry's x value is the candle index, and prices use the decimals count fixed at construction.
 * When the selection is cleared, every label shows its prefix followed by a dash and the price
 * chart's highlights are removed.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Date;

import app.trading.model2.Candle;
import app.util.AppHelper;

class TimeChartRDValueSelectedListener implements OnChartValueSelectedListener {
    final TimeChartRDFragment fragment;
    /**
     * Number of decimal places passed to formatPrice for the four price labels; the volume label
     * uses formatPrice's boolean flags instead.
     */
    final int decimals;

    TimeChartRDValueSelectedListener(TimeChartRDFragment fragment, int decimals) {
        this.fragment = fragment;
        this.decimals = decimals;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float pos = e.getX();
        // Skips entries whose x lies past the end of the list; x 10.0 with 10 candles is ignored,
        // while x 9.0 reads the last candle.
        if (fragment.candles != null && fragment.candles.size() > pos) {
            Candle candle = (Candle) fragment.candles.get((int) pos);

            fragment.mTickOpenValue.setText("O: " + AppHelper.formatPrice(candle.getOpen(), decimals));
            fragment.mTickCloseValue.setText("C: " + AppHelper.formatPrice(candle.getClose(), decimals));
            fragment.mTickHighValue.setText("H: " + AppHelper.formatPrice(candle.getHigh(), decimals));
            fragment.mTickLowValue.setText("L: " + AppHelper.formatPrice(candle.getLow(), decimals));
            fragment.mTickVolValue.setText("VOL: " + AppHelper.formatPrice(candle.getVolume(), true, true));
            // If the timestamp cannot be read or formatted, the date label shows "D: -" instead of
            // text from an earlier selection.
            try {
                Date date = candle.getTimestamp();
                fragment.mTickerDateValue.setText("D: " + fragment.dateTimeFormat.format(date));
            } catch (Exception e1) {
                fragment.mTickerDateValue.setText("D: -");
                e1.printStackTrace();
            }
            // Rising candles are highlighted in volume data set 0, falling ones in data set 1
            int index = candle.getClose() >= candle.getOpen() ? 0 : 1;
            // The x is cast to a whole position, and false keeps the volume chart from notifying
            // its own selection listener.
            fragment.mVolumeChartRD.highlightValue((int) pos, index, false);
        }
    }

    @Override
    public void onNothingSelected() {
        fragment.mTickOpenValue.setText("O: -");
        fragment.mTickCloseValue.setText("C: -");
        fragment.mTickHighValue.setText("H: -");
        fragment.mTickLowValue.setText("L: -");
        fragment.mTickVolValue.setText("VOL: -");
        fragment.mTickerDateValue.setText("D: -");

        // Passing null removes every highlight on the price chart.
        fragment.mTimeChartRD.highlightValues(null);
    }
}
