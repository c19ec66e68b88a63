/*
 * ButterKnife binding for NewChartsRDActivity, created when the activity calls ButterKnife.bind
 * and kept as its Unbinder. The constructor looks up each view by id, stores it into the
 * activity's package-visible fields and installs click listeners on six buttons. unbind reverses
 * all of it. Required lookups throw when an id is missing from the layout, and the quoted
 * description names the affected field or method in that error.
 */
package com.zalvelio.forbittrex.modules.newcharts.presentation.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class NewChartsRDActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private NewChartsRDActivity target;

  /**
   * Each clickable view is also kept here so unbind can detach its listener. The back button has
   * no field on the activity and lives only in this binding.
   */
  private View orderBookButtonView;

  private View lastTradesButtonView;

  private View timechartButtonView;

  private View analysisButtonView;

  private View chartDetailButtonView;

  private View backButtonView;

  /**
   * source is the root searched for each id. Every listener object receives both this binding and
   * the activity.
   */
  public NewChartsRDActivity_ViewBinding(final NewChartsRDActivity target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ViewGroup.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mMarketIcon = Utils.findRequiredViewAsType(source, R.id.marketIcon, "field 'mMarketIcon'", ImageView.class);
    target.mMarketTitle = Utils.findRequiredViewAsType(source, R.id.marketTitle, "field 'mMarketTitle'", TextView.class);
    target.mTradingMarketTitle = Utils.findRequiredViewAsType(source, R.id.tradingMarketTitle, "field 'mTradingMarketTitle'", TextView.class);
    target.mCurrencyLong = Utils.findRequiredViewAsType(source, R.id.currencyLong, "field 'mCurrencyLong'", TextView.class);
    // Clickable views are found untyped and then cast, so one reference can take the listener,
    // fill the activity field and be stored for unbind.
    view = Utils.findRequiredView(source, R.id.orderBookButton, "field 'mOrderBookButton' and method 'onOrderBookButtonPressed'");
    target.mOrderBookButton = Utils.castView(view, R.id.orderBookButton, "field 'mOrderBookButton'", ViewGroup.class);
    orderBookButtonView = view;
    view.setOnClickListener(new OrderBookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.timechartButton, "field 'mTimechartButton' and method 'onTimeChartButtonPressed'");
    target.mTimechartButton = Utils.castView(view, R.id.timechartButton, "field 'mTimechartButton'", ViewGroup.class);
    timechartButtonView = view;
    view.setOnClickListener(new TimeChartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.lastTradesButton, "field 'mLastTradesButton' and method 'onLastTradesButtonPressed'");
    target.mLastTradesButton = Utils.castView(view, R.id.lastTradesButton, "field 'mLastTradesButton'", ViewGroup.class);
    lastTradesButtonView = view;
    view.setOnClickListener(new LastTradesClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.analysisButton, "field 'mAnalysisButton' and method 'onAnalysisButtonPressed'");
    target.mAnalysisButton = Utils.castView(view, R.id.analysisButton, "field 'mAnalysisButton'", ViewGroup.class);
    analysisButtonView = view;
    view.setOnClickListener(new AnalysisClickListener(this, target));
    target.mSymbolValuesView = Utils.findRequiredViewAsType(source, R.id.symbolValuesView, "field 'mSymbolValuesView'", ViewGroup.class);
    target.mCurrentValue = Utils.findRequiredViewAsType(source, R.id.currentValue, "field 'mCurrentValue'", TextView.class);
    target.mCurrentValueFiat = Utils.findRequiredViewAsType(source, R.id.currentValueFiat, "field 'mCurrentValueFiat'", TextView.class);
    target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.arrowImage, "field 'mArrowImage'", ImageView.class);
    target.mVolValue = Utils.findRequiredViewAsType(source, R.id.volValue, "field 'mVolValue'", TextView.class);
    target.mIncreaseValue = Utils.findRequiredViewAsType(source, R.id.increaseValue, "field 'mIncreaseValue'", TextView.class);
    target.mIncreasePerc = Utils.findRequiredViewAsType(source, R.id.increasePerc, "field 'mIncreasePerc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chartDetailButton, "field 'mChartDetailButton' and method 'onChartDetailButtonPressed'");
    target.mChartDetailButton = Utils.castView(view, R.id.chartDetailButton, "field 'mChartDetailButton'", ImageView.class);
    chartDetailButtonView = view;
    view.setOnClickListener(new ChartDetailClickListener(this, target));
    // mAnalysisView is bound as a plain View, with no cast.
    target.mAnalysisView = Utils.findRequiredView(source, R.id.analysisView, "field 'mAnalysisView'");
    // The back button is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackButtonPressed'");
    backButtonView = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind() {
    NewChartsRDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, which the null checks in its later callbacks
    // depend on.
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mMarketIcon = null;
    target.mMarketTitle = null;
    target.mTradingMarketTitle = null;
    target.mCurrencyLong = null;
    target.mOrderBookButton = null;
    target.mTimechartButton = null;
    target.mLastTradesButton = null;
    target.mAnalysisButton = null;
    target.mSymbolValuesView = null;
    target.mCurrentValue = null;
    target.mCurrentValueFiat = null;
    target.mArrowImage = null;
    target.mVolValue = null;
    target.mIncreaseValue = null;
    target.mIncreasePerc = null;
    target.mChartDetailButton = null;
    target.mAnalysisView = null;

    // Removing each listener drops the listener objects, which hold the activity, from the views.
    orderBookButtonView.setOnClickListener(null);
    orderBookButtonView = null;
    timechartButtonView.setOnClickListener(null);
    timechartButtonView = null;
    lastTradesButtonView.setOnClickListener(null);
    lastTradesButtonView = null;
    analysisButtonView.setOnClickListener(null);
    analysisButtonView = null;
    chartDetailButtonView.setOnClickListener(null);
    chartDetailButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
