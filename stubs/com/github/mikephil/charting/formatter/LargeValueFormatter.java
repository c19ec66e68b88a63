// Stand-in for MPAndroidChart's LargeValueFormatter (library not served): labels large numbers
// with a thousands suffix, e.g. 1500 as "1.5k" and 2000000 as "2m".
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class LargeValueFormatter implements IAxisValueFormatter {

    private static final String[] SUFFIXES = {"", "k", "m", "b", "t"};
    private final DecimalFormat format = new DecimalFormat("###.#");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        double number = value;
        int step = 0;
        while (Math.abs(number) >= 1000 && step < SUFFIXES.length - 1) {
            number /= 1000;
            step++;
        }
        return format.format(number) + SUFFIXES[step];
    }
}
