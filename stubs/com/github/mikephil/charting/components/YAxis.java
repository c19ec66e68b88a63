// Stand-in for MPAndroidChart's YAxis (library not served): a vertical axis on the left or right,
// with the free space kept above and below the data and the width bounds of its label column.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/**
 * Pads the data range by the top and bottom percentages unless that end is fixed, then sizes the
 * label column from the longest label plus 10 dp.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency { LEFT, RIGHT }

    public enum YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    private final AxisDependency dependency;
    private YAxisLabelPosition position = YAxisLabelPosition.OUTSIDE_CHART;
    private float spaceTop = 10f;
    private float spaceBottom = 10f;
    private float minWidth = 0f;
    private float maxWidth = Float.POSITIVE_INFINITY;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public YAxisLabelPosition getLabelPosition() {
        return position;
    }

    /** Space above the data, in percent of the data's range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    /** Space below the data, in percent of the data's range. */
    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    /** Width bounds of the label column, in dp. */
    public void setMinWidth(float width) {
        minWidth = width;
    }

    public void setMaxWidth(float width) {
        maxWidth = width;
    }

    @Override
    public void computeAxis(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        float min = hasCustomMinimum() ? dataMin : dataMin - range * spaceBottom / 100f;
        float max = hasCustomMaximum() ? dataMax : dataMax + range * spaceTop / 100f;
        super.computeAxis(min, max);
    }

    /** Width of the label column: the longest label and some margin, within the width bounds. */
    public float getRequiredWidth(Paint paint) {
        paint.setTextSize(getTextSize());
        paint.setTypeface(getTypeface());
        float width = paint.measureText(getLongestLabel()) + dp(10f);
        return Math.max(dp(minWidth), Math.min(dp(maxWidth), width));
    }
}
