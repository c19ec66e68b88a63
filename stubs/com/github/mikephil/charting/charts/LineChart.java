// Stand-in for MPAndroidChart's LineChart (library not served): joins each set's entries with a
// line, fills below it when asked (with the fill drawable, or the fill colour, half see-through)
// and marks the entries with circles when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Joins each set's entries in list order, then fills below the line and marks the entries with
 * circles when those options are on.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        RectF r = getViewPortHandler().getContentRect();
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            Path line = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    line.moveTo(xToPixel(e.getX()), yToPixel(e.getY(), axis));
                } else {
                    line.lineTo(xToPixel(e.getX()), yToPixel(e.getY(), axis));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                // The fill always closes along the bottom of the content area, whereas the
                // library's default fill formatter closes at zero for a set that crosses zero.
                fill.lineTo(xToPixel(set.getEntryForIndex(set.getEntryCount() - 1).getX()), r.bottom);
                fill.lineTo(xToPixel(set.getEntryForIndex(0).getX()), r.bottom);
                fill.close();
                Drawable drawable = set.getFillDrawable();
                if (drawable != null) {
                    canvas.save();
                    canvas.clipPath(fill);
                    drawable.setBounds((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
                    drawable.draw(canvas);
                    canvas.restore();
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getFillColor());
                    paint.setAlpha(85);
                    canvas.drawPath(fill, paint);
                    paint.setAlpha(255);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            if (set.isDrawCirclesEnabled()) {
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float px = xToPixel(e.getX());
                    float py = yToPixel(e.getY(), axis);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getColor(i));
                    // The circle radii and the hole colour are fixed here, whereas the library
                    // reads them from the data set.
                    canvas.drawCircle(px, py, dp(4f), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(px, py, dp(2f), paint);
                    }
                }
            }
        }
    }
}
