/*
 * Connects a grid-bot creation activity to its layout. The constructor looks up each required view
 * in the given source view, casts it to the expected widget type and stores it in the activity's
 * fields. It also attaches debounced click handlers to the current coin value and to the coin
 * selector area. Both clickable views are kept in this object so that unbind can detach their
 * listeners later. unbind may be called only once: it clears every field it filled and drops the
 * listeners, so the activity must not use those views afterwards.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;

import com.profittrading.forkraken.R;

/**
 * Implements Unbinder so the activity can release all of these views through the one object it
 * gets back.
 */
public class CreateGridBotRDActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled in; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private CreateGridBotRDActivity target;

  /**
   * Kept only so unbind can remove the click listener from the coin selector area, which has no
   * matching activity field.
   */
  private View viewSelectCoinSpinner;

  /**
   * Refers to the same view as mCurrentCoinValue and is held here so unbind can clear its listener
   * after the activity field is nulled.
   */
  private View viewCurrentCoinValue;

  public CreateGridBotRDActivity_ViewBinding(final CreateGridBotRDActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: if the id is missing from source, the library throws and the
    // quoted text names the field in the error. A layout that lacks any of these views therefore
    // fails at bind time instead of later.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoinEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mSelectCoinSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.selectCoinSpinner, "field 'mSelectCoinSpinner'", CustomSelectableSpinner.class);
    target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
    // Plain View lookups skip the type cast, so any widget type is accepted for these ids.
    target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mNoCoinView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.noCoinView, "field 'mNoCoinView'", ViewGroup.class);
    target.mRootView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.tradingBotView, "field 'mRootView'");
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    // This view backs both a field and a click method, so it is fetched once and then cast on its
    // own. The description names both bindings so that a failure points to either one.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue' and method 'onCurrentCoinValueClicked'");
    target.mCurrentCoinValue = Utils.castView(view, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue'", TextView.class);
    viewCurrentCoinValue = view;
    // The debouncing listener drops further clicks until the current one has been handled, so
    // rapid taps reach onCurrentCoinValueClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentCoinValueClicked();
      }
    });
    target.mDismissKeyboardView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.dismissKeyboardView, "field 'mDismissKeyboardView'");
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mCurrencyIcon = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currency, "field 'mCurrency'", TextView.class);
    target.mWriteHintLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
    target.mBotView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.botView, "field 'mBotView'");
    target.mMaxPriceValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.maxPriceValue, "field 'mMaxPriceValue'", EditText.class);
    target.mMinPriceValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.minPriceValue, "field 'mMinPriceValue'", EditText.class);
    target.mStopLossValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.stopLossValue, "field 'mStopLossValue'", EditText.class);
    target.mNumGridsValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.numGridsValue, "field 'mNumGridsValue'", EditText.class);
    target.mAmountValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.amountValue, "field 'mAmountValue'", EditText.class);
    target.mBaseNeededLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.baseNeededLabel, "field 'mBaseNeededLabel'", TextView.class);
    target.mBaseNeededValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.baseNeededValue, "field 'mBaseNeededValue'", TextView.class);
    target.mBaseAvailableValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.baseAvailableValue, "field 'mBaseAvailableValue'", TextView.class);
    target.mQuoteNeededLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.quoteNeededLabel, "field 'mQuoteNeededLabel'", TextView.class);
    target.mQuoteNeededValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.quoteNeededValue, "field 'mQuoteNeededValue'", TextView.class);
    target.mQuoteAvailableValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.quoteAvailableValue, "field 'mQuoteAvailableValue'", TextView.class);
    target.mProfitPerGridValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.profitPerGridValue, "field 'mProfitPerGridValue'", TextView.class);
    target.mFeeTipText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.feeTipText, "field 'mFeeTipText'", TextView.class);
    target.mGridChartLayout = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.gridChartLayout, "field 'mGridChartLayout'", LinearLayout.class);
    target.mNoGridChartView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.noGridChartView, "field 'mNoGridChartView'");
    // The click goes to the selectCoinSpinnerView container, not to the mSelectCoinSpinner widget,
    // and no activity field is set for this view.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.selectCoinSpinnerView, "method 'onSelectCoinViewClicked'");
    viewSelectCoinSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCoinViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CreateGridBotRDActivity target = this.target;
    // A second call fails here because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the check above catches any later call.
    this.target = null;

    target.mToolbar = null;
    target.mCoinEditText = null;
    target.mSelectCoinSpinner = null;
    target.mProgressLoadCoin = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mEmptyView = null;
    target.mNoCoinView = null;
    target.mRootView = null;
    target.mMarketSpinner = null;
    target.mCurrentCoinValue = null;
    target.mDismissKeyboardView = null;
    target.mToolbarTitle = null;
    target.mCurrencyIcon = null;
    target.mCurrency = null;
    target.mWriteHintLabel = null;
    target.mBotView = null;
    target.mMaxPriceValue = null;
    target.mMinPriceValue = null;
    target.mStopLossValue = null;
    target.mNumGridsValue = null;
    target.mAmountValue = null;
    target.mBaseNeededLabel = null;
    target.mBaseNeededValue = null;
    target.mBaseAvailableValue = null;
    target.mQuoteNeededLabel = null;
    target.mQuoteNeededValue = null;
    target.mQuoteAvailableValue = null;
    target.mProfitPerGridValue = null;
    target.mFeeTipText = null;
    target.mGridChartLayout = null;
    target.mNoGridChartView = null;

    // Removing the listeners keeps the views from holding the anonymous handlers, which reference
    // the activity.
    viewCurrentCoinValue.setOnClickListener(null);
    viewCurrentCoinValue = null;
    viewSelectCoinSpinner.setOnClickListener(null);
    viewSelectCoinSpinner = null;
  }
}
