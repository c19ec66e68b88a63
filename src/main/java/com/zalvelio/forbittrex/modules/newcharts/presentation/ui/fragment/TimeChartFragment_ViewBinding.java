/*
 * Connects TimeChartFragment's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id and assigns it to the matching
 * fragment field. unbind nulls those same fields and forgets the fragment. It can run only once
 * per binding.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.profittrading.forkraken.R;

import butterknife.internal.Utils;

public class TimeChartFragment_ViewBinding implements Unbinder {
  private TimeChartFragment target;

  /**
   * The lookups run in a fixed order, and if any id is missing from source, the lookup throws, so
   * the field names in the strings identify which view was absent.
   */
  public TimeChartFragment_ViewBinding(TimeChartFragment target, View source) {
    this.target = target;

    // The AsType lookups also cast to the given class, so a layout view of the wrong type fails
    // here rather than at first use.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mVolumeChart = Utils.findRequiredViewAsType(source, R.id.volumeChart, "field 'mVolumeChart'", BarChart.class);
    target.mOpenValueLabel = Utils.findRequiredViewAsType(source, R.id.openValueLabel, "field 'mOpenValueLabel'", TextView.class);
    target.mCloseValueLabel = Utils.findRequiredViewAsType(source, R.id.closeValueLabel, "field 'mCloseValueLabel'", TextView.class);
    target.mHighValueLabel = Utils.findRequiredViewAsType(source, R.id.highValueLabel, "field 'mHighValueLabel'", TextView.class);
    target.mLowValueLabel = Utils.findRequiredViewAsType(source, R.id.lowValueLabel, "field 'mLowValueLabel'", TextView.class);
    target.mVolumeValueLabel = Utils.findRequiredViewAsType(source, R.id.volumeValueLabel, "field 'mVolumeValueLabel'", TextView.class);
    target.mDateValueLabel = Utils.findRequiredViewAsType(source, R.id.dateValueLabel, "field 'mDateValueLabel'", TextView.class);
    target.mLastValueLabel = Utils.findRequiredViewAsType(source, R.id.lastValueLabel, "field 'mLastValueLabel'", TextView.class);
    target.mBidValueLabel = Utils.findRequiredViewAsType(source, R.id.bidValueLabel, "field 'mBidValueLabel'", TextView.class);
    target.mAskValueLabel = Utils.findRequiredViewAsType(source, R.id.askValueLabel, "field 'mAskValueLabel'", TextView.class);
    // These two are bound as plain View, because the fragment only toggles their visibility.
    target.mLastBigValueView = Utils.findRequiredView(source, R.id.lastBigValueView, "field 'mLastBigValueView'");
    target.mLastBigValueLabel = Utils.findRequiredViewAsType(source, R.id.lastBigValueLabel, "field 'mLastBigValueLabel'", TextView.class);
    target.mLastBigValueFiat = Utils.findRequiredViewAsType(source, R.id.lastBigValueFiat, "field 'mLastBigValueFiat'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
  }

  /**
   * The fragment's null checks on mChart, mLoadingView and mLastBigValueView depend on these
   * assignments to null.
   */
  @Override
  public void unbind() {
    TimeChartFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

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
