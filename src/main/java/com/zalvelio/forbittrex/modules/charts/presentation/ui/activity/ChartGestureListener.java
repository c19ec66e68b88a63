/*
 * Listens for touch gestures on the candle chart and ignores all of them except panning, which it
 * forwards to the owning activity so the volume chart follows the candle chart's horizontal
 * scroll.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

class ChartGestureListener implements OnChartGestureListener {

        final MarketChartActivity activity;

        ChartGestureListener(MarketChartActivity activity) {
            this.activity = activity;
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
            // Runs while the candle chart is dragged; the volume chart has touch and drag disabled
            // in showLoading, so without this call its bars would stay put while the candles
            // scroll.
            activity.syncVolumeChart();
        }
    }
