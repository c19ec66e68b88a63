/*
 * Keeps TimeChartFragment's OHLC, volume and date labels and the volume chart's highlight in step
 * with the selection on the price chart. The selected entry's x value serves as an index into the
 * fragment's candles list. The matching candle's values are formatted into the labels, and the
 * same x is highlighted in the volume chart. Clearing the selection resets every label to a dash
 * and removes the volume highlight.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Date;

import app.trading.model2.Candle;
import app.util.AppHelper;

class ChartValueSelectedListener implements OnChartValueSelectedListener {
    final TimeChartFragment fragment;

    ChartValueSelectedListener(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        float pos = e.getX();
        // The float comparison skips x values past the end of the list; for example, x 3.0 with 3
        // candles is ignored.
        if (this.fragment.candles != null && this.fragment.candles.size() > pos) {
            // The int cast truncates, so an x of 2.7 would read candle 2.
            Candle candle = (Candle) this.fragment.candles.get((int) pos);

            this.fragment.mOpenValueLabel.setText(AppHelper.formatPrice(candle.getOpen()));
            this.fragment.mCloseValueLabel.setText(AppHelper.formatPrice(candle.getClose()));
            this.fragment.mHighValueLabel.setText(AppHelper.formatPrice(candle.getHigh()));
            this.fragment.mLowValueLabel.setText(AppHelper.formatPrice(candle.getLow()));
            this.fragment.mVolumeValueLabel.setText(AppHelper.formatPrice(candle.getVolume()));

            Date date = null;
            try {
                // A candle without a timestamp falls back to the current time for the date label.
                date = candle.getTimestamp() != null ? new Date(candle.getTimestamp().getTime()) : new Date();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            this.fragment.mDateValueLabel.setText(fragment.dateTimeFormat.format(date));

            // Data set index 0 targets the volume chart's first data set, and false keeps this
            // highlight from firing the volume chart's own selection listener.
            this.fragment.mVolumeChart.highlightValue(pos, 0, false);
        }
    }

    @Override
    public void onNothingSelected() {
        this.fragment.mOpenValueLabel.setText("-");
        this.fragment.mCloseValueLabel.setText("-");
        this.fragment.mHighValueLabel.setText("-");
        this.fragment.mLowValueLabel.setText("-");
        this.fragment.mVolumeValueLabel.setText("-");
        this.fragment.mDateValueLabel.setText("-");

        // Passing null clears every highlight on the volume chart.
        this.fragment.mVolumeChart.highlightValues(null);
    }
}
