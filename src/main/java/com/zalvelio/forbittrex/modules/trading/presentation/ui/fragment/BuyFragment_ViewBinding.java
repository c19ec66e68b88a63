/*
 * Connects the buy screen's inflated layout to BuyFragment. The constructor finds each view by
 * resource ID in source and assigns it to the fragment's field. For clickable views it also keeps
 * the view in a private field and attaches a click listener built from this binding and the
 * fragment. unbind reverses both steps, nulling the fragment fields the constructor set and
 * detaching every listener. The calls must come in that order and once each: a failed lookup
 * aborts construction with an exception, and a binding cannot be reused after unbind.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

public class BuyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private BuyFragment target;

  /**
   * This and the following View fields keep the raw click-target views so unbind can remove their
   * listeners, even where the fragment holds a cast reference or, for the chart icon, no reference
   * at all.
   */
  private View buyButtonView;

  private View dismissKeyboardView;

  private View totalContainerView;

  private View lastView;

  private View bidView;

  private View askView;

  private View orderTypeInfoView;

  private View chartsIconView;

  private View orderbookIconView;

  private View openTradesIconView;

  private View chartIconView;

  /**
   * source must be the fragment's inflated layout. Utils throws IllegalStateException when an ID
   * is missing or a view is not the requested class, quoting the field or method name in the
   * message. So a layout lacking any of these views fails here rather than later with a
   * NullPointerException.
   */
  public BuyFragment_ViewBinding(final BuyFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped lookup result, which is then cast for
    // the fragment field, saved in a private field and given a listener.
    View view;
    // Views with no click handler need only findRequiredView or findRequiredViewAsType; the typed
    // variant checks and casts the class in the same call.
    target.mNormalMarketView = Utils.findRequiredView(source, R.id.normal_market_view, "field 'mNormalMarketView'");
    target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
    target.mPromotedCoinView = Utils.findRequiredView(source, R.id.promotedCoinView, "field 'mPromotedCoinView'");
    target.mPromotedCoinText = Utils.findRequiredViewAsType(source, R.id.promotedCoinText, "field 'mPromotedCoinText'", TextView.class);
    target.mUnitsValue = Utils.findRequiredViewAsType(source, R.id.unitsValue, "field 'mUnitsValue'", EditText.class);
    target.mDisablePriceView = Utils.findRequiredView(source, R.id.disablePriceView, "field 'mDisablePriceView'");
    target.mPriceValue = Utils.findRequiredViewAsType(source, R.id.priceValue, "field 'mPriceValue'", EditText.class);
    target.mTotalValue = Utils.findRequiredViewAsType(source, R.id.totalValue, "field 'mTotalValue'", EditText.class);
    target.mLastValue = Utils.findRequiredViewAsType(source, R.id.lastValue, "field 'mLastValue'", TextView.class);
    target.mBidValue = Utils.findRequiredViewAsType(source, R.id.bidValue, "field 'mBidValue'", TextView.class);
    target.mAskValue = Utils.findRequiredViewAsType(source, R.id.askValue, "field 'mAskValue'", TextView.class);
    // The description names both the field and the click method because this one view serves both;
    // castView narrows it to Button only for the fragment field.
    view = Utils.findRequiredView(source, R.id.tradingBotBuyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
    target.mBuyButton = Utils.castView(view, R.id.tradingBotBuyButton, "field 'mBuyButton'", Button.class);
    buyButtonView = view;
    // Each click listener is given this binding and the fragment, so the view keeps both reachable
    // until unbind removes the listener.
    view.setOnClickListener(new BuyButtonClickListener(this, target));
    target.mBuyInfoLabel = Utils.findRequiredViewAsType(source, R.id.buyInfoLabel, "field 'mBuyInfoLabel'", TextView.class);
    target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
    view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
    // mDismissKeyboardView is declared as a plain View, so the lookup result is stored without a
    // cast.
    target.mDismissKeyboardView = view;
    dismissKeyboardView = view;
    view.setOnClickListener(new BuyDismissKeyboardClickListener(this, target));
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mChartLoadingView = Utils.findRequiredView(source, R.id.chartLoadingView, "field 'mChartLoadingView'");
    target.mChartProgressLoading = Utils.findRequiredViewAsType(source, R.id.chartProgressLoading, "field 'mChartProgressLoading'", ProgressBar.class);
    target.mFeeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'mFeeLabel'", TextView.class);
    target.mCurrentMarketBalance = Utils.findRequiredViewAsType(source, R.id.currentMarketBalance, "field 'mCurrentMarketBalance'", TextView.class);
    target.mAmountValue = Utils.findRequiredViewAsType(source, R.id.amountValue, "field 'mAmountValue'", TextView.class);
    target.mTotalSpinner = Utils.findRequiredViewAsType(source, R.id.totalSpinner, "field 'mTotalSpinner'", CustomSelectableSpinner.class);
    view = Utils.findRequiredView(source, R.id.totalContainerView, "field 'mTotalContainerView' and method 'onTotalContainerViewClicked'");
    target.mTotalContainerView = view;
    totalContainerView = view;
    view.setOnClickListener(new BuyTotalContainerClickListener(this, target));
    target.mTotalBuyArrow = Utils.findRequiredViewAsType(source, R.id.totalBuyArrow, "field 'mTotalBuyArrow'", ImageView.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.lastView, "field 'mLastView' and method 'onLastViewClicked'");
    target.mLastView = view;
    lastView = view;
    view.setOnClickListener(new BuyLastViewClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.bidView, "field 'mBidView' and method 'onBidViewClicked'");
    target.mBidView = view;
    bidView = view;
    // BidViewClickListener passes each accepted click to target.onBidViewClicked;
    // BuyAskClickListener below does the same for onAskViewClicked.
    view.setOnClickListener(new BidViewClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.askView, "field 'mAskView' and method 'onAskViewClicked'");
    target.mAskView = view;
    askView = view;
    view.setOnClickListener(new BuyAskClickListener(this, target));
    target.mOrderTypeView = Utils.findRequiredView(source, R.id.orderTypeView, "field 'mOrderTypeView'");
    target.mOrderTypeSpinner = Utils.findRequiredViewAsType(source, R.id.orderTypeSpinner, "field 'mOrderTypeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.orderTypeInfo, "field 'mOrderTypeInfo' and method 'onOrderTypeInfoClicked'");
    // The fragment gets the info view as ImageView, while orderTypeInfoView keeps the untyped
    // reference used by unbind.
    target.mOrderTypeInfo = Utils.castView(view, R.id.orderTypeInfo, "field 'mOrderTypeInfo'", ImageView.class);
    orderTypeInfoView = view;
    view.setOnClickListener(new BuyOrderTypeInfoListener(this, target));
    target.mCustomMarketView = Utils.findRequiredView(source, R.id.custom_market_view, "field 'mCustomMarketView'");
    target.mCustomTradingMarketSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingMarketSpinner, "field 'mCustomTradingMarketSpinner'", Spinner.class);
    target.mCustomTradingCoinSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingCoinSpinner, "field 'mCustomTradingCoinSpinner'", Spinner.class);
    target.mNormalChartView = Utils.findRequiredViewAsType(source, R.id.normalChartView, "field 'mNormalChartView'", ViewGroup.class);
    target.mEnhancedChartView = Utils.findRequiredViewAsType(source, R.id.enhancedChartView, "field 'mEnhancedChartView'", ViewGroup.class);
    target.mEnhancedChart = Utils.findRequiredViewAsType(source, R.id.enhancedChart, "field 'mEnhancedChart'", CandleStickChart.class);
    target.mEnhancedChartContainer = Utils.findRequiredViewAsType(source, R.id.enhancedChartContainer, "field 'mEnhancedChartContainer'", ViewGroup.class);
    target.mEnhancedOrderbookContainer = Utils.findRequiredViewAsType(source, R.id.enhancedOrderbookContainer, "field 'mEnhancedOrderbookContainer'", ViewGroup.class);
    target.mEnhancedOpenTradesContainer = Utils.findRequiredViewAsType(source, R.id.enhancedOpenTradesContainer, "field 'mEnhancedOpenTradesContainer'", ViewGroup.class);
    target.mOrderBookChart = Utils.findRequiredViewAsType(source, R.id.orderbookChart, "field 'mOrderBookChart'", LineChart.class);
    target.mOpenTradesRecyclerView = Utils.findRequiredViewAsType(source, R.id.openTradesRecyclerView, "field 'mOpenTradesRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.chartsIconView, "field 'mChartsIconView' and method 'onEnhancedChartIconClicked'");
    // The three icon views are ViewGroups in the fragment but plain Views in this binding's own
    // fields.
    target.mChartsIconView = Utils.castView(view, R.id.chartsIconView, "field 'mChartsIconView'", ViewGroup.class);
    chartsIconView = view;
    view.setOnClickListener(new BuyFragmentEnhancedChartClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.orderbookIconView, "field 'mOrderbookIconView' and method 'onEnhancedOrderbookIconClicked'");
    target.mOrderbookIconView = Utils.castView(view, R.id.orderbookIconView, "field 'mOrderbookIconView'", ViewGroup.class);
    orderbookIconView = view;
    view.setOnClickListener(new BuyFragmentEnhancedOrderbookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.openTradesIconView, "field 'mOpenTradesIconView' and method 'onOpenTradesIconClicked'");
    target.mOpenTradesIconView = Utils.castView(view, R.id.openTradesIconView, "field 'mOpenTradesIconView'", ViewGroup.class);
    openTradesIconView = view;
    view.setOnClickListener(new BuyOpenTradesClickListener(this, target));
    target.mEnhancedChartLoadingView = Utils.findRequiredView(source, R.id.enhancedChartLoadingView, "field 'mEnhancedChartLoadingView'");
    target.mEnhancedChartProgressLoading = Utils.findRequiredViewAsType(source, R.id.enhancedChartProgressLoading, "field 'mEnhancedChartProgressLoading'", ProgressBar.class);
    // chartIcon is looked up only for its click handler, so no fragment field is set and the
    // message mentions only the method; chartIconView is the sole reference to it.
    view = Utils.findRequiredView(source, R.id.chartIcon, "method 'onChartIconClicked'");
    chartIconView = view;
    view.setOnClickListener(new BuyChartClickListener(this, target));
  }

  /**
   * Undoes the constructor and may run once per binding: the fragment loses its view references
   * and every click target loses its listener. Calling it again throws IllegalStateException.
   */
  @Override
  public void unbind() {
    BuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the check above rejects every later call.
    this.target = null;

    // Nulls the same fragment fields the constructor set, so fragment code that reads these views
    // after unbind gets null.
    target.mNormalMarketView = null;
    target.mCoinEditText = null;
    target.mProgressLoadCoin = null;
    target.mPromotedCoinView = null;
    target.mPromotedCoinText = null;
    target.mUnitsValue = null;
    target.mDisablePriceView = null;
    target.mPriceValue = null;
    target.mTotalValue = null;
    target.mLastValue = null;
    target.mBidValue = null;
    target.mAskValue = null;
    target.mBuyButton = null;
    target.mBuyInfoLabel = null;
    target.mDisableView = null;
    target.mDismissKeyboardView = null;
    target.mChart = null;
    target.mChartLoadingView = null;
    target.mChartProgressLoading = null;
    target.mFeeLabel = null;
    target.mCurrentMarketBalance = null;
    target.mAmountValue = null;
    target.mTotalSpinner = null;
    target.mTotalContainerView = null;
    target.mTotalBuyArrow = null;
    target.mMarketSpinner = null;
    target.mLastView = null;
    target.mBidView = null;
    target.mAskView = null;
    target.mOrderTypeView = null;
    target.mOrderTypeSpinner = null;
    target.mOrderTypeInfo = null;
    target.mCustomMarketView = null;
    target.mCustomTradingMarketSpinner = null;
    target.mCustomTradingCoinSpinner = null;
    target.mNormalChartView = null;
    target.mEnhancedChartView = null;
    target.mEnhancedChart = null;
    target.mEnhancedChartContainer = null;
    target.mEnhancedOrderbookContainer = null;
    target.mEnhancedOpenTradesContainer = null;
    target.mOrderBookChart = null;
    target.mOpenTradesRecyclerView = null;
    target.mChartsIconView = null;
    target.mOrderbookIconView = null;
    target.mOpenTradesIconView = null;
    target.mEnhancedChartLoadingView = null;
    target.mEnhancedChartProgressLoading = null;

    // Removing each listener breaks the link from the view to a listener holding this binding and
    // the fragment; the private reference is then dropped too.
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    dismissKeyboardView.setOnClickListener(null);
    dismissKeyboardView = null;
    totalContainerView.setOnClickListener(null);
    totalContainerView = null;
    lastView.setOnClickListener(null);
    lastView = null;
    bidView.setOnClickListener(null);
    bidView = null;
    askView.setOnClickListener(null);
    askView = null;
    orderTypeInfoView.setOnClickListener(null);
    orderTypeInfoView = null;
    chartsIconView.setOnClickListener(null);
    chartsIconView = null;
    orderbookIconView.setOnClickListener(null);
    orderbookIconView = null;
    openTradesIconView.setOnClickListener(null);
    openTradesIconView = null;
    // The chart icon has no fragment field, so this is the only place its listener is removed.
    chartIconView.setOnClickListener(null);
    chartIconView = null;
  }
}
