/*
 * Axis formatter that returns an empty string for every value, hiding the tick labels on whichever
 * of TimeChartRDFragment's chart axes it is assigned to.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class TimeChartRDEmptyAxisFormatter implements IAxisValueFormatter {
    final TimeChartRDFragment fragment;

    TimeChartRDEmptyAxisFormatter(TimeChartRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
