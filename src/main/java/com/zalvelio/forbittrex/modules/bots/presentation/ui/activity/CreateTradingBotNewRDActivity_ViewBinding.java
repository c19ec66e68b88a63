/*
 * Binds the views of an inflated layout to the activity's fields, attaches seven click listeners,
 * and undoes all of it in unbind. The constructor looks up each view by resource id through
 * ButterKnife's Utils, which throws if an id is missing from source or the view has the wrong
 * class; the quoted description string is used only in that error message. Each view that gets a
 * listener is also kept in a private field here, so unbind can detach its listener after the
 * activity's own field has been nulled. unbind works once per binding, and a second call throws
 * IllegalStateException.
 */
package com.zalvelio.forbittrex.modules.bots.presentation.ui.activity;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalvelio.forbittrex.modules.utils.widget.CustomSelectableSpinner;

import com.profittrading.forkraken.R;

public class CreateTradingBotNewRDActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private CreateTradingBotNewRDActivity target;

  /**
   * These seven fields hold the views that carry click listeners. Four of them (the select-coin
   * view and the three buttons) have no field on the activity, so these are the only references
   * unbind can use to remove their listeners.
   */
  private View currentCoinValueView;
  private View addOperationButtonView;
  private View leverageClickTarget;
  private View selectCoinSpinnerView;
  private View closeSettingsButtonView;
  private View closeUpdateLeverageButtonView;
  private View saveUpdateLeverageButtonView;

  /**
   * Precondition: source must contain every id below with a matching view class; the first missing
   * or mismatched one throws and leaves the rest unbound.
   */
  public CreateTradingBotNewRDActivity_ViewBinding(CreateTradingBotNewRDActivity target, View source) {
    this.target = target;

    // R here is the imported class, the same one the fully qualified references name, so all ids
    // come from one resource table.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNormalMarketView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.normal_market_view, "field 'mNormalMarketView'");
    target.mCoinEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.coinEditText, "field 'mCoinEditText'", EditText.class);
    target.mSelectCoinSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.selectCoinSpinner, "field 'mSelectCoinSpinner'", CustomSelectableSpinner.class);
    target.mProgressLoadCoin = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.progressLoadCoin, "field 'mProgressLoadCoin'", ProgressBar.class);
    target.mLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.emptyView, "field 'mEmptyView'", ViewGroup.class);
    target.mNoCoinView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.noCoinView, "field 'mNoCoinView'", ViewGroup.class);
    target.mSettingsView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.settingsView, "field 'mSettingsView'");
    target.mRootView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.tradingBotView, "field 'mRootView'");
    target.mBotsRecyclerView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.botsRecyclerView, "field 'mBotsRecyclerView'", RecyclerView.class);
    target.mMarketSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.marketSpinner, "field 'mMarketSpinner'", AppCompatSpinner.class);
    target.mCurrentCoinLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currentCoinLabel, "field 'mCurrentCoinLabel'", TextView.class);
    // Views that are both a field and a click target are looked up as plain View first, then
    // castView checks the TextView class, so one object serves both; the description names the
    // field and the handler so a lookup failure points at both.
    View view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue' and method 'onCurrentCoinValueClicked'");
    target.mCurrentCoinValue = Utils.castView(view, com.profittrading.forkraken.R.id.currentCoinValue, "field 'mCurrentCoinValue'", TextView.class);
    currentCoinValueView = view;
    // Each click listener receives this binding and the activity, and the handler method is called
    // on the activity.
    view.setOnClickListener(new CurrentCoinValueClickListener2(this, target));
    target.mDismissKeyboardView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.dismissKeyboardView, "field 'mDismissKeyboardView'");
    // The local view variable is reused for every clickable lookup, so each value is copied into
    // its own field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton' and method 'onAddOperationButtonClicked'");
    target.mAddOperationButton = Utils.castView(view, com.profittrading.forkraken.R.id.addOperationButton, "field 'mAddOperationButton'", FloatingActionButton.class);
    addOperationButtonView = view;
    view.setOnClickListener(new AddOperationClickListener2(this, target));
    target.mBuyTriggerMultEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.buyTriggerMultEditText, "field 'mBuyTriggerMultEditText'", EditText.class);
    target.mSellTriggerMultEditText = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.sellTriggerMultEditText, "field 'mSellTriggerMultEditText'", EditText.class);
    target.mCustomMarketView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.custom_market_view, "field 'mCustomMarketView'");
    target.mCustomTradingMarketSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.customTradingMarketSpinner, "field 'mCustomTradingMarketSpinner'", Spinner.class);
    target.mCustomTradingCoinSpinner = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.customTradingCoinSpinner, "field 'mCustomTradingCoinSpinner'", Spinner.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.genericToolbarTitle, "field 'mToolbarTitle'", TextView.class);
    target.mCurrencyIcon = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currency_icon, "field 'mCurrencyIcon'", ImageView.class);
    target.mCurrency = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.currency, "field 'mCurrency'", TextView.class);
    target.mWriteHintLabel = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.writeHintLabel, "field 'mWriteHintLabel'", TextView.class);
    // Assigned without castView because the field accepts a plain View; the same object is kept as
    // leverageClickTarget for unbind.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.leverageView, "field 'mLeverageView' and method 'onLeverageValueViewButtonClicked'");
    target.mLeverageView = view;
    leverageClickTarget = view;
    view.setOnClickListener(new LeverageValueClickListener(this, target));
    target.mLeverageValueView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageValueView, "field 'mLeverageValueView'", ViewGroup.class);
    target.mLeverageValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageValue, "field 'mLeverageValue'", TextView.class);
    target.mUpdateLeverageView = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.updateLeverageView, "field 'mUpdateLeverageView'", ViewGroup.class);
    target.mUpdateLeverageLoadingView = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.updateLeverageLoadingView, "field 'mUpdateLeverageLoadingView'");
    target.mUppdateLeverageLoadingImage = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.updateLeverageLoadingImage, "field 'mUppdateLeverageLoadingImage'", ImageView.class);
    // The radio group and its nine buttons (0 to 8) are bound one by one; the index is only in the
    // id and field name, and nothing here links a button to a leverage value.
    target.mLeverageRadioGroup = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadioGroup, "field 'mLeverageRadioGroup'", RadioGroup.class);
    target.mLeverageRadio0 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio0, "field 'mLeverageRadio0'", AppCompatRadioButton.class);
    target.mLeverageRadio1 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio1, "field 'mLeverageRadio1'", AppCompatRadioButton.class);
    target.mLeverageRadio2 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio2, "field 'mLeverageRadio2'", AppCompatRadioButton.class);
    target.mLeverageRadio3 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio3, "field 'mLeverageRadio3'", AppCompatRadioButton.class);
    target.mLeverageRadio4 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio4, "field 'mLeverageRadio4'", AppCompatRadioButton.class);
    target.mLeverageRadio5 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio5, "field 'mLeverageRadio5'", AppCompatRadioButton.class);
    target.mLeverageRadio6 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio6, "field 'mLeverageRadio6'", AppCompatRadioButton.class);
    target.mLeverageRadio7 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio7, "field 'mLeverageRadio7'", AppCompatRadioButton.class);
    target.mLeverageRadio8 = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageRadio8, "field 'mLeverageRadio8'", AppCompatRadioButton.class);
    target.mLeverageUpdateValue = Utils.findRequiredViewAsType(source, com.profittrading.forkraken.R.id.leverageUpdateValue, "field 'mLeverageUpdateValue'", EditText.class);
    // From here on the views are bound only for clicks, and their descriptions name just the
    // handler method.
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.selectCoinSpinnerView, "method 'onSelectCoinViewClicked'");
    selectCoinSpinnerView = view;
    view.setOnClickListener(new SelectCoinClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.closeSettingsButton, "method 'onCloseSettingsButton'");
    closeSettingsButtonView = view;
    view.setOnClickListener(new CloseSettingsClickListener2(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.closeUpdateLeverageViewButton, "method 'onCloseUpdateLeverageViewButtonClicked'");
    closeUpdateLeverageButtonView = view;
    view.setOnClickListener(new CloseLeverageClickListener(this, target));
    view = Utils.findRequiredView(source, com.profittrading.forkraken.R.id.saveUpdateLeverageButton, "method 'onSaveUpdateLeverageViewButtonClicked'");
    saveUpdateLeverageButtonView = view;
    // After this line all seven click-view fields are non-null, which unbind needs because it
    // calls setOnClickListener on each of them without a null check.
    view.setOnClickListener(new SaveLeverageClickListener(this, target));
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are reset, so any later call
    // finds null and throws instead of running again.
    CreateTradingBotNewRDActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every activity field bound in the constructor is reset, so the activity stops holding views;
    // code that touches these fields after unbind gets a NullPointerException.
    target.mToolbar = null;
    target.mNormalMarketView = null;
    target.mCoinEditText = null;
    target.mSelectCoinSpinner = null;
    target.mProgressLoadCoin = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mEmptyView = null;
    target.mNoCoinView = null;
    target.mSettingsView = null;
    target.mRootView = null;
    target.mBotsRecyclerView = null;
    target.mMarketSpinner = null;
    target.mCurrentCoinLabel = null;
    target.mCurrentCoinValue = null;
    target.mDismissKeyboardView = null;
    target.mAddOperationButton = null;
    target.mBuyTriggerMultEditText = null;
    target.mSellTriggerMultEditText = null;
    target.mCustomMarketView = null;
    target.mCustomTradingMarketSpinner = null;
    target.mCustomTradingCoinSpinner = null;
    target.mToolbarTitle = null;
    target.mCurrencyIcon = null;
    target.mCurrency = null;
    target.mWriteHintLabel = null;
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

    // Detaching each listener removes the view's reference to the listener, and through it to this
    // binding and the activity; the field is then cleared so the binding no longer holds the view.
    currentCoinValueView.setOnClickListener(null);
    currentCoinValueView = null;
    addOperationButtonView.setOnClickListener(null);
    addOperationButtonView = null;
    leverageClickTarget.setOnClickListener(null);
    leverageClickTarget = null;
    selectCoinSpinnerView.setOnClickListener(null);
    selectCoinSpinnerView = null;
    closeSettingsButtonView.setOnClickListener(null);
    closeSettingsButtonView = null;
    closeUpdateLeverageButtonView.setOnClickListener(null);
    closeUpdateLeverageButtonView = null;
    saveUpdateLeverageButtonView.setOnClickListener(null);
    saveUpdateLeverageButtonView = null;
  }
}
