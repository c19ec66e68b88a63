/*
 * Binds the sell fragment's layout to its view fields and click handlers with ButterKnife, and
 * later undoes that binding. The constructor looks up each view by resource id under the given
 * root and casts it to the field's type where needed. It stores the view on the fragment and, for
 * clickable views, installs a debounced listener that calls the matching fragment method. Each
 * view that received a listener is also kept in a private field here, so unbind can detach exactly
 * those listeners. The constructor runs once with a fully inflated layout, and unbind may run at
 * most once afterwards, because a second call throws.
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

public class SellRDFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private SellRDFragment target;

  /**
   * Each view-prefixed field holds a view that was given a click listener and is kept only so
   * unbind can remove that listener. None of them is read anywhere else in this class.
   */
  private View viewSellButton;

  private View viewDismissKeyboard;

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
   * This field and the next four hold views bound only for a click method, with no matching
   * fragment field, so they are the only handle this binding keeps on those five views.
   */
  private View viewUnitsContainer;

  private View viewSelectCoinSpinner;

  private View viewOrdersIcon;

  private View viewCloseUpdateLeverage;

  private View viewSaveUpdateLeverage;

  /**
   * Every lookup is required. A layout that lacks one of these ids, or holds one with an
   * incompatible type, makes the constructor throw IllegalStateException with the field or method
   * description in the message, so no half-bound fragment is ever returned.
   */
  public SellRDFragment_ViewBinding(final SellRDFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener, so the field
    // and the listener are attached to the same instance.
    View view;
    // Fields declared as a plain View use findRequiredView with no cast. Typed fields use
    // findRequiredViewAsType, which checks the view against the class passed as the last argument.
    target.mNormalMarketView = Utils.findRequiredView(source, R.id.normal_market_view, "field 'mNormalMarketView'");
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
    // The description names both the field and the handler, so a missing id reports which of the
    // two bindings could not be made.
    view = Utils.findRequiredView(source, R.id.tradingBotSellButton, "field 'mSellButton' and method 'onSellButtonClicked'");
    // castView checks the view already found against Button instead of looking it up again.
    target.mSellButton = Utils.castView(view, R.id.tradingBotSellButton, "field 'mSellButton'", Button.class);
    viewSellButton = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before a flag shared by
    // all such listeners is reset on the next main-thread pass. For example, two taps landing on
    // different bound views within the same frame produce only the first handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor parameter target, not the field. Nulling the field
        // in unbind therefore does not free the fragment from this listener, which is why unbind
        // also clears every listener.
        target.onSellButtonClicked();
      }
    });
    target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
    target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
    // Like lastView, bidView, askView and leverageView below, this view is stored without a cast,
    // because the fragment field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
    target.mDismissKeyboardView = view;
    viewDismissKeyboard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissKeyboardView();
      }
    });
    // mChart and the later mEnhancedChart are both CandleStickChart instances bound from separate
    // ids, so the layout holds two independent charts.
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", CandleStickChart.class);
    target.mChartLoadingView = Utils.findRequiredView(source, R.id.chartLoadingView, "field 'mChartLoadingView'");
    target.mChartLoadingImage = Utils.findRequiredViewAsType(source, R.id.chartLoadingImage, "field 'mChartLoadingImage'", ImageView.class);
    target.mFeeLabel = Utils.findRequiredViewAsType(source, R.id.feeLabel, "field 'mFeeLabel'", TextView.class);
    target.mCurrentMarketBalance = Utils.findRequiredViewAsType(source, R.id.currentMarketBalance, "field 'mCurrentMarketBalance'", TextView.class);
    target.mAmountValue = Utils.findRequiredViewAsType(source, R.id.amountValue, "field 'mAmountValue'", TextView.class);
    target.mUnitsSpinner = Utils.findRequiredViewAsType(source, R.id.unitsSpinner, "field 'mUnitsSpinner'", CustomSelectableSpinner.class);
    target.mUnitsArrow = Utils.findRequiredViewAsType(source, R.id.unitsArrow, "field 'mUnitsArrow'", ImageView.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    // The last, bid and ask rows each get their own handler. The value text views bound earlier
    // have no listener, so only a tap on these containers reaches the fragment.
    view = Utils.findRequiredView(source, R.id.lastView, "field 'mLastView' and method 'onLastViewClicked'");
    target.mLastView = view;
    viewLast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLastViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bidView, "field 'mBidView' and method 'onBidViewClicked'");
    target.mBidView = view;
    viewBid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBidViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.askView, "field 'mAskView' and method 'onAskViewClicked'");
    target.mAskView = view;
    viewAsk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskViewClicked();
      }
    });
    // Of the order-type views, only mOrderTypeInfo gets a click handler. The container and its
    // spinner are bound as plain fields.
    target.mOrderTypeView = Utils.findRequiredView(source, R.id.orderTypeView, "field 'mOrderTypeView'");
    target.mOrderTypeSpinner = Utils.findRequiredViewAsType(source, R.id.orderTypeSpinner, "field 'mOrderTypeSpinner'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.orderTypeInfo, "field 'mOrderTypeInfo' and method 'onOrderTypeInfoClicked'");
    target.mOrderTypeInfo = Utils.castView(view, R.id.orderTypeInfo, "field 'mOrderTypeInfo'", ImageView.class);
    viewOrderTypeInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrderTypeInfoClicked();
      }
    });
    // The leverage row forwards clicks to onLeverageValueViewButtonClicked. The leverage spinner
    // and value views bound right after it have no listener of their own.
    view = Utils.findRequiredView(source, R.id.leverageView, "field 'mLeverageView' and method 'onLeverageValueViewButtonClicked'");
    target.mLeverageView = view;
    viewLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeverageValueViewButtonClicked();
      }
    });
    target.mLeverageSpinner = Utils.findRequiredViewAsType(source, R.id.leverageSpinner, "field 'mLeverageSpinner'", AppCompatSpinner.class);
    target.mLeverageValueView = Utils.findRequiredViewAsType(source, R.id.leverageValueView, "field 'mLeverageValueView'", ViewGroup.class);
    target.mLeverageValue = Utils.findRequiredViewAsType(source, R.id.leverageValue, "field 'mLeverageValue'", TextView.class);
    target.mCustomMarketView = Utils.findRequiredView(source, R.id.custom_market_view, "field 'mCustomMarketView'");
    target.mCustomTradingMarketSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingMarketSpinner, "field 'mCustomTradingMarketSpinner'", Spinner.class);
    target.mCustomTradingCoinSpinner = Utils.findRequiredViewAsType(source, R.id.customTradingCoinSpinner, "field 'mCustomTradingCoinSpinner'", Spinner.class);
    // The normal and enhanced chart containers are both bound unconditionally. This binding never
    // shows or hides either of them.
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
    // The three icon bindings that follow each cast to ImageView and call their own handler. The
    // icon-view containers bound just above get no listener.
    view = Utils.findRequiredView(source, R.id.chartsIcon, "field 'mChartsIcon' and method 'onEnhancedChartIconClicked'");
    target.mChartsIcon = Utils.castView(view, R.id.chartsIcon, "field 'mChartsIcon'", ImageView.class);
    viewChartsIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnhancedChartIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderbookIcon, "field 'mOrderbookIcon' and method 'onEnhancedOrderbookIconClicked'");
    target.mOrderbookIcon = Utils.castView(view, R.id.orderbookIcon, "field 'mOrderbookIcon'", ImageView.class);
    viewOrderbookIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnhancedOrderbookIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.openTradesIcon, "field 'mOpenTradesIcon' and method 'onOpenTradesIconClicked'");
    target.mOpenTradesIcon = Utils.castView(view, R.id.openTradesIcon, "field 'mOpenTradesIcon'", ImageView.class);
    viewOpenTradesIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenTradesIconClicked();
      }
    });
    // Loading indicator pair for the enhanced chart, kept separate from the mChartLoadingView and
    // mChartLoadingImage pair bound earlier.
    target.mEnhancedChartLoadingView = Utils.findRequiredView(source, R.id.enhancedChartLoadingView, "field 'mEnhancedChartLoadingView'");
    target.mEnhancedChartLoadingImage = Utils.findRequiredViewAsType(source, R.id.enhancedChartLoadingImage, "field 'mEnhancedChartLoadingImage'", ImageView.class);
    target.mCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
    target.mWriteHintLabel = Utils.findRequiredViewAsType(source, R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
    // mChartIcon is a distinct id and handler from mChartsIcon above. Confusing the two wires a
    // tap to the wrong fragment method.
    view = Utils.findRequiredView(source, R.id.chartIcon, "field 'mChartIcon' and method 'onChartIconClicked'");
    target.mChartIcon = Utils.castView(view, R.id.chartIcon, "field 'mChartIcon'", ImageView.class);
    viewChartIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChartIconClicked();
      }
    });
    // Fields of the update-leverage panel follow, bound without listeners except for the close and
    // save buttons further down.
    target.mUpdateLeverageView = Utils.findRequiredViewAsType(source, R.id.updateLeverageView, "field 'mUpdateLeverageView'", ViewGroup.class);
    target.mUpdateLeverageLoadingView = Utils.findRequiredView(source, R.id.updateLeverageLoadingView, "field 'mUpdateLeverageLoadingView'");
    target.mUppdateLeverageLoadingImage = Utils.findRequiredViewAsType(source, R.id.updateLeverageLoadingImage, "field 'mUppdateLeverageLoadingImage'", ImageView.class);
    target.mLeverageRadioGroup = Utils.findRequiredViewAsType(source, R.id.leverageRadioGroup, "field 'mLeverageRadioGroup'", RadioGroup.class);
    // Nine radio buttons, ids leverageRadio0 through leverageRadio8, are bound to separate fields.
    // Adding another needs a line here and a matching null in unbind.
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
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.unitsContainerView, "method 'onUnitsContainerViewClicked'");
    viewUnitsContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnitsContainerViewClicked();
      }
    });
    // Taps on the container around the coin spinner go to onSelectCoinViewClicked, while the
    // spinner itself is bound to mSelectCoinSpinner without a listener.
    view = Utils.findRequiredView(source, R.id.selectCoinSpinnerView, "method 'onSelectCoinViewClicked'");
    viewSelectCoinSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCoinViewClicked();
      }
    });
    // The orders icon is bound only for its handler, unlike the chart, orderbook and open-trades
    // icons, which also fill fragment fields.
    view = Utils.findRequiredView(source, R.id.ordersIcon, "method 'onOrdersIconClicked'");
    viewOrdersIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrdersIconClicked();
      }
    });
    // The close and save buttons of the update-leverage panel each call their own fragment method
    // and are reachable afterwards only through the two fields set here.
    view = Utils.findRequiredView(source, R.id.closeUpdateLeverageViewButton, "method 'onCloseUpdateLeverageViewButtonClicked'");
    viewCloseUpdateLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseUpdateLeverageViewButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.saveUpdateLeverageButton, "method 'onSaveUpdateLeverageViewButtonClicked'");
    viewSaveUpdateLeverage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveUpdateLeverageViewButtonClicked();
      }
    });
  }

  /**
   * Clears the fragment's view fields first and then every listener this binding installed,
   * leaving the binding unusable.
   */
  @Override
  public void unbind() {
    // Copies the field to a local before nulling it, so a repeated call sees null while this one
    // still clears through the local.
    SellRDFragment target = this.target;
    // A second call finds null here and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view after unbinding.
    // A field added to the constructor needs its own line here, or the fragment keeps holding the
    // old view.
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
    target.mSellButton = null;
    target.mSellInfoLabel = null;
    target.mDisableView = null;
    target.mDismissKeyboardView = null;
    target.mChart = null;
    target.mChartLoadingView = null;
    target.mChartLoadingImage = null;
    target.mFeeLabel = null;
    target.mCurrentMarketBalance = null;
    target.mAmountValue = null;
    target.mUnitsSpinner = null;
    target.mUnitsArrow = null;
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

    // Removing each listener drops the reference from the view to the fragment captured in the
    // constructor. These fields cannot be null here, because the constructor either set all of
    // them or threw.
    viewSellButton.setOnClickListener(null);
    viewSellButton = null;
    viewDismissKeyboard.setOnClickListener(null);
    viewDismissKeyboard = null;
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
    // The five views bound only for a method are released the same way, through the fields that
    // are this binding's only handle on them.
    viewUnitsContainer.setOnClickListener(null);
    viewUnitsContainer = null;
    viewSelectCoinSpinner.setOnClickListener(null);
    viewSelectCoinSpinner = null;
    viewOrdersIcon.setOnClickListener(null);
    viewOrdersIcon = null;
    viewCloseUpdateLeverage.setOnClickListener(null);
    viewCloseUpdateLeverage = null;
    // After this line the binding holds no references and has no way to rebind, so binding the
    // layout again takes a new instance.
    viewSaveUpdateLeverage.setOnClickListener(null);
    viewSaveUpdateLeverage = null;
  }
}
