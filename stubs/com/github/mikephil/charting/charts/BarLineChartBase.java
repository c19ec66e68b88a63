// Stand-in for MPAndroidChart's BarLineChartBase (library not served): the base of the candle, bar
// and line chart views. It keeps the data, the axes, the legend and description settings and the
// listeners, and draws plainly in onDraw: grid, data (by the subclass), selection, axis lines and
// labels. The x window is set by the visible-range settings, moveViewToX and horizontal drags; the
// y axes fit the data (of the visible window when auto scale is on). Taps select the nearest point.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    private static final int HIGHLIGHT_COLOR = Color.rgb(255, 187, 115);
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);

    protected T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Kept for its settings only: onDraw never draws a legend, unlike MPAndroidChart.
     */
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final ChartTouchListener touchListener = new ChartTouchListener(this);
    private OnChartValueSelectedListener selectionListener;
    private OnChartGestureListener gestureListener;
    private Highlight highlight;

    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean highlightPerDrag = true;
    private boolean autoScaleMinMax;
    /**
     * On by default here; MPAndroidChart leaves the grid background off unless it is turned on.
     */
    private boolean drawGridBackground = true;
    // Zoom gestures are not made by this stand-in; these settings are kept only.
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoom = true;
    private float dragDecelerationFrictionCoef = 0.9f;

    private int maxVisibleValueCount = 100;
    private float visibleXRangeMinimum;
    private float visibleXRangeMaximum;
    private float scaleMinimaX = 1f;
    private float[] customOffsets;
    private Float pendingMoveX;
    private float lowestVisibleX;
    private float highestVisibleX;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("#,##0.##");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Draws the data sets' entries of the visible x window. */
    protected abstract void drawData(Canvas canvas);

    /** Space on each side of the data's x bounds, so that bodies at the edges show whole. */
    protected float getXPadding() {
        return 0f;
    }

    // Data

    public void setData(T data) {
        this.data = data;
        highlight = null;
        notifyDataSetChanged();
        invalidate();
    }

    public T getData() {
        return data;
    }

    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    /** Takes in the data's new bounds. */
    public void notifyDataSetChanged() {
        calcMinMax();
    }

    private boolean hasEntries() {
        return data != null && data.getEntryCount() > 0;
    }

    private void calcMinMax() {
        if (hasEntries()) {
            xAxis.computeAxis(data.getXMin() - getXPadding(), data.getXMax() + getXPadding());
        } else {
            xAxis.computeAxis(0f, 1f);
        }
        computeYAxes(-Float.MAX_VALUE, Float.MAX_VALUE);
        float xRange = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float minScale = visibleXRangeMaximum > 0 ? xRange / visibleXRangeMaximum : 1f;
        float maxScale = visibleXRangeMinimum > 0 ? xRange / visibleXRangeMinimum : Float.MAX_VALUE;
        viewPortHandler.setMinMaxScaleX(Math.max(scaleMinimaX, minScale), maxScale);
    }

    private void computeYAxes(float fromX, float toX) {
        float[] left = yBounds(YAxis.AxisDependency.LEFT, fromX, toX);
        float[] right = yBounds(YAxis.AxisDependency.RIGHT, fromX, toX);
        if (left == null) {
            left = right != null ? right : new float[]{0f, 1f};
        }
        if (right == null) {
            right = left;
        }
        axisLeft.computeAxis(left[0], left[1]);
        axisRight.computeAxis(right[0], right[1]);
    }

    /** Lowest and highest y of the entries against the given axis with x from fromX to toX. */
    private float[] yBounds(YAxis.AxisDependency dependency, float fromX, float toX) {
        float[] bounds = null;
        if (data == null) {
            return null;
        }
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getAxisDependency() != dependency) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (e.getX() < fromX || e.getX() > toX) {
                    continue;
                }
                if (bounds == null) {
                    bounds = new float[]{e.getLowY(), e.getHighY()};
                } else {
                    bounds[0] = Math.min(bounds[0], e.getLowY());
                    bounds[1] = Math.max(bounds[1], e.getHighY());
                }
            }
        }
        return bounds;
    }

    // Components and settings

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    protected YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public boolean isHighlightPerDragEnabled() {
        return highlightPerDrag;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        dragDecelerationFrictionCoef = coef;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Values are written beside the entries only while fewer than this many are visible. */
    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** The widest x window shown: the chart cannot be zoomed out past it. */
    public void setVisibleXRangeMaximum(float range) {
        // The limit is kept and reapplied by every calcMinMax, so it follows new data;
        // MPAndroidChart works out the zoom limit once, from the axis range at the time of the
        // call.
        visibleXRangeMaximum = range;
        calcMinMax();
    }

    /** The narrowest x window shown: the chart cannot be zoomed in past it. */
    public void setVisibleXRangeMinimum(float range) {
        visibleXRangeMinimum = range;
        calcMinMax();
    }

    /** Smallest zoom factors; only the x factor applies here. */
    public void setScaleMinima(float scaleX, float scaleY) {
        scaleMinimaX = scaleX;
        calcMinMax();
    }

    /** Fixed margins in pixels around the content area, in place of the ones the axes need. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = new float[]{left, top, right, bottom};
        invalidate();
    }

    /** Scrolls so that x is the left edge of the content area (applied at the next draw). */
    public void moveViewToX(float x) {
        pendingMoveX = x;
        invalidate();
    }

    /** Stops any tracked touch movement; this stand-in has no fling, so nothing is kept. */
    public void resetTracking() {
    }

    // Listeners and selection

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    /** Selects the entry of the given data set nearest to x, or nothing when there is none. */
    public void highlightValue(float x, int dataSetIndex, boolean callListener) {
        IDataSet<? extends Entry> set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        int index = set == null ? -1 : set.getEntryIndex(x);
        if (index < 0) {
            select(null, null, callListener);
        } else {
            Entry e = set.getEntryForIndex(index);
            select(new Highlight(e.getX(), e.getY(), dataSetIndex), e, callListener);
        }
    }

    /** Sets the selection without telling the listener; null clears it. */
    public void highlightValues(Highlight[] highlights) {
        // Keeps only the first highlight and drops the rest; MPAndroidChart keeps and draws all of
        // them.
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public Highlight getHighlight() {
        return highlight;
    }

    /** Selects the entry nearest to a touched point and tells the listener. */
    public void highlightAtPixel(float px, float py) {
        if (!hasEntries()) {
            return;
        }
        float x = pixelToX(px);
        Entry best = null;
        int bestSet = -1;
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = data.getDataSetByIndex(i);
            int index = set.getEntryIndex(x);
            if (index < 0) {
                continue;
            }
            Entry e = set.getEntryForIndex(index);
            if (best == null || Math.abs(e.getX() - x) < Math.abs(best.getX() - x)
                    || (Math.abs(e.getX() - x) == Math.abs(best.getX() - x)
                    && Math.abs(yToPixel(e.getY(), getAxis(set.getAxisDependency())) - py)
                    < Math.abs(yToPixel(best.getY(), getAxis(data.getDataSetByIndex(bestSet).getAxisDependency())) - py))) {
                best = e;
                bestSet = i;
            }
        }
        if (best != null) {
            select(new Highlight(best.getX(), best.getY(), bestSet), best, true);
        }
    }

    private void select(Highlight h, Entry e, boolean callListener) {
        highlight = h;
        if (callListener && selectionListener != null) {
            if (h == null) {
                selectionListener.onNothingSelected();
            } else {
                selectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    // Touch

    public void translateX(float dX) {
        viewPortHandler.setTransX(viewPortHandler.getTransX() + dX);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return false;
        }
        return touchListener.onTouch(this, event);
    }

    // Mapping between values and pixels

    protected float xToPixel(float x) {
        RectF r = viewPortHandler.getContentRect();
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        return r.left + (x - xAxis.getAxisMinimum()) / range * r.width() * viewPortHandler.getScaleX()
                + viewPortHandler.getTransX();
    }

    protected float pixelToX(float px) {
        RectF r = viewPortHandler.getContentRect();
        float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
        float width = Math.max(1f, r.width() * viewPortHandler.getScaleX());
        return xAxis.getAxisMinimum() + (px - r.left - viewPortHandler.getTransX()) / width * range;
    }

    protected float yToPixel(float y, YAxis axis) {
        RectF r = viewPortHandler.getContentRect();
        return r.bottom - (y - axis.getAxisMinimum()) / (axis.getAxisMaximum() - axis.getAxisMinimum()) * r.height();
    }

    protected boolean isVisibleX(float x) {
        return x >= lowestVisibleX - 1f && x <= highestVisibleX + 1f;
    }

    protected static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    // Drawing

    private void prepare() {
        calcMinMax();
        float left = 0f, top = 0f, right = 0f, bottom = 0f;
        if (customOffsets != null) {
            left = customOffsets[0];
            top = customOffsets[1];
            right = customOffsets[2];
            bottom = customOffsets[3];
        } else {
            if (axisLeft.isEnabled() && axisLeft.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                left = axisLeft.getRequiredWidth(textPaint);
            }
            if (axisRight.isEnabled() && axisRight.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART) {
                right = axisRight.getRequiredWidth(textPaint);
            }
            if (xAxis.isEnabled()) {
                float labelHeight = xAxis.getTextSize() + dp(4f);
                if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                    bottom = labelHeight;
                } else {
                    top = labelHeight;
                }
            }
        }
        viewPortHandler.setContentRect(left, top, getWidth() - right, getHeight() - bottom);
        calcMinMax();
        if (pendingMoveX != null && viewPortHandler.getContentRect().width() > 0) {
            RectF r = viewPortHandler.getContentRect();
            float range = xAxis.getAxisMaximum() - xAxis.getAxisMinimum();
            viewPortHandler.setTransX(-(pendingMoveX - xAxis.getAxisMinimum()) / range * r.width() * viewPortHandler.getScaleX());
            pendingMoveX = null;
        }
        RectF r = viewPortHandler.getContentRect();
        lowestVisibleX = Math.max(xAxis.getAxisMinimum(), pixelToX(r.left));
        highestVisibleX = Math.min(xAxis.getAxisMaximum(), pixelToX(r.right));
        if (autoScaleMinMax) {
            computeYAxes(lowestVisibleX - getXPadding(), highestVisibleX + getXPadding());
        }
        xAxis.computeLabels(lowestVisibleX, highestVisibleX);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (!hasEntries()) {
            textPaint.setColor(Color.rgb(247, 189, 51));
            textPaint.setTextSize(dp(12f));
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        prepare();
        RectF r = viewPortHandler.getContentRect();
        paint.setStyle(Paint.Style.FILL);
        if (drawGridBackground) {
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(r, paint);
        }
        drawGrid(canvas, r);

        canvas.save();
        canvas.clipRect(r);
        drawData(canvas);
        drawHighlight(canvas, r);
        drawValues(canvas);
        canvas.restore();

        drawAxes(canvas, r);
        if (description.isEnabled() && description.getText() != null && !description.getText().isEmpty()) {
            setTextStyle(description, Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - dp(5f), getHeight() - dp(5f), textPaint);
        }
    }

    private void drawGrid(Canvas canvas, RectF r) {
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isEnabled() && xAxis.isDrawGridLinesEnabled()) {
            paint.setColor(xAxis.getGridColor());
            paint.setStrokeWidth(xAxis.getGridLineWidth());
            for (float value : xAxis.getEntries()) {
                float px = xToPixel(value);
                if (px >= r.left && px <= r.right) {
                    canvas.drawLine(px, r.top, px, r.bottom, paint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled() && axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                paint.setStrokeWidth(axis.getGridLineWidth());
                for (float value : axis.getEntries()) {
                    float py = yToPixel(value, axis);
                    canvas.drawLine(r.left, py, r.right, py, paint);
                }
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF r) {
        IDataSet<? extends Entry> set = highlight == null ? null : data.getDataSetByIndex(highlight.getDataSetIndex());
        if (set == null) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        // Fixed to the library's default highlight color; the data set's own highlight color is
        // not read, and bars get the same cross lines as other charts.
        paint.setColor(HIGHLIGHT_COLOR);
        float px = xToPixel(highlight.getX());
        float py = yToPixel(highlight.getY(), getAxis(set.getAxisDependency()));
        canvas.drawLine(px, r.top, px, r.bottom, paint);
        canvas.drawLine(r.left, py, r.right, py, paint);
    }

    private void drawValues(Canvas canvas) {
        int visible = 0;
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                if (isVisibleX(set.getEntryForIndex(i).getX())) {
                    visible++;
                }
            }
        }
        // Counts only entries inside the visible window; MPAndroidChart instead compares the
        // data's total entry count with this limit times the x zoom factor.
        if (visible >= maxVisibleValueCount) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(null);
        // Always black text with the fixed pattern of valueFormat; MPAndroidChart uses each data
        // set's value text color and value formatter.
        textPaint.setColor(Color.BLACK);
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            textPaint.setTextSize(dp(set.getValueTextSize()));
            YAxis axis = getAxis(set.getAxisDependency());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (isVisibleX(e.getX())) {
                    canvas.drawText(valueFormat.format(e.getY()), xToPixel(e.getX()),
                            yToPixel(e.getHighY(), axis) - dp(4f), textPaint);
                }
            }
        }
    }

    private void drawAxes(Canvas canvas, RectF r) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (xAxis.isEnabled()) {
            // Any position other than BOTTOM puts the line and labels above the content area;
            // MPAndroidChart places its inside and both-sided positions differently.
            boolean bottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
            float lineY = bottom ? r.bottom : r.top;
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(r.left, lineY, r.right, lineY, paint);
            }
            setTextStyle(xAxis, Paint.Align.CENTER);
            float textY = bottom ? lineY + xAxis.getTextSize() + dp(2f) : lineY - dp(4f);
            for (float value : xAxis.getEntries()) {
                float px = xToPixel(value);
                if (px >= r.left - 1f && px <= r.right + 1f) {
                    canvas.drawText(xAxis.getFormattedLabel(value), px, textY, textPaint);
                }
            }
        }
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == axisLeft;
            float lineX = left ? r.left : r.right;
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(axis.getAxisLineColor());
                canvas.drawLine(lineX, r.top, lineX, r.bottom, paint);
            }
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            boolean alignRight = left != inside;
            setTextStyle(axis, alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float textX = lineX + (alignRight ? -dp(5f) : dp(5f));
            for (float value : axis.getEntries()) {
                float py = yToPixel(value, axis);
                if (py >= r.top && py <= r.bottom) {
                    canvas.drawText(axis.getFormattedLabel(value), textX, py + axis.getTextSize() / 3f, textPaint);
                }
            }
        }
    }

    private void setTextStyle(ComponentBase component, Paint.Align align) {
        textPaint.setTextAlign(align);
        textPaint.setTextSize(component.getTextSize());
        textPaint.setTypeface(component.getTypeface());
        textPaint.setColor(component.getTextColor());
    }
}
