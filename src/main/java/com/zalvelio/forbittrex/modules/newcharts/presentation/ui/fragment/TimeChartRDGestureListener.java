/*
 * Chart gesture callback for TimeChartRDFragment whose only active hook is panning. Every
 * translate gesture calls the fragment's syncVolumeChartMatrix so the volume chart keeps up with
 * the price chart. The other callbacks, scaling included, have empty bodies and change nothing.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

class TimeChartRDGestureListener implements OnChartGestureListener {
    final TimeChartRDFragment fragment;

    TimeChartRDGestureListener(TimeChartRDFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {

    }

    @Override
    public void onChartLongPressed(MotionEvent me) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {

    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
        // Called for each translate event during a drag, so the volume chart is re-synced step by
        // step rather than once when the gesture ends.
        fragment.syncVolumeChartMatrix();
    }
}
