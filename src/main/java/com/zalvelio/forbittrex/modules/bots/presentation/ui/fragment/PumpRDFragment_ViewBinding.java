/*
 * Connects a PumpRDFragment to the views of its inflated layout, and later disconnects it. The
 * constructor looks up every needed view in source by resource id and stores it in a fragment
 * field, casting where the field has a narrower type. For the twelve clickable views it also
 * installs a debounced listener that calls the matching fragment method. Those twelve views are
 * kept in private fields here so that unbind can remove their listeners. The constructor must run
 * before unbind, and unbind may run only once: it nulls every fragment field the constructor set,
 * detaches the listeners, and throws IllegalStateException if called again.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.fragment;

import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

public class PumpRDFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It becomes null once unbind has run, and that null is the only state
   * unbind checks to reject a second call.
   */
  private PumpRDFragment target;

  /**
   * Each View field below holds a view that received a click listener, kept so unbind can set that
   * listener back to null. Five of them (chartIcon, closeSettingsButton, configGuide,
   * closeUpdateLeverageViewButton, saveUpdateLeverageButton) have no matching fragment field, so
   * this binder holds the only reference to them.
   */
  private View resetButtonView;

  private View buyButtonView;

  private View cancelBuyButtonView;

  private View sellButtonView;

  private View cancelSellButtonView;

  private View dismissKeyboardView;

  private View leverageView;

  private View chartIconView;

  private View closeSettingsButtonView;

  private View configGuideView;

  private View closeUpdateLeverageButtonView;

  private View saveUpdateLeverageButtonView;

  /**
   * source is the root of the fragment's layout. Each Utils lookup throws IllegalStateException
   * when the id is missing from source or the view is not of the requested class, and the quoted
   * description is what that error names. A layout change that drops or retypes a view therefore
   * fails here, not later with a null field.
   */
  public PumpRDFragment_ViewBinding(final PumpRDFragment target, View source) {
    this.target = target;

    // Scratch reference reused for every view that needs both a field and a listener; it is
    // reassigned before each use.
    View view;
    target.mSelectedMarket = Utils.findRequiredViewAsType(source, R.id.selectedMarket, "field 'mSelectedMarket'", TextView.class);
    target.mCoinEditText = Utils.findRequiredViewAsType(source, R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
    target.mWriteHintLabel = Utils.findRequiredViewAsType(source, R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
    target.mCurrencyIcon = Utils.findRequiredViewAsType(source, R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, R.id.currency, "field 'mCurrency'", TextView.class);
    // Clickable views are fetched untyped first and then cast for the fragment field, so one
    // lookup feeds the typed field, the private field and setOnClickListener.
    view = Utils.findRequiredView(source, R.id.resetButton, "field 'mResetButton' and method 'onResetButtonClicked'");
    target.mResetButton = Utils.castView(view, R.id.resetButton, "field 'mResetButton'", TextView.class);
    resetButtonView = view;
    // The anonymous listener captures the constructor's final target parameter, not this.target,
    // so it keeps the fragment reachable from the view until unbind clears the listener.
    // Debouncing drops a rapid second tap, so the handler does not run twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onResetButtonClicked();
      }
    });
    // Fields typed as plain View need no cast, so the untyped lookup is enough.
    target.mOrderTypeBuyView = Utils.findRequiredView(source, R.id.orderTypeBuyView, "field 'mOrderTypeBuyView'");
    target.mOrderTypeSellView = Utils.findRequiredView(source, R.id.orderTypeSellView, "field 'mOrderTypeSellView'");
    target.mTradingMarketLabel = Utils.findRequiredViewAsType(source, R.id.tradingMarketLabel, "field 'mTradingMarketLabel'", TextView.class);
    target.mBtcValue = Utils.findRequiredViewAsType(source, R.id.btcValue, "field 'mBtcValue'", TextView.class);
    target.mBuyPriceValue = Utils.findRequiredViewAsType(source, R.id.buyPriceValue, "field 'mBuyPriceValue'", TextView.class);
    target.mBuyPriceMultiplierLabel = Utils.findRequiredViewAsType(source, R.id.buyPriceMultiplierLabel, "field 'mBuyPriceMultiplierLabel'", TextView.class);
    // R is written fully qualified here but resolves to the same class as the import, so these ids
    // match the other lookups.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton' and method 'onBuyButtonClicked'");
    target.mBuyButton = Utils.castView(view, com.profittrading.forkraken.R.id.buyButton, "field 'mBuyButton'", Button.class);
    buyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBuyButtonClicked();
      }
    });
    target.mDisableBuyButtonView = Utils.findRequiredView(source, R.id.disableBuyButtonView, "field 'mDisableBuyButtonView'");
    // The cancel controls are TextView fields even though they are clickable. castView checks
    // against TextView, so the layout may use any TextView subclass at this id.
    view = Utils.findRequiredView(source, R.id.cancelBuyButton, "field 'mCancelBuyButton' and method 'onCancelBuyButtonClicked'");
    target.mCancelBuyButton = Utils.castView(view, R.id.cancelBuyButton, "field 'mCancelBuyButton'", TextView.class);
    cancelBuyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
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
      public void doClick(View clicked) {
        target.onSellButtonClicked();
      }
    });
    target.mDisableSellButtonView = Utils.findRequiredView(source, R.id.disableSellButtonView, "field 'mDisableSellButtonView'");
    view = Utils.findRequiredView(source, R.id.cancelSellButton, "field 'mCancelSellButton' and method 'onCancelSellButtonClicked'");
    target.mCancelSellButton = Utils.castView(view, R.id.cancelSellButton, "field 'mCancelSellButton'", TextView.class);
    cancelSellButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCancelSellButtonClicked();
      }
    });
    target.mSellInfoLabel = Utils.findRequiredViewAsType(source, R.id.sellInfoLabel, "field 'mSellInfoLabel'", TextView.class);
    target.mDisableView = Utils.findRequiredView(source, R.id.disableView, "field 'mDisableView'");
    // This view and the leverage view are stored untyped on the fragment, so, unlike the buttons
    // above, no castView step follows.
    view = Utils.findRequiredView(source, R.id.dismissKeyboardView, "field 'mDismissKeyboardView' and method 'onDismissKeyboardView'");
    target.mDismissKeyboardView = view;
    dismissKeyboardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDismissKeyboardView();
      }
    });
    // From here to the leverage view only typed lookups are made, and none of these views gets a
    // listener from this binder.
    target.mSettingsView = Utils.findRequiredView(source, R.id.settingsView, "field 'mSettingsView'");
    // The field is mMarketSpinner but the id is selectedMarketSpinner; the description string
    // names the field, not the id.
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, R.id.selectedMarketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    target.mBuyMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.buyMultiplierEditText, "field 'mBuyMultiplierEditText'", EditText.class);
    target.mSellMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.sellMultiplierEditText, "field 'mSellMultiplierEditText'", EditText.class);
    target.mAmountTradingMarketLabel = Utils.findRequiredViewAsType(source, R.id.amountTradingMarketLabel, "field 'mAmountTradingMarketLabel'", TextView.class);
    target.mSettingsAmountLabel = Utils.findRequiredViewAsType(source, R.id.settingsAmountLabel, "field 'mSettingsAmountLabel'", TextView.class);
    target.mBtcAmountEditText = Utils.findRequiredViewAsType(source, R.id.btcAmountEditText, "field 'mBtcAmountEditText'", EditText.class);
    target.mBtcAvailableBalance = Utils.findRequiredViewAsType(source, R.id.btcAvailableBalance, "field 'mBtcAvailableBalance'", TextView.class);
    target.mCancelOrdersSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOrdersSwitch, "field 'mCancelOrdersSwitch'", SwitchCompat.class);
    target.mCancelOnResetSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOnResetSwitch, "field 'mCancelOnResetSwitch'", SwitchCompat.class);
    target.mSettingsUnitsValue = Utils.findRequiredViewAsType(source, R.id.settingsUnitsValue, "field 'mSettingsUnitsValue'", EditText.class);
    target.mStopLossEnabledSpinner = Utils.findRequiredViewAsType(source, R.id.stopLossEnabledSpinner, "field 'mStopLossEnabledSpinner'", AppCompatSpinner.class);
    target.mStopLossValue = Utils.findRequiredViewAsType(source, R.id.stopLossValue, "field 'mStopLossValue'", EditText.class);
    target.mTakeProfitEnabledSpinner = Utils.findRequiredViewAsType(source, R.id.takeProfitEnabledSpinner, "field 'mTakeProfitEnabledSpinner'", AppCompatSpinner.class);
    target.mTakeProfitValue = Utils.findRequiredViewAsType(source, R.id.takeProfitValue, "field 'mTakeProfitValue'", EditText.class);
    target.mIncrementPercLabel = Utils.findRequiredViewAsType(source, R.id.incrementPercLabel, "field 'mIncrementPercLabel'", TextView.class);
    // Of leverageView, leverageValueView and leverageValue, only this one gets a listener, which
    // calls onLeverageValueViewButtonClicked.
    view = Utils.findRequiredView(source, R.id.leverageView, "field 'mLeverageView' and method 'onLeverageValueViewButtonClicked'");
    target.mLeverageView = view;
    leverageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeverageValueViewButtonClicked();
      }
    });
    // Requested as ViewGroup, so the layout must place a container at this id or the class check
    // throws.
    target.mLeverageValueView = Utils.findRequiredViewAsType(source, R.id.leverageValueView, "field 'mLeverageValueView'", ViewGroup.class);
    target.mLeverageValue = Utils.findRequiredViewAsType(source, R.id.leverageValue, "field 'mLeverageValue'", TextView.class);
    target.mUpdateLeverageView = Utils.findRequiredViewAsType(source, R.id.updateLeverageView, "field 'mUpdateLeverageView'", ViewGroup.class);
    target.mUpdateLeverageLoadingView = Utils.findRequiredView(source, R.id.updateLeverageLoadingView, "field 'mUpdateLeverageLoadingView'");
    // The field and its description keep the spelling mUppdateLeverageLoadingImage while the id is
    // updateLeverageLoadingImage. Renaming the field means changing this line and the matching
    // null in unbind.
    target.mUppdateLeverageLoadingImage = Utils.findRequiredViewAsType(source, R.id.updateLeverageLoadingImage, "field 'mUppdateLeverageLoadingImage'", ImageView.class);
    target.mLeverageRadioGroup = Utils.findRequiredViewAsType(source, R.id.leverageRadioGroup, "field 'mLeverageRadioGroup'", RadioGroup.class);
    // Nine radio buttons, indices 0 to 8, each bound to its own field. Adding one needs a fragment
    // field, a lookup here and a null in unbind.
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
    // From here on the views are handler-only: the description names just the method, and the view
    // is kept only in this binder's private field.
    view = Utils.findRequiredView(source, R.id.chartIcon, "method 'onChartIconClicked'");
    chartIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onChartIconClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeSettingsButton, "method 'onCloseSettingsButton'");
    closeSettingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseSettingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.configGuide, "method 'onConfigGuideClicked'");
    configGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onConfigGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.closeUpdateLeverageViewButton, "method 'onCloseUpdateLeverageViewButtonClicked'");
    closeUpdateLeverageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseUpdateLeverageViewButtonClicked();
      }
    });
    // Last binding. Any new clickable view needs a private field, a lookup and listener here, and
    // a matching detach in unbind; otherwise the view keeps calling into the fragment after
    // unbind.
    view = Utils.findRequiredView(source, R.id.saveUpdateLeverageButton, "method 'onSaveUpdateLeverageViewButtonClicked'");
    saveUpdateLeverageButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSaveUpdateLeverageViewButtonClicked();
      }
    });
  }

  /**
   * Reverses the constructor and can be called once per binder.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    PumpRDFragment target = this.target;
    // A second call, with target already null, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the clean-up, so even if a later step throws, a retry reports the bindings as
    // cleared instead of running the clean-up again.
    this.target = null;

    // Nulls each fragment field the constructor filled, in the same order, so the fragment no
    // longer references these views. Fragment code that reads them after unbind gets null.
    target.mSelectedMarket = null;
    target.mCoinEditText = null;
    target.mProgressLoadCoin = null;
    target.mWriteHintLabel = null;
    target.mCurrencyIcon = null;
    target.mCurrency = null;
    target.mResetButton = null;
    target.mOrderTypeBuyView = null;
    target.mOrderTypeSellView = null;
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
    target.mMarketSpinner = null;
    target.mBuyMultiplierEditText = null;
    target.mSellMultiplierEditText = null;
    target.mAmountTradingMarketLabel = null;
    target.mSettingsAmountLabel = null;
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
    target.mLeverageView = null;
    target.mLeverageValueView = null;
    target.mLeverageValue = null;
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

    // Each listener is removed before the view reference is dropped, because the listener captured
    // the fragment and would otherwise keep it reachable from the view. All these fields are
    // non-null here because the constructor assigned every one of them.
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
    leverageView.setOnClickListener(null);
    leverageView = null;
    chartIconView.setOnClickListener(null);
    chartIconView = null;
    closeSettingsButtonView.setOnClickListener(null);
    closeSettingsButtonView = null;
    configGuideView.setOnClickListener(null);
    configGuideView = null;
    closeUpdateLeverageButtonView.setOnClickListener(null);
    closeUpdateLeverageButtonView = null;
    saveUpdateLeverageButtonView.setOnClickListener(null);
    // After this last pair, the binder holds no view and no fragment.
    saveUpdateLeverageButtonView = null;
  }
}
