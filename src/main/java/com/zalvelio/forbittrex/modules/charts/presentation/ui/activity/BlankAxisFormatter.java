/*
 * Supplies an axis label formatter that returns an empty label for every value; showChart installs
 * it on the volume chart's X axis, so dates appear only under the candle chart.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class BlankAxisFormatter implements IAxisValueFormatter {

        final MarketChartActivity activity;

        BlankAxisFormatter(MarketChartActivity activity){
            this.activity = activity;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            String formattedDate = "";
            return formattedDate;
        }
    }
