// Stand-in for MPAndroidChart's CandleStickChart (library not served): draws each candle as a
// high-low line and an open-close body, coloured rising, falling or neutral.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.ICandleDataSet;

/**
 * Draws each visible candle as a shadow line from high to low, then an open-close body that
 * collapses to a horizontal line when open equals close.
 */
public class CandleStickChart extends BarLineChartBase<ChartData<ICandleDataSet>> {

    public CandleStickChart(Context context) {
        super(context);
    }

    public CandleStickChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CandleStickChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected float getXPadding() {
        return 0.5f;
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (ICandleDataSet set : data.getDataSets()) {
            YAxis axis = getAxis(set.getAxisDependency());
            float halfBody = 0.5f - set.getBarSpace();
            for (int i = 0; i < set.getEntryCount(); i++) {
                CandleEntry e = set.getEntryForIndex(i);
                if (!isVisibleX(e.getX())) {
                    continue;
                }
                int color;
                Paint.Style style;
                if (e.getClose() > e.getOpen()) {
                    color = set.getIncreasingColor();
                    style = set.getIncreasingPaintStyle();
                } else if (e.getClose() < e.getOpen()) {
                    color = set.getDecreasingColor();
                    style = set.getDecreasingPaintStyle();
                } else {
                    color = set.getNeutralColor();
                    style = Paint.Style.STROKE;
                }
                float center = xToPixel(e.getX());
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(dp(set.getShadowWidth()));
                paint.setColor(set.getShadowColor(color));
                canvas.drawLine(center, yToPixel(e.getHigh(), axis), center, yToPixel(e.getLow(), axis), paint);

                float left = xToPixel(e.getX() - halfBody);
                float right = xToPixel(e.getX() + halfBody);
                float top = yToPixel(Math.max(e.getOpen(), e.getClose()), axis);
                float bottom = yToPixel(Math.min(e.getOpen(), e.getClose()), axis);
                paint.setColor(color);
                paint.setStyle(style);
                paint.setStrokeWidth(dp(1f));
                if (top == bottom) {
                    canvas.drawLine(left, top, right, top, paint);
                } else {
                    canvas.drawRect(left, top, right, bottom, paint);
                }
            }
        }
    }
}
