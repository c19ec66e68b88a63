/*
 * Axis formatter for TimeChartFragment that returns an empty string for every value, so the axis
 * it is set on shows no labels.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

class VolumeAxisFormatter implements IAxisValueFormatter {
    final TimeChartFragment fragment;

    VolumeAxisFormatter(TimeChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return "";
    }
}
