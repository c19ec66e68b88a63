// Stand-in for MPAndroidChart's ChartTouchListener (library not served): the touch handling of a
// chart. A tap selects the nearest point; a horizontal drag scrolls the chart when dragging is on,
// or moves the selection when highlight-per-drag is on. The gesture listener hears of each.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

public class ChartTouchListener implements View.OnTouchListener {

    public enum ChartGesture { NONE, DRAG, SINGLE_TAP }

    private final BarLineChartBase<?> chart;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private float startX;
    private float lastX;
    private float lastY;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    /**
     * Only a tap and a horizontal drag are handled here. onChartLongPressed, onChartDoubleTapped,
     * onChartFling and onChartScale are never called, and there is no pinch zoom or vertical drag.
     * MPAndroidChart's bar-line touch handling reports each of those gestures.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastGesture = ChartGesture.NONE;
                startX = lastX = event.getX();
                lastY = event.getY();
                if (listener != null) {
                    listener.onChartGestureStart(event, lastGesture);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                if (lastGesture == ChartGesture.NONE && Math.abs(event.getX() - startX) > slop) {
                    lastGesture = ChartGesture.DRAG;
                }
                if (lastGesture == ChartGesture.DRAG) {
                    float dX = event.getX() - lastX;
                    float dY = event.getY() - lastY;
                    if (chart.isDragEnabled()) {
                        chart.translateX(dX);
                        if (listener != null) {
                            listener.onChartTranslate(event, dX, dY);
                        }
                    } else if (chart.isHighlightPerDragEnabled()) {
                        chart.highlightAtPixel(event.getX(), event.getY());
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (lastGesture == ChartGesture.NONE) {
                    lastGesture = ChartGesture.SINGLE_TAP;
                    chart.highlightAtPixel(event.getX(), event.getY());
                    if (listener != null) {
                        listener.onChartSingleTapped(event);
                    }
                }
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                return true;
            default:
                return false;
        }
    }
}
