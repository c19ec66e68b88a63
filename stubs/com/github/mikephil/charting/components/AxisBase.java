// Stand-in for MPAndroidChart's AxisBase (library not served): an axis's range, label positions,
// formatter and line settings. The chart sets the range from its data and reads the rest to draw.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Keeps an axis's range, label values and drawing settings; computeAxis fills in the range and
 * labels, and resets the default format to the label step's decimals.
 */
public abstract class AxisBase extends ComponentBase {

    private IAxisValueFormatter valueFormatter;
    private DecimalFormat defaultFormat = new DecimalFormat("0");
    private boolean drawGridLines = true;
    private int gridColor = Color.GRAY;
    private float gridLineWidth = 1f;
    private boolean drawAxisLine = true;
    private int axisLineColor = Color.GRAY;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private int labelCount = 6;
    private boolean forceLabels;
    private Float customMinimum;
    private Float customMaximum;

    // Range and label values, set by computeAxis.
    private float axisMinimum;
    private float axisMaximum;
    private float[] entries = new float[0];

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return valueFormatter != null ? valueFormatter.getFormattedValue(value, this) : defaultFormat.format(value);
    }

    /** The widest label text of the current range. */
    public String getLongestLabel() {
        String longest = "";
        for (float value : entries) {
            String label = getFormattedLabel(value);
            if (label != null && label.length() > longest.length()) {
                longest = label;
            }
        }
        return longest;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return dp(gridLineWidth);
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    /** Smallest step between two labels; setting it switches it on. */
    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    /** Number of labels (2 to 25); force puts exactly that many, evenly, from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setAxisMinimum(float min) {
        customMinimum = min;
    }

    public void setAxisMaximum(float max) {
        customMaximum = max;
    }

    /** Sets the range from the data's bounds, the given bounds giving way to the fixed ones. */
    public void computeAxis(float dataMin, float dataMax) {
        axisMinimum = customMinimum != null ? customMinimum : dataMin;
        axisMaximum = customMaximum != null ? customMaximum : dataMax;
        // The library widens an empty range by one on both ends, even when an end is fixed; here a
        // fixed minimum stays, and a reversed range also becomes min..min+1 (data 5..5 with no
        // fixed end gives 4..6).
        if (axisMaximum - axisMinimum <= 0f) {
            axisMaximum = axisMinimum + 1f;
            if (customMinimum == null) {
                axisMinimum -= 1f;
            }
        }
        computeLabels(axisMinimum, axisMaximum);
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public float[] getEntries() {
        return entries;
    }

    boolean hasCustomMinimum() {
        return customMinimum != null;
    }

    boolean hasCustomMaximum() {
        return customMaximum != null;
    }

    /** Label values between min and max, on a round step. */
    public void computeLabels(float min, float max) {
        double range = max - min;
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            entries = new float[0];
            return;
        }
        double interval;
        if (forceLabels) {
            interval = range / (labelCount - 1);
            entries = new float[labelCount];
            for (int i = 0; i < labelCount; i++) {
                entries[i] = (float) (min + i * interval);
            }
        } else {
            interval = range / labelCount;
            if (granularityEnabled) {
                interval = Math.max(interval, granularity);
            }
            double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
            double normal = interval / magnitude;
            // The step rounds up to 1, 2, 5 or 10 times a power of ten (0..100 with six labels:
            // 16.7 becomes 20), whereas the library keeps one significant digit and only lifts a
            // leading digit above 5 to the next power of ten.
            interval = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
            double first = Math.ceil(min / interval) * interval;
            int count = (int) Math.floor((max - first) / interval + 1e-6) + 1;
            entries = new float[Math.max(0, count)];
            for (int i = 0; i < entries.length; i++) {
                entries[i] = (float) (first + i * interval);
            }
        }
        int digits = (int) Math.max(0, Math.ceil(-Math.log10(interval)));
        StringBuilder pattern = new StringBuilder("#,##0");
        if (digits > 0) {
            pattern.append('.');
            for (int i = 0; i < digits; i++) {
                pattern.append('0');
            }
        }
        defaultFormat = new DecimalFormat(pattern.toString());
    }
}
