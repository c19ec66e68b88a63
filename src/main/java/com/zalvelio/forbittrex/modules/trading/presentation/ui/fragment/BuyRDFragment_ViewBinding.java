/*
 * Binds the buy screen's layout to a BuyRDFragment. The constructor looks up each required view in
 * the inflated source by resource id, stores it into the fragment's fields, and attaches debounced
 * click listeners that call the fragment's handler methods. Views that carry a listener are also
 * kept in this object's own fields, because unbind needs them after the fragment's fields are
 * cleared. An instance is used once: construct it after the layout exists, then call unbind a
 * single time when the views are discarded, since a second call throws. All lookups go through
 * ButterKnife's Utils, which throw IllegalStateException when an id is absent or the view has the
 * wrong type.
 */
package com.zalvelio.forbittrex.modules.trading.presentation.ui.fragment;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.CandleStickChart;
import com.github.mikephil.charting.charts.LineChart;
import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;
import com.profittrading.forkraken.R;

/**
 * Holds the fragment reference only between construction and unbind; a null target marks the
 * binding as already released.
 */
public class BuyRDFragment_ViewBinding implements Unbinder {
  private BuyRDFragment target;

  /**
   * Each of the sixteen View fields below keeps the raw view that a click listener was put on, so
   * unbind can detach it; all are set in the constructor and nulled in unbind.
   */
  private View viewBuyButton;

  private View viewDismissKeyboard;

  private View viewTotalContainer;

  private View viewLast;

  private View viewBid;

  private View viewAsk;

  private View viewOrderTypeInfo;

  private View viewLeverage;

  private View viewChartsIcon;

  private View viewOrderbookIcon;

  private View viewOpenTradesIcon;

  private View viewChartIcon;

  /**
   * This and the next three fields hold views bound only for clicks; the fragment gets no field
   * for them, so these are the only references to them here.
   */
  private View viewSelectCoinSpinner;

  private View viewOrdersIcon;

  private View viewCloseUpdateLeverage;

  private View viewSaveUpdateLeverage;

