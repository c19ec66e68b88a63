/*
 * Connects MarketChartActivity's view fields to the views of its inflated layout, one lookup per
 * field by resource ID, and clears them again on unbind. The constructor runs when
 * ButterKnife.bind(this) is called in onCreate, and onDestroy calls unbind through the Unbinder
 * the activity keeps. Each lookup is a required one, so a layout lacking an ID, or holding a view
 * of another type, fails at bind time instead of leaving a null field.
 */
package com.zalvelio.forbittrex.modules.charts.presentation.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;

import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class MarketChartActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here marks the binding as already cleared.
   */
  private MarketChartActivity target;

  public MarketChartActivity_ViewBinding(MarketChartActivity target, View source) {
    this.target = target;

    // The string argument names the field for the error message raised when the lookup fails.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mChart = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mVolumeChart = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.volumeChart, "field 'mVolumeChart'", BarChart.class);
    target.mOpenValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.openValueLabel, "field 'mOpenValueLabel'", TextView.class);
    target.mCloseValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.closeValueLabel, "field 'mCloseValueLabel'", TextView.class);
    target.mHighValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.highValueLabel, "field 'mHighValueLabel'", TextView.class);
    target.mLowValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lowValueLabel, "field 'mLowValueLabel'", TextView.class);
    target.mVolumeValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.volumeValueLabel, "field 'mVolumeValueLabel'", TextView.class);
    target.mDateValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.dateValueLabel, "field 'mDateValueLabel'", TextView.class);
    target.mLastValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastValueLabel, "field 'mLastValueLabel'", TextView.class);
    target.mBidValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.bidValueLabel, "field 'mBidValueLabel'", TextView.class);
    target.mAskValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.askValueLabel, "field 'mAskValueLabel'", TextView.class);
    // mLastBigValueView is declared as a plain View, so it is looked up without a type check.
    target.mLastBigValueView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.lastBigValueView, "field 'mLastBigValueView'");
    target.mLastBigValueLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastBigValueLabel, "field 'mLastBigValueLabel'", TextView.class);
    target.mLastBigValueFiat = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.lastBigValueFiat, "field 'mLastBigValueFiat'", TextView.class);
  }

  @Override
  public void unbind() {
    MarketChartActivity target = this.target;
    // A second unbind throws IllegalStateException; the activity calls unbind once, from
    // onDestroy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Nulling each field lets the views go with the destroyed activity's layout and makes the
    // activity's null guards in showChart, showPrice and showPrices return early.
    target.mToolbar = null;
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
  }
}
