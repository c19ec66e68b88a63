/*
 * Turns an X value of the candle chart into a date or time label for the candle at that index. The
 * pattern depends on the activity's currency and interval: for BTC or USDT the showTime flag,
 * which showChart passes as its isFiat argument, picks time of day over day labels; for any other
 * currency the interval string decides.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import app.trading.model2.Candle;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.Date;

class DateAxisFormatter implements IAxisValueFormatter {

        final MarketChartActivity activity;
        final ArrayList candles;
        final boolean showTime;

        DateAxisFormatter(MarketChartActivity activity,
                          ArrayList candles, boolean showTime){
            this.activity = activity;
            this.candles = candles;
            this.showTime = showTime;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formattedDate = "";
            // Values at or past the list's end get an empty label; showChart sets the axis maximum
            // to the last index plus one, so that extra slot stays blank.
            if(candles.size() > value){
                Candle candle = (Candle) candles.get((int) value);
                Date date = null;

                try {
                    // The raw timestamp is used here, with no timeOffset added.
                    date = candle.getTimestamp();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (activity.currency.equalsIgnoreCase("BTC") || activity.currency.equalsIgnoreCase("USDT")) {
                    if(showTime) {
                        formattedDate = activity.timeFormat.format(date);
                    } else {
                        formattedDate = activity.dayFormat.format(date);
                    }
                } else {
                    // These branches map "1" through "30" to HH:mm and "60" or "" to dd-MM-yy;
                    // when no branch matches, the label stays empty.
                    if (activity.interval == "1") {
                        formattedDate = activity.timeFormat.format(date);
                    } else if (activity.interval == "5") {
                        formattedDate = activity.timeFormat.format(date);
                    } else if (activity.interval == "15") {
                        formattedDate = activity.timeFormat.format(date);
                    } else if (activity.interval == "30") {
                        formattedDate = activity.timeFormat.format(date);
                    } else if (activity.interval == "60") {
                        formattedDate = activity.dayFormat.format(date);
                    } else if (activity.interval == "") {
                        formattedDate = activity.dayFormat.format(date);
                    }
                }
            }

            return formattedDate;
        }
    }
