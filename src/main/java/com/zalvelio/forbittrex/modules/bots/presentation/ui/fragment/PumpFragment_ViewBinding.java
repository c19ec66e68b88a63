/*
 * Binds a PumpFragment to the views of its inflated layout and routes clicks on ten of those views
 * to the fragment's handler methods. The constructor looks up each view by resource id, checks its
 * type where a typed field is expected, stores it in the fragment's fields, and attaches click
 * listeners. The ten clickable views are also kept in this object's own fields so that unbind()
 * can later detach their listeners. unbind() must be called at most once: it clears the fragment's
 * view fields, removes every listener and drops all references.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class PumpFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind() runs; it is set to null there and doubles as the flag
   * that detects a second unbind() call.
   */
  private PumpFragment target;

  /**
   * Each of the ten View fields below keeps a clickable view so unbind() can remove its listener.
   * For chartIcon, openSettingsButton, closeSettingsButton and configGuide, the fragment has no
   * matching field, so these fields are the only references held to those views.
   */
  private View resetButtonView;

  private View buyButtonView;

  private View cancelBuyButtonView;

  private View sellButtonView;

  private View cancelSellButtonView;

  private View dismissKeyboardView;

  private View chartIconView;

  private View openSettingsButtonView;

  private View closeSettingsButtonView;

  private View configGuideView;

  /**
   * The source view must contain every listed id. Utils.findRequiredView and
   * findRequiredViewAsType throw when a view is missing or has the wrong class. The quoted
   * description strings only label the failing field or method in that error message.
   */
  public PumpFragment_ViewBinding(final PumpFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because the same view is both cast into a
    // fragment field and given a listener.
    View view;
    target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
    // The description names both the field and the handler, since this single lookup serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.resetButton, "field 'mResetButton' and method 'onResetButtonClicked'");
    // castView throws if the view found under resetButton is not a TextView. So changing the
    // layout widget to an unrelated class breaks binding at construction time.
    target.mResetButton = Utils.castView(view, R.id.resetButton, "field 'mResetButton'", TextView.class);
    resetButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread after a previous click. A fast double tap therefore reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the constructor's final target parameter, not the field. It keeps
        // calling this fragment until unbind() detaches it.
        target.onResetButtonClicked();
      }
    });
    // Bound as a plain View with no cast, so any widget class in the layout is accepted.
    target.mOrderTypeView = Utils.findRequiredView(source, R.id.orderTypeView, "field 'mOrderTypeView'");
    target.mTradingMarketLabel = Utils.findRequiredViewAsType(source, R.id.tradingMarketLabel, "field 'mTradingMarketLabel'", TextView.class);
    target.mBtcValue = Utils.findRequiredViewAsType(source, R.id.btcValue, "field 'mBtcValue'", TextView.class);
    target.mBuyPriceValue = Utils.findRequiredViewAsType(source, R.id.buyPriceValue, "field 'mBuyPriceValue'", TextView.class);
    target.mBuyPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.buyPriceMultiplierLabel, "field 'mBuyPriceMultiplierLabel'", TextView.class);
    // The fully qualified R names the same class as the import, so these ids resolve exactly like
    // the others.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
    target.mBuyButton = Utils.castView(view, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyButtonClicked();
      }
    });
    // Bound without a click listener; the fragment uses it only as a field.
    target.mDisableBuyButtonView = Utils.findRequiredView(source, R.id.disableBuyButtonView, "field 'mDisableBuyButtonView'");
    view = Utils.findRequiredView(source, R.id.cancelBuyButton, "field 'mCancelBuyButton' and method 'onCancelBuyButtonClicked'");
    target.mCancelBuyButton = Utils.castView(view, R.id.cancelBuyButton, "field 'mCancelBuyButton'", TextView.class);
    cancelBuyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBuyButtonClicked();
      }
    });
    target.mBuyInfoLabel = Utils.findRequiredViewAsType(source, R.id.buyInfoLabel, "field 'mBuyInfoLabel'", TextView.class);
    target.mTickerIncrementImage = Utils.findRequiredViewAsType(source, R.id.tickerIncrementImage, "field 'mTickerIncrementImage'", ImageView.class);
    target.mBidAskLabel = Utils.findRequiredViewAsType(source, R.id.bidAskLabel, "field 'mBidAskLabel'", TextView.class);
    target.mTickerValue = Utils.findRequiredViewAsType(source, R.id.tickerValue, "field 'mTickerValue'", TextView.class);
    target.mSellUnitsValue = Utils.findRequiredViewAsType(source, R.id.sellUnitsValue, "field 'mSellUnitsValue'", TextView.class);
    target.mSellUnitsPerc = Utils.findRequiredViewAsType(source, R.id.sellUnitsPerc, "field 'mSellUnitsPerc'", TextView.class);
    target.mSellPriceValue = Utils.findRequiredViewAsType(source, R.id.sellPriceValue, "field 'mSellPriceValue'", TextView.class);
    target.mSellPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.sellPriceMultiplierLabel, "field 'mSellPriceMultiplierLabel'", TextView.class);
    target.mStopLossLabel = Utils.findRequiredViewAsType(source, R.id.stopLossLabel, "field 'mStopLossLabel'", TextView.class);
    target.mTakeProfitLabel = Utils.findRequiredViewAsType(source, R.id.takeProfitLabel, "field 'mTakeProfitLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sellButton, "field 'mSellButton' and method 'onSellButtonClicked'");
    target.mSellButton = Utils.castView(view, R.id.sellButton, "field 'mSellButton'", Button.class);
    sellButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellButtonClicked();
      }
    });
    // Mirrors the buy side: a disable view, then a cancel control with its own click handler.
    target.mDisableSellButtonView = Utils.findRequiredView(source, R.id.disableSellButtonView, "field 'mDisableSellButtonView'");
    view = Utils.findRequiredView(source, R.id.cancelSellButton, "field 'mCancelSellButton' and method 'onCancelSellButtonClicked'");
    target.mCancelSellButton = Utils.castView(view, R.id.cancelSellButton, "field 'mCancelSellButton'", TextView.class);
    cancelSellButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelSellButtonClicked();
      }
    });
    target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
    target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
    // Unlike the other clickable fields, this view is stored uncast as a View, so any widget type
    // works here.
    view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
    target.mDismissKeyboardView = view;
    dismissKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissKeyboardView();
      }
    });
    // From here to incrementPercLabel, views are bound only as fields. The EditTexts, switches and
    // spinners get no listeners from this class.
    target.mSettingsView = Utils.findRequiredView(source, R.id.settingsView, "field 'mSettingsView'");
    target.mBuyMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.buyMultiplierEditText, "field 'mBuyMultiplierEditText'", EditText.class);
    target.mSellMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.sellMultiplierEditText, "field 'mSellMultiplierEditText'", EditText.class);
    target.mBtcAmountLabel = Utils.findRequiredViewAsType(source, R.id.btcAmountLabel, "field 'mBtcAmountLabel'", TextView.class);
    target.mBtcAmountEditText = Utils.findRequiredViewAsType(source, R.id.btcAmountEditText, "field 'mBtcAmountEditText'", EditText.class);
    target.mBtcAvailableBalance = Utils.findRequiredViewAsType(source, R.id.btcAvailableBalance, "field 'mBtcAvailableBalance'", TextView.class);
    target.mCancelOrdersSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOrdersSwitch, "field 'mCancelOrdersSwitch'", SwitchCompat.class);
    target.mCancelOnResetSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOnResetSwitch, "field 'mCancelOnResetSwitch'", SwitchCompat.class);
    target.mSettingsUnitsValue = Utils.findRequiredViewAsType(source, R.id.settingsUnitsValue, "field 'mSettingsUnitsValue'", EditText.class);
    target.mStopLossEnabledSpinner = Utils.findRequiredViewAsType(source, R.id.stopLossEnabledSpinner, "field 'mStopLossEnabledSpinner'", Spinner.class);
    target.mStopLossValue = Utils.findRequiredViewAsType(source, R.id.stopLossValue, "field 'mStopLossValue'", EditText.class);
    target.mTakeProfitEnabledSpinner = Utils.findRequiredViewAsType(source, R.id.takeProfitEnabledSpinner, "field 'mTakeProfitEnabledSpinner'", Spinner.class);
    target.mTakeProfitValue = Utils.findRequiredViewAsType(source, R.id.takeProfitValue, "field 'mTakeProfitValue'", EditText.class);
    target.mIncrementPercLabel = Utils.findRequiredViewAsType(source, R.id.incrementPercLabel, "field 'mIncrementPercLabel'", TextView.class);
    // This description names only a method, because the fragment has no field for chartIcon. The
    // view is still required and must exist.
    view = Utils.findRequiredView(source, R.id.chartIcon, "method 'onChartIconClicked'");
    chartIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChartIconClicked();
      }
    });
    // Same pattern as chartIcon: required, click-only, and referenced only through
    // openSettingsButtonView.
    view = Utils.findRequiredView(source, R.id.openSettingsButton, "method 'onOpenSettingsButton'");
    openSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOpenSettingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeSettingsButton, "method 'onCloseSettingsButton'");
    closeSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseSettingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.configGuide, "method 'onConfigGuideClicked'");
    configGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfigGuideClicked();
      }
    });
  }

  /**
   * Takes a local copy of target first so that this.target can be cleared before the fragment's
   * fields are reset.
   */
  @Override
  public void unbind() {
    PumpFragment target = this.target;
    // A second call finds target already null and throws, so callers must pair one unbind() with
    // each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment release its old view hierarchy while the fragment
    // object itself lives on, for example after its view is destroyed.
    target.mCoinEditText = null;
    target.mProgressLoadCoin = null;
    target.mResetButton = null;
    target.mOrderTypeView = null;
    target.mTradingMarketLabel = null;
    target.mBtcValue = null;
    target.mBuyPriceValue = null;
    target.mBuyPriceMultiplierLabel = null;
    target.mBuyButton = null;
    target.mDisableBuyButtonView = null;
    target.mCancelBuyButton = null;
    target.mBuyInfoLabel = null;
    target.mTickerIncrementImage = null;
    target.mBidAskLabel = null;
    target.mTickerValue = null;
    target.mSellUnitsValue = null;
    target.mSellUnitsPerc = null;
    target.mSellPriceValue = null;
    target.mSellPriceMultiplierLabel = null;
    target.mStopLossLabel = null;
    target.mTakeProfitLabel = null;
    target.mSellButton = null;
    target.mDisableSellButtonView = null;
    target.mCancelSellButton = null;
    target.mSellInfoLabel = null;
    target.mDisableView = null;
    target.mDismissKeyboardView = null;
    target.mSettingsView = null;
    target.mBuyMultiplierEditText = null;
    target.mSellMultiplierEditText = null;
    target.mBtcAmountLabel = null;
    target.mBtcAmountEditText = null;
    target.mBtcAvailableBalance = null;
    target.mCancelOrdersSwitch = null;
    target.mCancelOnResetSwitch = null;
    target.mSettingsUnitsValue = null;
    target.mStopLossEnabledSpinner = null;
    target.mStopLossValue = null;
    target.mTakeProfitEnabledSpinner = null;
    target.mTakeProfitValue = null;
    target.mIncrementPercLabel = null;

    // Each listener holds the fragment through its captured target. Setting it to null breaks that
    // link, and nulling the field drops this object's reference to the view. Every clickable view
    // gets this two-step treatment, including the four that have no fragment field.
    resetButtonView.setOnClickListener(null);
    resetButtonView = null;
    buyButtonView.setOnClickListener(null);
    buyButtonView = null;
    cancelBuyButtonView.setOnClickListener(null);
    cancelBuyButtonView = null;
    sellButtonView.setOnClickListener(null);
    sellButtonView = null;
    cancelSellButtonView.setOnClickListener(null);
    cancelSellButtonView = null;
    dismissKeyboardView.setOnClickListener(null);
    dismissKeyboardView = null;
    chartIconView.setOnClickListener(null);
    chartIconView = null;
    openSettingsButtonView.setOnClickListener(null);
    openSettingsButtonView = null;
    closeSettingsButtonView.setOnClickListener(null);
    closeSettingsButtonView = null;
    // configGuide is the last clickable view. Once its listener is removed, this binding holds no
    // references to views or to the fragment.
    configGuideView.setOnClickListener(null);
    configGuideView = null;
  }
}
