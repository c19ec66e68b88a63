/*
 * Connects a StoreListRDFragment to the views of an inflated layout and later lets them go again.
 * The constructor finds each view by id in source, checks its type and stores it in a field of the
 * fragment. For each of the 24 clickable views it also attaches a listener, built from this
 * binding and the fragment, and keeps that view in a private field. unbind undoes both steps: it
 * nulls every fragment field the constructor set, then removes each stored listener and drops the
 * view. The constructor must finish before unbind runs, and unbind works only once per binding,
 * because it clears target and throws if target is already null.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * As an Unbinder, its single release step is unbind. Between construction and that call it holds
 * the fragment and one View reference per click target, and nothing else.
 */
public class StoreListRDFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of the constructor until the first unbind. unbind reads null here as a
   * sign that it has already run.
   */
  private StoreListRDFragment target;

  /**
   * This field and each View field below hold one clicked view. They exist only so unbind can call
   * setOnClickListener(null) on that view, and no other code in this class reads them.
   */
  private View tradingBotVideoViewTarget;

  private View tradingBotBuyButtonTarget;

  private View disc1BuyButtonTarget;

  private View tbPack1BuyButtonTarget;

  private View marketsInappButtonTarget;

  private View ordersNotifBuyButtonTarget;

  private View ordersNotifV2BuyButtonTarget;

  private View loginButtonTarget;

  private View loginRegisterButtonTarget;

  private View rememberPasswordButtonTarget;

  private View rememberBackToLoginButtonTarget;

  private View rememberSendButtonTarget;

  private View registerButtonTarget;

  private View registerBackToLoginButtonTarget;

  private View tradingBotGuideButtonTarget;

  private View d1TradingBotGuideButtonTarget;

  private View signalBotGuideButtonTarget;

  private View d1SignalBotGuideButtonTarget;

  private View ordersNotifGuideButtonTarget;

  private View ordersNotifV2GuideButtonTarget;

  private View tbPack1GuideButtonTarget;

  private View ordersNotifReferralButtonTarget;

  private View ordersNotifCreditsButtonTarget;

  private View exchangeRegisterButtonTarget;

  /**
   * source must be the inflated root that contains every id used below. A missing id, or a view of
   * the wrong class, throws from the Utils call at once. Fragment fields assigned before that
   * point keep their values, and no binding object is returned, so unbind can't be called on it.
   */
  public StoreListRDFragment_ViewBinding(StoreListRDFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the result to the given class in
    // one call. The quoted text only labels the field in the exception message if the lookup or
    // the cast fails.
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", ViewGroup.class);
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    // These lookups return a plain View with no class check, so any widget type under profileView
    // is accepted.
    target.mProfileView = Utils.findRequiredView(source, R.id.profileView, "field 'mProfileView'");
    target.mProfileUserEmail = Utils.findRequiredViewAsType(source, R.id.profileUserEmail, "field 'mProfileUserEmail'", TextView.class);
    target.mTradingBotView = Utils.findRequiredViewAsType(source, R.id.tradingBotView, "field 'mTradingBotView'", ViewGroup.class);
    // view is reused for every clickable element. Each one is found once, cast for its fragment
    // field if it has one, stored for unbind, and then given its listener.
    View view;
    // The description names both a field and a click method because this single view serves both.
    // The exception message for a missing id therefore mentions both.
    view = Utils.findRequiredView(source, R.id.tradingBotVideoView, "field 'mTradingBotVideoView' and method 'onTradingBotVideoViewClicked'");
    // castView checks the view found just above against ViewGroup, instead of searching source a
    // second time.
    target.mTradingBotVideoView = Utils.castView(view, R.id.tradingBotVideoView, "field 'mTradingBotVideoView'", ViewGroup.class);
    tradingBotVideoViewTarget = view;
    // The listener is built from this binding and the fragment. What a click actually does is
    // decided in the listener's own class, not here.
    view.setOnClickListener(new TradingBotVideoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tradingBotBuyButton, "field 'mBuyTradingBotButton' and method 'onTradingBotBuyButtonClicked'");
    target.mBuyTradingBotButton = Utils.castView(view, R.id.tradingBotBuyButton, "field 'mBuyTradingBotButton'", TextView.class);
    tradingBotBuyButtonTarget = view;
    view.setOnClickListener(new TradingBotBuyClickListener(this, target));
    target.mInAppText = Utils.findRequiredViewAsType(source, R.id.inAppText, "field 'mInAppText'", TextView.class);
    target.mSpecialTradingBotPriceText = Utils.findRequiredViewAsType(source, R.id.specialTradingBotPriceText, "field 'mSpecialTradingBotPriceText'", TextView.class);
    target.mTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.termsAndConditions, "field 'mTermsAndConditions'", TextView.class);
    target.mD1View = Utils.findRequiredViewAsType(source, R.id.d1View, "field 'mD1View'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.d1BuyButton, "field 'mBuyDisc1Button' and method 'onD1BuyButtonClicked'");
    target.mBuyDisc1Button = Utils.castView(view, R.id.d1BuyButton, "field 'mBuyDisc1Button'", TextView.class);
    disc1BuyButtonTarget = view;
    view.setOnClickListener(new D1BuyClickListener(this, target));
    target.mDisc1InAppText = Utils.findRequiredViewAsType(source, R.id.d1InAppText, "field 'mDisc1InAppText'", TextView.class);
    target.mDisc1PriceText = Utils.findRequiredViewAsType(source, R.id.d1PriceText, "field 'mDisc1PriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbPack1BuyButton, "field 'mTbPack1BuyButton' and method 'onTbPack1BuyButtonClicked'");
    target.mTbPack1BuyButton = Utils.castView(view, R.id.tbPack1BuyButton, "field 'mTbPack1BuyButton'", TextView.class);
    tbPack1BuyButtonTarget = view;
    view.setOnClickListener(new TbPack1BuyClickListener(this, target));
    target.mSpecialTBPack1PriceText = Utils.findRequiredViewAsType(source, R.id.specialTBPack1PriceText, "field 'mSpecialTBPack1PriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.marketsInappButton, "field 'mMarketsInappButton' and method 'onMarketsInappButtonClicked'");
    target.mMarketsInappButton = Utils.castView(view, R.id.marketsInappButton, "field 'mMarketsInappButton'", TextView.class);
    marketsInappButtonTarget = view;
    view.setOnClickListener(new MarketsInappClickListener(this, target));
    target.mLoginView = Utils.findRequiredView(source, R.id.loginView, "field 'mLoginView'");
    // TextInputLayout is the design support library wrapper. A layout that puts a plain EditText
    // under this id fails the cast and throws.
    target.mLoginEmailText = Utils.findRequiredViewAsType(source, R.id.loginEmailText, "field 'mLoginEmailText'", TextInputLayout.class);
    target.mLoginPasswordText = Utils.findRequiredViewAsType(source, R.id.loginPasswordText, "field 'mLoginPasswordText'", TextInputLayout.class);
    target.mRegisterView = Utils.findRequiredView(source, R.id.registerView, "field 'mRegisterView'");
    target.mRegisterEmailText = Utils.findRequiredViewAsType(source, R.id.registerEmailText, "field 'mRegisterEmailText'", TextInputLayout.class);
    target.mRegisterPasswordText = Utils.findRequiredViewAsType(source, R.id.registerPasswordText, "field 'mRegisterPasswordText'", TextInputLayout.class);
    target.mRegisterRepeatPasswordText = Utils.findRequiredViewAsType(source, R.id.registerRepeatPasswordText, "field 'mRegisterRepeatPasswordText'", TextInputLayout.class);
    target.mInAppErrorView = Utils.findRequiredView(source, R.id.inAppErrorView, "field 'mInAppErrorView'");
    target.mRememberPasswordView = Utils.findRequiredView(source, R.id.rememberPasswordView, "field 'mRememberPasswordView'");
    target.mRememberPasswordEmailText = Utils.findRequiredViewAsType(source, R.id.rememberPasswordEmailText, "field 'mRememberPasswordEmailText'", TextInputLayout.class);
    target.mTBPack1View = Utils.findRequiredView(source, R.id.tbPack1View, "field 'mTBPack1View'");
    target.mMarketsView = Utils.findRequiredView(source, R.id.marketsView, "field 'mMarketsView'");
    target.mTradingBotContainerView = Utils.findRequiredView(source, R.id.tradingBotContainerView, "field 'mTradingBotContainerView'");
    target.mSeparatorView = Utils.findRequiredView(source, R.id.separatorView, "field 'mSeparatorView'");
    target.mSignalBotContainerView = Utils.findRequiredView(source, R.id.signalBotContainerView, "field 'mSignalBotContainerView'");
    target.mOrdersNotifView = Utils.findRequiredView(source, R.id.ordersNotifView, "field 'mOrdersNotifView'");
    target.mOrdersNotifDescriptionText = Utils.findRequiredViewAsType(source, R.id.ordersNotifDescriptionText, "field 'mOrdersNotifDescriptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordersNotifBuyButton, "field 'mOrdersNotifBuyButton' and method 'onOrdersNotifBuyButtonClicked'");
    target.mOrdersNotifBuyButton = Utils.castView(view, R.id.ordersNotifBuyButton, "field 'mOrdersNotifBuyButton'", TextView.class);
    ordersNotifBuyButtonTarget = view;
    view.setOnClickListener(new OrdersNotifBuyClickListener(this, target));
    target.mOrdersNotifV2View = Utils.findRequiredView(source, R.id.ordersNotifV2View, "field 'mOrdersNotifV2View'");
    target.mOrdersNotifV2DescriptionText = Utils.findRequiredViewAsType(source, R.id.ordersNotifV2DescriptionText, "field 'mOrdersNotifV2DescriptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordersNotifV2BuyButton, "field 'mOrdersNotifV2BuyButton' and method 'onOrdersNotifV2BuyButtonClicked'");
    target.mOrdersNotifV2BuyButton = Utils.castView(view, R.id.ordersNotifV2BuyButton, "field 'mOrdersNotifV2BuyButton'", TextView.class);
    ordersNotifV2BuyButtonTarget = view;
    view.setOnClickListener(new OrdersNotifV2BuyButtonClickListener(this, target));
    // The CheckBox gets a fragment field but no click listener from this binding.
    target.mConditionsCheck = Utils.findRequiredViewAsType(source, R.id.conditions_check, "field 'mConditionsCheck'", CheckBox.class);
    target.mAuxOrdersView = Utils.findRequiredViewAsType(source, R.id.auxOrdersView, "field 'mAuxOrdersView'", ViewGroup.class);
    target.mCreditsOrdersView = Utils.findRequiredViewAsType(source, R.id.creditsOrdersView, "field 'mCreditsOrdersView'", ViewGroup.class);
    target.mReferralOrdersView = Utils.findRequiredViewAsType(source, R.id.referralOrdersView, "field 'mReferralOrdersView'", ViewGroup.class);
    target.mReferralActive = Utils.findRequiredViewAsType(source, R.id.referralActive, "field 'mReferralActive'", TextView.class);
    target.mExchangeRegisterView = Utils.findRequiredViewAsType(source, R.id.exchangeRegisterView, "field 'mExchangeRegisterView'", ViewGroup.class);
    target.mExchangeRegisterButtonLabel = Utils.findRequiredViewAsType(source, R.id.exchangeRegisterButtonLabel, "field 'mExchangeRegisterButtonLabel'", TextView.class);
    // From here on, views are bound for clicks only. None of them is stored in a fragment field,
    // so the only references kept to them are the private fields of this binding.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginButtonClicked'");
    loginButtonTarget = view;
    view.setOnClickListener(new LoginButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginRegisterButton, "method 'onLoginRegisterButtonClicked'");
    loginRegisterButtonTarget = view;
    view.setOnClickListener(new LoginRegisterButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberPasswordButton, "method 'onRememberPasswordButtonClicked'");
    rememberPasswordButtonTarget = view;
    view.setOnClickListener(new RememberPasswordClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberBackToLoginButton, "method 'onRememberBackToLoginButtonClicked'");
    rememberBackToLoginButtonTarget = view;
    view.setOnClickListener(new RememberBackToLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberSendButton, "method 'onRememberSendButtonClicked'");
    rememberSendButtonTarget = view;
    view.setOnClickListener(new RememberSendClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterButtonClicked'");
    registerButtonTarget = view;
    view.setOnClickListener(new RegisterButtonClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.registerBackToLoginButton, "method 'onRegisterBackToLoginButtonClicked'");
    registerBackToLoginButtonTarget = view;
    view.setOnClickListener(new RegisterBackToLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tradingBotGuideButton, "method 'onTradingBotGuideButtonClicked'");
    tradingBotGuideButtonTarget = view;
    view.setOnClickListener(new StoreTradingBotGuideClickListener(this, target));
    // This button and the trading bot guide button above both name onTradingBotGuideButtonClicked
    // in their descriptions, yet each gets its own listener class. The same pairing repeats for
    // the two signal bot guide buttons and the two orders notification guide buttons.
    view = Utils.findRequiredView(source, R.id.d1TradingBotGuideButton, "method 'onTradingBotGuideButtonClicked'");
    d1TradingBotGuideButtonTarget = view;
    view.setOnClickListener(new StoreTradingBotGuideClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.signalBotGuideButton, "method 'onSignalBotGuideButtonClicked'");
    signalBotGuideButtonTarget = view;
    view.setOnClickListener(new StoreSignalBotGuideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.d1SignalBotGuideButton, "method 'onSignalBotGuideButtonClicked'");
    d1SignalBotGuideButtonTarget = view;
    view.setOnClickListener(new StoreSignalBotGuideClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifGuideButton, "method 'onOrdersNotifGuideButtonClicked'");
    ordersNotifGuideButtonTarget = view;
    view.setOnClickListener(new OrdersNotifGuideClickAction(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifV2GuideButton, "method 'onOrdersNotifGuideButtonClicked'");
    ordersNotifV2GuideButtonTarget = view;
    view.setOnClickListener(new OrdersNotifGuideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tbPack1GuideButton, "method 'onTBPack1GuideButtonClicked'");
    tbPack1GuideButtonTarget = view;
    view.setOnClickListener(new TbPack1GuideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifReferralButton, "method 'onOrdersNotifReferralButtonClicked'");
    ordersNotifReferralButtonTarget = view;
    view.setOnClickListener(new OrdersNotifReferralClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifCreditsButton, "method 'onOrdersNotifCreditsButtonClicked'");
    ordersNotifCreditsButtonTarget = view;
    view.setOnClickListener(new OrdersNotifCreditsClickListener(this, target));
    // This is the last click binding. Any new clickable view needs three things: a private field,
    // a listener set here, and a matching release pair in unbind. Without the release pair, its
    // listener stays attached after unbind.
    view = Utils.findRequiredView(source, R.id.exchangeRegisterButton, "method 'onExchangeRegisterButtonClicked'");
    exchangeRegisterButtonTarget = view;
    view.setOnClickListener(new ExchangeRegisterClickListener(this, target));
  }

  /**
   * Runs once, when the fragment gives up its views. After it returns, all 45 bound fragment
   * fields are null, so fragment code that reads them later gets a NullPointerException.
   */
  @Override
  public void unbind() {
    StoreListRDFragment target = this.target;
    // A second call throws IllegalStateException instead of doing nothing, because the line below
    // has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other step marks this binding as used, even if a later step
    // throws.
    this.target = null;

    // Nulling these fields removes the fragment's references into the view tree. They are cleared
    // in the same order the constructor assigned them.
    target.mLoadingView = null;
    target.mLoadingImage = null;
    target.mProfileView = null;
    target.mProfileUserEmail = null;
    target.mTradingBotView = null;
    target.mTradingBotVideoView = null;
    target.mBuyTradingBotButton = null;
    target.mInAppText = null;
    target.mSpecialTradingBotPriceText = null;
    target.mTermsAndConditions = null;
    target.mD1View = null;
    target.mBuyDisc1Button = null;
    target.mDisc1InAppText = null;
    target.mDisc1PriceText = null;
    target.mTbPack1BuyButton = null;
    target.mSpecialTBPack1PriceText = null;
    target.mMarketsInappButton = null;
    target.mLoginView = null;
    target.mLoginEmailText = null;
    target.mLoginPasswordText = null;
    target.mRegisterView = null;
    target.mRegisterEmailText = null;
    target.mRegisterPasswordText = null;
    target.mRegisterRepeatPasswordText = null;
    target.mInAppErrorView = null;
    target.mRememberPasswordView = null;
    target.mRememberPasswordEmailText = null;
    target.mTBPack1View = null;
    target.mMarketsView = null;
    target.mTradingBotContainerView = null;
    target.mSeparatorView = null;
    target.mSignalBotContainerView = null;
    target.mOrdersNotifView = null;
    target.mOrdersNotifDescriptionText = null;
    target.mOrdersNotifBuyButton = null;
    target.mOrdersNotifV2View = null;
    target.mOrdersNotifV2DescriptionText = null;
    target.mOrdersNotifV2BuyButton = null;
    target.mConditionsCheck = null;
    target.mAuxOrdersView = null;
    target.mCreditsOrdersView = null;
    target.mReferralOrdersView = null;
    target.mReferralActive = null;
    target.mExchangeRegisterView = null;
    target.mExchangeRegisterButtonLabel = null;

    // Each view has its listener removed first. This breaks the link from the view to a listener
    // object built with this binding and the fragment. Then the binding's own reference to the
    // view is dropped.
    tradingBotVideoViewTarget.setOnClickListener(null);
    tradingBotVideoViewTarget = null;
    tradingBotBuyButtonTarget.setOnClickListener(null);
    tradingBotBuyButtonTarget = null;
    disc1BuyButtonTarget.setOnClickListener(null);
    disc1BuyButtonTarget = null;
    tbPack1BuyButtonTarget.setOnClickListener(null);
    tbPack1BuyButtonTarget = null;
    marketsInappButtonTarget.setOnClickListener(null);
    marketsInappButtonTarget = null;
    ordersNotifBuyButtonTarget.setOnClickListener(null);
    ordersNotifBuyButtonTarget = null;
    ordersNotifV2BuyButtonTarget.setOnClickListener(null);
    ordersNotifV2BuyButtonTarget = null;
    loginButtonTarget.setOnClickListener(null);
    loginButtonTarget = null;
    loginRegisterButtonTarget.setOnClickListener(null);
    loginRegisterButtonTarget = null;
    rememberPasswordButtonTarget.setOnClickListener(null);
    rememberPasswordButtonTarget = null;
    rememberBackToLoginButtonTarget.setOnClickListener(null);
    rememberBackToLoginButtonTarget = null;
    rememberSendButtonTarget.setOnClickListener(null);
    rememberSendButtonTarget = null;
    registerButtonTarget.setOnClickListener(null);
    registerButtonTarget = null;
    registerBackToLoginButtonTarget.setOnClickListener(null);
    registerBackToLoginButtonTarget = null;
    tradingBotGuideButtonTarget.setOnClickListener(null);
    tradingBotGuideButtonTarget = null;
    d1TradingBotGuideButtonTarget.setOnClickListener(null);
    d1TradingBotGuideButtonTarget = null;
    signalBotGuideButtonTarget.setOnClickListener(null);
    signalBotGuideButtonTarget = null;
    d1SignalBotGuideButtonTarget.setOnClickListener(null);
    d1SignalBotGuideButtonTarget = null;
    ordersNotifGuideButtonTarget.setOnClickListener(null);
    ordersNotifGuideButtonTarget = null;
    ordersNotifV2GuideButtonTarget.setOnClickListener(null);
    ordersNotifV2GuideButtonTarget = null;
    tbPack1GuideButtonTarget.setOnClickListener(null);
    tbPack1GuideButtonTarget = null;
    ordersNotifReferralButtonTarget.setOnClickListener(null);
    ordersNotifReferralButtonTarget = null;
    ordersNotifCreditsButtonTarget.setOnClickListener(null);
    ordersNotifCreditsButtonTarget = null;
    // None of these stored views can be null here. The constructor either assigns all 24 or throws
    // before a binding exists. So on a first unbind, every setOnClickListener(null) call has a
    // view to act on.
    exchangeRegisterButtonTarget.setOnClickListener(null);
    exchangeRegisterButtonTarget = null;
  }
}
