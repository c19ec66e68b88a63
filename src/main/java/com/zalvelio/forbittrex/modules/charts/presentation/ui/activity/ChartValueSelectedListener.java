/*
 * Mirrors a tapped candle into the activity's readout labels and the volume chart's highlight, and
 * clears both when the selection is removed. It relies on the activity's candles list, whose
 * indices equal the chart entries' X values as showChart assigns them, and on the shared
 * timeOffset and dateTimeFormat.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import app.trading.model2.Candle;
import app.util.AppHelper;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.Date;

class ChartValueSelectedListener implements OnChartValueSelectedListener {

        final MarketChartActivity activity;

        ChartValueSelectedListener(MarketChartActivity activity){
            this.activity = activity;
        }

        // Called when a value has been selected inside the chart.
        @Override
        public void onValueSelected(Entry e, Highlight h) {
            float x = e.getX();
            // X is the candle's list index, so selections at or past the list's end are ignored;
            // e.g. x = 5 with five candles returns here.
            if (activity.candles == null || activity.candles.size() <= x) {
                return;
            }

            Candle candle = activity.candles.get((int)x);

            activity.mOpenValueLabel.setText(AppHelper.formatPrice(candle.getOpen()));
            activity.mCloseValueLabel.setText(AppHelper.formatPrice(candle.getClose()));
            activity.mHighValueLabel.setText(AppHelper.formatPrice(candle.getHigh()));
            activity.mLowValueLabel.setText(AppHelper.formatPrice(candle.getLow()));
            activity.mVolumeValueLabel.setText(AppHelper.formatPrice(candle.getVolume()));
            Date date = null;

            try {
                // The timestamp is shifted by timeOffset, the time zone offset in milliseconds set
                // in onCreate; a candle without a timestamp shows the current time instead.
                if (candle.getTimestamp() != null){
                    date = new Date(candle.getTimestamp().getTime()
                            + activity.timeOffset);
                }else{
                    date = new Date();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

            activity.mDateValueLabel.setText(activity.dateTimeFormat.format(date));

            // Highlights the bar at the same X on the volume chart; the false flag stops that call
            // from firing a selection callback of its own.
            activity.mVolumeChart.highlightValue(x, 0, false);
        }

        // Called when nothing has been selected or an "un-select" has been made.
        @Override
        public void onNothingSelected() {
            activity.mOpenValueLabel.setText("-");
            activity.mCloseValueLabel.setText("-");
            activity.mHighValueLabel.setText("-");
            activity.mLowValueLabel.setText("-");
            activity.mVolumeValueLabel.setText("-");
            activity.mDateValueLabel.setText("-");

            activity.mVolumeChart.highlightValues(null); // set no highlight
        }
    }