  /**
   * Runs the lookups in a fixed order; a missing id or a view of another type throws
   * IllegalStateException at that point, leaving earlier fragment fields set and earlier listeners
   * attached. The target parameter is final because every anonymous listener captures it and calls
   * the fragment directly rather than through this.target.
   */
  public BuyRDFragment_ViewBinding(final BuyRDFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the same instance can be
    // cast, stored and wired.
    View view;
    // findRequiredView returns a plain View; the quoted description only goes into the exception
    // message when the id is missing.
    target.mNormalMarketView = Utils.findRequiredView(source, R.id.normal_market_view, "field 'mNormalMarketView'");
    // findRequiredViewAsType adds a cast to the given class and reports a type mismatch as
    // IllegalStateException rather than ClassCastException.
    target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mSelectCoinSpinner = Utils.findRequiredViewAsType(source, R.id.selectCoinSpinner, "field 'mSelectCoinSpinner'", CustomSelectableSpinner.class);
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
    // For a clicked view the lookup and the cast are split: the uncast view is kept for unbind
    // while the fragment receives the Button-typed reference.
    view = Utils.findRequiredView(source, R.id.tradingBotBuyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
    target.mBuyButton = Utils.castView(view, R.id.tradingBotBuyButton, "field 'mBuyButton'", Button.class);
    viewBuyButton = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances:
    // after a click it ignores clicks on any debounced view until the main thread runs the posted
    // re-enable, so a fast double tap calls onBuyButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyButtonClicked();
      }
    });
    target.mBuyInfoLabel = Utils.findRequiredViewAsType(source, R.id.buyInfoLabel, "field 'mBuyInfoLabel'", TextView.class);
    target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
    // mDismissKeyboardView is stored as a plain View, so no cast is needed and the same reference
    // goes to both the fragment and this binding.
    view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
    target.mDismissKeyboardView = view;
    viewDismissKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDismissKeyboardView();
      }
    });
    // Two CandleStickChart instances are bound, this one and mEnhancedChart further down; both ids
    // are required in the same layout.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mChartLoadingView = Utils.findRequiredView(source, R.id.chartLoadingView, "field 'mChartLoadingView'");
    target.mChartLoadingImage = Utils.findRequiredViewAsType(source, R.id.chartLoadingImage, "field 'mChartLoadingImage'", ImageView.class);
    target.mFeeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'mFeeLabel'", TextView.class);
    target.mCurrentMarketBalance = Utils.findRequiredViewAsType(source, R.id.currentMarketBalance, "field 'mCurrentMarketBalance'", TextView.class);
    target.mAmountValue = Utils.findRequiredViewAsType(source, R.id.amountValue, "field 'mAmountValue'", TextView.class);
    target.mTotalSpinner = Utils.findRequiredViewAsType(source, R.id.totalSpinner, "field 'mTotalSpinner'", CustomSelectableSpinner.class);
    // The listener sits on the container view; mTotalSpinner and mTotalBuyArrow get no listener
    // from this binding.
    view = Utils.findRequiredView(source, R.id.totalContainerView, "field 'mTotalContainerView' and method 'onTotalContainerViewClicked'");
    target.mTotalContainerView = view;
    viewTotalContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTotalContainerViewClicked();
      }
    });
    target.mTotalBuyArrow = Utils.findRequiredViewAsType(source, R.id.totalBuyArrow, "field 'mTotalBuyArrow'", ImageView.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    // The last, bid and ask rows each get their own listener and handler; the value TextViews
    // bound above carry no listener.
    view = Utils.findRequiredView(source, R.id.lastView, "field 'mLastView' and method 'onLastViewClicked'");
    target.mLastView = view;
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLastViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bidView, "field 'mBidView' and method 'onBidViewClicked'");
    target.mBidView = view;
    viewBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBidViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.askView, "field 'mAskView' and method 'onAskViewClicked'");
    target.mAskView = view;
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAskViewClicked();
      }
    });
    target.mOrderTypeView = Utils.findRequiredView(source, R.id.orderTypeView, "field 'mOrderTypeView'");
    target.mOrderTypeSpinner = Utils.findRequiredViewAsType(source, R.id.orderTypeSpinner, "field 'mOrderTypeSpinner'", AppCompatSpinner.class);
    // The info icon is cast to ImageView for the field; a layout that declares another type fails
    // at castView after findRequiredView has already succeeded.
    view = Utils.findRequiredView(source, R.id.orderTypeInfo, "field 'mOrderTypeInfo' and method 'onOrderTypeInfoClicked'");
    target.mOrderTypeInfo = Utils.castView(view, R.id.orderTypeInfo, "field 'mOrderTypeInfo'", ImageView.class);
    viewOrderTypeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrderTypeInfoClicked();
      }
    });
    // Among the leverage views only mLeverageView gets a listener; mLeverageSpinner,
    // mLeverageValueView and mLeverageValue below are plain fields.
    view = Utils.findRequiredView(source, R.id.leverageView, "field 'mLeverageView' and method 'onLeverageValueViewButtonClicked'");
    target.mLeverageView = view;
    viewLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeverageValueViewButtonClicked();
      }
    });
    target.mLeverageSpinner = Utils.findRequiredViewAsType(source, R.id.leverageSpinner, "field 'mLeverageSpinner'", AppCompatSpinner.class);
    target.mLeverageValueView = Utils.findRequiredViewAsType(source, R.id.leverageValueView, "field 'mLeverageValueView'", ViewGroup.class);
    target.mLeverageValue = Utils.findRequiredViewAsType(source, R.id.leverageValue, "field 'mLeverageValue'", TextView.class);
    // The custom market views and spinners are bound unconditionally, so the layout must contain
    // them alongside the normal market view.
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
    target.mChartsIconView = Utils.findRequiredViewAsType(source, R.id.chartsIconView, "field 'mChartsIconView'", ViewGroup.class);
    target.mOrderbookIconView = Utils.findRequiredViewAsType(source, R.id.orderbookIconView, "field 'mOrderbookIconView'", ViewGroup.class);
    target.mOpenTradesIconView = Utils.findRequiredViewAsType(source, R.id.openTradesIconView, "field 'mOpenTradesIconView'", ViewGroup.class);
    // The charts, orderbook and open-trades icons each get their own handler; the icon container
    // ViewGroups bound above get no listener.
    view = Utils.findRequiredView(source, R.id.chartsIcon, "field 'mChartsIcon' and method 'onEnhancedChartIconClicked'");
    target.mChartsIcon = Utils.castView(view, R.id.chartsIcon, "field 'mChartsIcon'", ImageView.class);
    viewChartsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnhancedChartIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderbookIcon, "field 'mOrderbookIcon' and method 'onEnhancedOrderbookIconClicked'");
    target.mOrderbookIcon = Utils.castView(view, R.id.orderbookIcon, "field 'mOrderbookIcon'", ImageView.class);
    viewOrderbookIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnhancedOrderbookIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.openTradesIcon, "field 'mOpenTradesIcon' and method 'onOpenTradesIconClicked'");
    target.mOpenTradesIcon = Utils.castView(view, R.id.openTradesIcon, "field 'mOpenTradesIcon'", ImageView.class);
    viewOpenTradesIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOpenTradesIconClicked();
      }
    });
    target.mEnhancedChartLoadingView = Utils.findRequiredView(source, R.id.enhancedChartLoadingView, "field 'mEnhancedChartLoadingView'");
    target.mEnhancedChartLoadingImage = Utils.findRequiredViewAsType(source, R.id.enhancedChartLoadingImage, "field 'mEnhancedChartLoadingImage'", ImageView.class);
    target.mCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
    target.mWriteHintLabel = Utils.findRequiredViewAsType(source, R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
    // mChartIcon is a separate ImageView from mChartsIcon, with its own id and its own handler.
    view = Utils.findRequiredView(source, R.id.chartIcon, "field 'mChartIcon' and method 'onChartIconClicked'");
    target.mChartIcon = Utils.castView(view, R.id.chartIcon, "field 'mChartIcon'", ImageView.class);
    viewChartIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChartIconClicked();
      }
    });
    target.mUpdateLeverageView = Utils.findRequiredViewAsType(source, R.id.updateLeverageView, "field 'mUpdateLeverageView'", ViewGroup.class);
    target.mUpdateLeverageLoadingView = Utils.findRequiredView(source, R.id.updateLeverageLoadingView, "field 'mUpdateLeverageLoadingView'");
    target.mUppdateLeverageLoadingImage = Utils.findRequiredViewAsType(source, R.id.updateLeverageLoadingImage, "field 'mUppdateLeverageLoadingImage'", ImageView.class);
    // Nine radio buttons, indices 0 through 8, are bound one by one; none of them gets a listener
    // from this binding.
    target.mLeverageRadioGroup = Utils.findRequiredViewAsType(source, R.id.leverageRadioGroup, "field 'mLeverageRadioGroup'", RadioGroup.class);
    target.mLeverageRadio0 = Utils.findRequiredViewAsType(source, R.id.leverageRadio0, "field 'mLeverageRadio0'", AppCompatRadioButton.class);
    target.mLeverageRadio1 = Utils.findRequiredViewAsType(source, R.id.leverageRadio1, "field 'mLeverageRadio1'", AppCompatRadioButton.class);
    target.mLeverageRadio2 = Utils.findRequiredViewAsType(source, R.id.leverageRadio2, "field 'mLeverageRadio2'", AppCompatRadioButton.class);
    target.mLeverageRadio3 = Utils.findRequiredViewAsType(source, R.id.leverageRadio3, "field 'mLeverageRadio3'", AppCompatRadioButton.class);
    target.mLeverageRadio4 = Utils.findRequiredViewAsType(source, R.id.leverageRadio4, "field 'mLeverageRadio4'", AppCompatRadioButton.class);
    target.mLeverageRadio5 = Utils.findRequiredViewAsType(source, R.id.leverageRadio5, "field 'mLeverageRadio5'", AppCompatRadioButton.class);
    target.mLeverageRadio6 = Utils.findRequiredViewAsType(source, R.id.leverageRadio6, "field 'mLeverageRadio6'", AppCompatRadioButton.class);
    target.mLeverageRadio7 = Utils.findRequiredViewAsType(source, R.id.leverageRadio7, "field 'mLeverageRadio7'", AppCompatRadioButton.class);
    target.mLeverageRadio8 = Utils.findRequiredViewAsType(source, R.id.leverageRadio8, "field 'mLeverageRadio8'", AppCompatRadioButton.class);
    target.mLeverageUpdateValue = Utils.findRequiredViewAsType(source, R.id.leverageUpdateValue, "field 'mLeverageUpdateValue'", EditText.class);
    // The next four lookups bind methods only: their descriptions name no field, and afterwards
    // the views are reachable only through this binding's fields.
    view = Utils.findRequiredView(source, R.id.selectCoinSpinnerView, "method 'onSelectCoinViewClicked'");
    viewSelectCoinSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCoinViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ordersIcon, "method 'onOrdersIconClicked'");
    viewOrdersIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrdersIconClicked();
      }
    });
    // Close and save on the leverage update panel each call a separate fragment handler.
    view = Utils.findRequiredView(source, R.id.closeUpdateLeverageViewButton, "method 'onCloseUpdateLeverageViewButtonClicked'");
    viewCloseUpdateLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseUpdateLeverageViewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveUpdateLeverageButton, "method 'onSaveUpdateLeverageViewButtonClicked'");
    viewSaveUpdateLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveUpdateLeverageViewButtonClicked();
      }
    });
  }

  /**
   * Reverses the constructor by clearing every fragment field it set, then detaching every
   * listener it attached. Copying target into a local and nulling this.target first makes a second
   * call fail with IllegalStateException instead of clearing twice.
   */
  @Override
  public void unbind() {
    BuyRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views from the discarded layout; code
    // touching these fields after unbind gets null.
    target.mNormalMarketView = null;
    target.mCoinEditText = null;
    target.mSelectCoinSpinner = null;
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
    target.mChartLoadingImage = null;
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
    target.mLeverageView = null;
    target.mLeverageSpinner = null;
    target.mLeverageValueView = null;
    target.mLeverageValue = null;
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
    target.mChartsIcon = null;
    target.mOrderbookIcon = null;
    target.mOpenTradesIcon = null;
    target.mEnhancedChartLoadingView = null;
    target.mEnhancedChartLoadingImage = null;
    target.mCurrencyIcon = null;
    target.mCurrency = null;
    target.mWriteHintLabel = null;
    target.mChartIcon = null;
    target.mUpdateLeverageView = null;
    target.mUpdateLeverageLoadingView = null;
    target.mUppdateLeverageLoadingImage = null;
    target.mLeverageRadioGroup = null;
    target.mLeverageRadio0 = null;
    target.mLeverageRadio1 = null;
    target.mLeverageRadio2 = null;
    target.mLeverageRadio3 = null;
    target.mLeverageRadio4 = null;
    target.mLeverageRadio5 = null;
    target.mLeverageRadio6 = null;
    target.mLeverageRadio7 = null;
    target.mLeverageRadio8 = null;
    target.mLeverageUpdateValue = null;

    // Each anonymous listener captured the fragment, so a view left with its listener would keep
    // the fragment reachable and still call into it on click; the field is nulled afterwards so
    // this binding drops the view too.
    viewBuyButton.setOnClickListener(null);
    viewBuyButton = null;
    viewDismissKeyboard.setOnClickListener(null);
    viewDismissKeyboard = null;
    viewTotalContainer.setOnClickListener(null);
    viewTotalContainer = null;
    viewLast.setOnClickListener(null);
    viewLast = null;
    viewBid.setOnClickListener(null);
    viewBid = null;
    viewAsk.setOnClickListener(null);
    viewAsk = null;
    viewOrderTypeInfo.setOnClickListener(null);
    viewOrderTypeInfo = null;
    viewLeverage.setOnClickListener(null);
    viewLeverage = null;
    viewChartsIcon.setOnClickListener(null);
    viewChartsIcon = null;
    viewOrderbookIcon.setOnClickListener(null);
    viewOrderbookIcon = null;
    viewOpenTradesIcon.setOnClickListener(null);
    viewOpenTradesIcon = null;
    viewChartIcon.setOnClickListener(null);
    viewChartIcon = null;
    // Method-only views are detached the same way even though they have no fragment field to
    // clear.
    viewSelectCoinSpinner.setOnClickListener(null);
    viewSelectCoinSpinner = null;
    viewOrdersIcon.setOnClickListener(null);
    viewOrdersIcon = null;
    viewCloseUpdateLeverage.setOnClickListener(null);
    viewCloseUpdateLeverage = null;
    viewSaveUpdateLeverage.setOnClickListener(null);
    viewSaveUpdateLeverage = null;
  }
}
