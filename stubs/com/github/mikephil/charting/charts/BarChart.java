// Stand-in for MPAndroidChart's BarChart (library not served): draws each entry as a bar from zero
// to its value, the bar width given in x units by the data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Always pads by half a bar width, with 0.5 when there is no data; MPAndroidChart pads this
     * way only after setFitBars(true).
     */
    @Override
    protected float getXPadding() {
        return data == null ? 0.5f : data.getBarWidth() / 2f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = data.getBarWidth() / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (IBarDataSet set : data.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            float zero = yToPixel(Math.max(axis.getAxisMinimum(), Math.min(axis.getAxisMaximum(), 0f)), axis);
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isVisibleX(e.getX())) {
                    continue;
                }
                float top = yToPixel(e.getY(), axis);
                paint.setColor(set.getColor(i));
                canvas.drawRect(xToPixel(e.getX() - half), Math.min(top, zero),
                        xToPixel(e.getX() + half), Math.max(top, zero), paint);
            }
        }
    }
}
