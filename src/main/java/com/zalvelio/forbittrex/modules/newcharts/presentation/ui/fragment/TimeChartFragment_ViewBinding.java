package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.profittrading.forkraken.R;

import butterknife.a.c_2;

/**
 * ButterKnife.bind looks up this class by the fragment's class name plus the _ViewBinding suffix,
 * then fills the fragment's view fields from the inflated layout.
 */
public class TimeChartFragment_ViewBinding implements Unbinder {
  private TimeChartFragment target;

  public TimeChartFragment_ViewBinding(TimeChartFragment target, View source) {
    this.target = target;

    target.mChart = c_2.b(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mVolumeChart = c_2.b(source, R.id.volumeChart, "field 'mVolumeChart'", BarChart.class);
    target.mOpenValueLabel = c_2.b(source, R.id.openValueLabel, "field 'mOpenValueLabel'", TextView.class);
    target.mCloseValueLabel = c_2.b(source, R.id.closeValueLabel, "field 'mCloseValueLabel'", TextView.class);
    target.mHighValueLabel = c_2.b(source, R.id.highValueLabel, "field 'mHighValueLabel'", TextView.class);
    target.mLowValueLabel = c_2.b(source, R.id.lowValueLabel, "field 'mLowValueLabel'", TextView.class);
    target.mVolumeValueLabel = c_2.b(source, R.id.volumeValueLabel, "field 'mVolumeValueLabel'", TextView.class);
    target.mDateValueLabel = c_2.b(source, R.id.dateValueLabel, "field 'mDateValueLabel'", TextView.class);
    target.mLastValueLabel = c_2.b(source, R.id.lastValueLabel, "field 'mLastValueLabel'", TextView.class);
    target.mBidValueLabel = c_2.b(source, R.id.bidValueLabel, "field 'mBidValueLabel'", TextView.class);
    target.mAskValueLabel = c_2.b(source, R.id.askValueLabel, "field 'mAskValueLabel'", TextView.class);
    target.mLastBigValueView = c_2.a(source, R.id.lastBigValueView, "field 'mLastBigValueView'");
    target.mLastBigValueLabel = c_2.b(source, R.id.lastBigValueLabel, "field 'mLastBigValueLabel'", TextView.class);
    target.mLastBigValueFiat = c_2.b(source, R.id.lastBigValueFiat, "field 'mLastBigValueFiat'", TextView.class);
    target.mLoadingView = c_2.a(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = c_2.b(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TimeChartFragment target = this.target;
    // The target is cleared before the fields, so any later unbind call on this binding throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's null checks on these fields are what make presenter callbacks after unbind do
    // nothing.
    target.mChart = null;
    target.mVolumeChart = null;
    target.mOpenValueLabel = null;
    target.mCloseValueLabel = null;
    target.mHighValueLabel = null;
    target.mLowValueLabel = null;
    target.mVolumeValueLabel = null;
    target.mDateValueLabel = null;
    target.mLastValueLabel = null;
    target.mBidValueLabel = null;
    target.mAskValueLabel = null;
    target.mLastBigValueView = null;
    target.mLastBigValueLabel = null;
    target.mLastBigValueFiat = null;
    target.mLoadingView = null;
    target.mProgressLoading = null;
  }
}
