/*
 * Connects a TimeChartRDFragment to its inflated layout. The constructor finds each view by
 * resource id, stores it in the matching fragment field, and wires the indicators button to a
 * debounced click listener. unbind reverses this by nulling every field and detaching the
 * listener. It works only once; a second call throws. The binding keeps the fragment in target and
 * the button in indicatorsButton so that unbind can reach them later.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.CandleStickChart;
import com.zalvelio.forbittrex.modules.utils.widget.CustomWebView;
import com.profittrading.forkraken.R;

public class TimeChartRDFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private TimeChartRDFragment target;

  /**
   * Kept only so unbind can remove the click listener it was given.
   */
  private View indicatorsButton;

  /**
   * source is the root view to search. Every lookup is required, so a layout that lacks any of
   * these ids makes construction fail with an exception naming the field.
   */
  public TimeChartRDFragment_ViewBinding(final TimeChartRDFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    // The AsType variants also cast the view they find and fail, naming the field, if its class
    // does not match; for example, a timeChartRD view that is not a CandleStickChart fails here.
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mTimeChartRD = Utils.findRequiredViewAsType(source, R.id.timeChartRD, "field 'mTimeChartRD'", CandleStickChart.class);
    target.mVolumeChartRD = Utils.findRequiredViewAsType(source, R.id.volumeChartRD, "field 'mVolumeChartRD'", BarChart.class);
    target.mTimePickerScrollView = Utils.findRequiredViewAsType(source, R.id.timePickerScrollView, "field 'mTimePickerScrollView'", HorizontalScrollView.class);
    target.mTimePickerView = Utils.findRequiredViewAsType(source, R.id.timePickerView, "field 'mTimePickerView'", ViewGroup.class);
    target.mTickOpenValue = Utils.findRequiredViewAsType(source, R.id.tickOpenValue, "field 'mTickOpenValue'", TextView.class);
    target.mTickCloseValue = Utils.findRequiredViewAsType(source, R.id.tickCloseValue, "field 'mTickCloseValue'", TextView.class);
    target.mTickHighValue = Utils.findRequiredViewAsType(source, R.id.tickHighValue, "field 'mTickHighValue'", TextView.class);
    target.mTickLowValue = Utils.findRequiredViewAsType(source, R.id.tickLowValue, "field 'mTickLowValue'", TextView.class);
    target.mTickVolValue = Utils.findRequiredViewAsType(source, R.id.tickVolValue, "field 'mTickVolValue'", TextView.class);
    target.mTickerDateValue = Utils.findRequiredViewAsType(source, R.id.tickerDateValue, "field 'mTickerDateValue'", TextView.class);
    target.mOpen24hValueRD = Utils.findRequiredViewAsType(source, R.id.open24hValueRD, "field 'mOpen24hValueRD'", TextView.class);
    target.mLow24hValueRD = Utils.findRequiredViewAsType(source, R.id.low24hValueRD, "field 'mLow24hValueRD'", TextView.class);
    target.mHigh24hValueRD = Utils.findRequiredViewAsType(source, R.id.high24hValueRD, "field 'mHigh24hValueRD'", TextView.class);
    target.mVolMarketLabelRD = Utils.findRequiredViewAsType(source, R.id.volMarketLabelRD, "field 'mVolMarketLabelRD'", TextView.class);
    target.mVolMarketValueRD = Utils.findRequiredViewAsType(source, R.id.volMarketValueRD, "field 'mVolMarketValueRD'", TextView.class);
    target.mBidValueRD = Utils.findRequiredViewAsType(source, R.id.bidValueRD, "field 'mBidValueRD'", TextView.class);
    target.mAskValueRD = Utils.findRequiredViewAsType(source, R.id.askValueRD, "field 'mAskValueRD'", TextView.class);
    target.mBasicChartView = Utils.findRequiredView(source, R.id.basicChartView, "field 'mBasicChartView'");
    target.mAdvancedChartView = Utils.findRequiredView(source, R.id.advancedChartView, "field 'mAdvancedChartView'");
    target.mChartWebView = Utils.findRequiredViewAsType(source, R.id.chartWebView, "field 'mChartWebView'", CustomWebView.class);
    // The description names the handler method instead of a field, so a missing button is reported
    // against onIndicatorsButtonClicked.
    view = Utils.findRequiredView(source, R.id.indicatorsButton, "method 'onIndicatorsButtonClicked'");
    indicatorsButton = view;
    // The listener forwards debounced clicks on this button to target.onIndicatorsButtonClicked.
    view.setOnClickListener(new IndicatorsButtonClickListener(this, target));
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared so the rest of the method can still reach the
    // fragment.
    TimeChartRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's references to the bound views. Any fragment
    // code that runs after unbind must expect them to be null.
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mTimeChartRD = null;
    target.mVolumeChartRD = null;
    target.mTimePickerScrollView = null;
    target.mTimePickerView = null;
    target.mTickOpenValue = null;
    target.mTickCloseValue = null;
    target.mTickHighValue = null;
    target.mTickLowValue = null;
    target.mTickVolValue = null;
    target.mTickerDateValue = null;
    target.mOpen24hValueRD = null;
    target.mLow24hValueRD = null;
    target.mHigh24hValueRD = null;
    target.mVolMarketLabelRD = null;
    target.mVolMarketValueRD = null;
    target.mBidValueRD = null;
    target.mAskValueRD = null;
    target.mBasicChartView = null;
    target.mAdvancedChartView = null;
    target.mChartWebView = null;

    // Detaching the listener also drops the button's hold on the listener, which references both
    // this binding and the fragment.
    indicatorsButton.setOnClickListener(null);
    indicatorsButton = null;
  }
}
