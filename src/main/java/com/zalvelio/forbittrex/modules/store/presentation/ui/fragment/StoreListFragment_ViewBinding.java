/*
 * Connects a StoreListFragment to the widgets in its inflated layout using ButterKnife's Unbinder
 * contract. The constructor looks up each required view by resource id in the source view, stores
 * it in a field on the fragment, and attaches a click listener object to 21 of them. Each
 * listener-bearing view is also kept in a field here, so unbind can later clear the fragment's
 * widget fields and detach every listener it installed. The constructor must run before unbind,
 * and unbind can run only once per binding.
 */
package com.zalvelio.forbittrex.modules.store.presentation.ui.fragment;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * The binding owns two sets of references: the fragment's widget fields, which it fills and later
 * clears, and its own private copies of the clickable views, which exist so their listeners can be
 * removed.
 */
public class StoreListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs. unbind sets it to null, and that null is how it
   * detects a second call.
   */
  private StoreListFragment target;

  /**
   * This field and the 20 like it below each hold one view that got a click listener in the
   * constructor. Listener-only buttons such as loginButton have no field on the fragment, so a
   * field here is the only way to reach them again when unbinding.
   */
  private View tradingBotVideoViewTarget;

  private View tradingBotBuyButtonTarget;

  private View d1BuyButtonTarget;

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

  /**
   * Every lookup uses a Utils "required" method, so a missing id in the layout, or a view of the
   * wrong class, throws at once with the quoted description. The fragment is never left partly
   * bound without an error. Each listener is built with both this binding and the fragment.
   */
  public StoreListFragment_ViewBinding(final StoreListFragment target, View source) {
    this.target = target;

    // One scratch variable is reused for every view that gets a listener. Each block stores it in
    // its own target field before the next lookup overwrites it.
    View view;
    // findRequiredView returns a plain View, so fields bound this way need no type check. The
    // quoted text names the fragment field and appears in the exception message if the id is
    // absent.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    // findRequiredViewAsType combines the lookup with a cast to ProgressBar. A view of another
    // class under progressLoading fails here rather than later at the point of use.
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    target.mProfileView = Utils.findRequiredView(source, R.id.profileView, "field 'mProfileView'");
    target.mProfileUserEmail = Utils.findRequiredViewAsType(source, R.id.profileUserEmail, "field 'mProfileUserEmail'", TextView.class);
    target.mTradingBotView = Utils.findRequiredViewAsType(source, R.id.tradingBotView, "field 'mTradingBotView'", ViewGroup.class);
    // Clickable views with a fragment field take three steps: a plain lookup whose message names
    // both the field and the click method, castView to check the type against the field's type,
    // and then the listener.
    view = Utils.findRequiredView(source, R.id.tradingBotVideoView, "field 'mTradingBotVideoView' and method 'onTradingBotVideoViewClicked'");
    target.mTradingBotVideoView = Utils.castView(view, R.id.tradingBotVideoView, "field 'mTradingBotVideoView'", ViewGroup.class);
    // Keeping the uncast view here lets unbind detach the listener after the fragment's own field
    // has been set to null.
    tradingBotVideoViewTarget = view;
    // The listener receives both the binding and the fragment, so it can reach the fragment when
    // the view is clicked.
    view.setOnClickListener(new TradingBotVideoListener(this, target));

    view = Utils.findRequiredView(source, R.id.tradingBotBuyButton, "field 'mBuyTradingBotButton' and method 'onTradingBotBuyButtonClicked'");
    target.mBuyTradingBotButton = Utils.castView(view, R.id.tradingBotBuyButton, "field 'mBuyTradingBotButton'", TextView.class);
    tradingBotBuyButtonTarget = view;
    view.setOnClickListener(new TradingBotBuyListener(this, target));
    // Text views next to the buy button are bound by type only and get no listener.
    target.mInAppText = Utils.findRequiredViewAsType(source, R.id.inAppText, "field 'mInAppText'", TextView.class);
    target.mSpecialTradingBotPriceText = Utils.findRequiredViewAsType(source, R.id.specialTradingBotPriceText, "field 'mSpecialTradingBotPriceText'", TextView.class);
    target.mD1View = Utils.findRequiredViewAsType(source, R.id.d1View, "field 'mD1View'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.d1BuyButton, "field 'mBuyDisc1Button' and method 'onD1BuyButtonClicked'");
    target.mBuyDisc1Button = Utils.castView(view, R.id.d1BuyButton, "field 'mBuyDisc1Button'", TextView.class);
    d1BuyButtonTarget = view;
    view.setOnClickListener(new D1BuyListener(this, target));
    target.mDisc1InAppText = Utils.findRequiredViewAsType(source, R.id.d1InAppText, "field 'mDisc1InAppText'", TextView.class);
    target.mDisc1PriceText = Utils.findRequiredViewAsType(source, R.id.d1PriceText, "field 'mDisc1PriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tbPack1BuyButton, "field 'mTbPack1BuyButton' and method 'onTbPack1BuyButtonClicked'");
    target.mTbPack1BuyButton = Utils.castView(view, R.id.tbPack1BuyButton, "field 'mTbPack1BuyButton'", TextView.class);
    tbPack1BuyButtonTarget = view;
    view.setOnClickListener(new TbPack1BuyListener(this, target));
    target.mSpecialTBPack1PriceText = Utils.findRequiredViewAsType(source, R.id.specialTBPack1PriceText, "field 'mSpecialTBPack1PriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.marketsInappButton, "field 'mMarketsInappButton' and method 'onMarketsInappButtonClicked'");
    target.mMarketsInappButton = Utils.castView(view, R.id.marketsInappButton, "field 'mMarketsInappButton'", TextView.class);
    marketsInappButtonTarget = view;
    view.setOnClickListener(new MarketsInappListener(this, target));
    // The login, register, error, and remember-password panels are bound as plain Views. Only
    // their input fields are cast, to TextInputLayout.
    target.mLoginView = Utils.findRequiredView(source, R.id.loginView, "field 'mLoginView'");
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
    view.setOnClickListener(new OrdersNotifBuyListener(this, target));
    target.mOrdersNotifV2View = Utils.findRequiredView(source, R.id.ordersNotifV2View, "field 'mOrdersNotifV2View'");
    target.mOrdersNotifV2DescriptionText = Utils.findRequiredViewAsType(source, R.id.ordersNotifV2DescriptionText, "field 'mOrdersNotifV2DescriptionText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ordersNotifV2BuyButton, "field 'mOrdersNotifV2BuyButton' and method 'onOrdersNotifV2BuyButtonClicked'");
    target.mOrdersNotifV2BuyButton = Utils.castView(view, R.id.ordersNotifV2BuyButton, "field 'mOrdersNotifV2BuyButton'", TextView.class);
    ordersNotifV2BuyButtonTarget = view;
    view.setOnClickListener(new OrdersNotifV2BuyClickListener(this, target));
    // From here on, each view gets only a listener and no fragment field, which is why the
    // description names just a method. Each of these views is reachable later only through the
    // binding's own field.
    view = Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginButtonClicked'");
    loginButtonTarget = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.loginRegisterButton, "method 'onLoginRegisterButtonClicked'");
    loginRegisterButtonTarget = view;
    view.setOnClickListener(new LoginRegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberPasswordButton, "method 'onRememberPasswordButtonClicked'");
    rememberPasswordButtonTarget = view;
    view.setOnClickListener(new RememberPasswordListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberBackToLoginButton, "method 'onRememberBackToLoginButtonClicked'");
    rememberBackToLoginButtonTarget = view;
    view.setOnClickListener(new RememberBackToLoginListener(this, target));
    view = Utils.findRequiredView(source, R.id.rememberSendButton, "method 'onRememberSendButtonClicked'");
    rememberSendButtonTarget = view;
    view.setOnClickListener(new RememberSendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterButtonClicked'");
    registerButtonTarget = view;
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.registerBackToLoginButton, "method 'onRegisterBackToLoginButtonClicked'");
    registerBackToLoginButtonTarget = view;
    view.setOnClickListener(new BackToLoginClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tradingBotGuideButton, "method 'onTradingBotGuideButtonClicked'");
    tradingBotGuideButtonTarget = view;
    view.setOnClickListener(new TradingBotGuideClickListener(this, target));
    // The description text here matches the one used for tradingBotGuideButton, but a different
    // listener class is attached to this view.
    view = Utils.findRequiredView(source, R.id.d1TradingBotGuideButton, "method 'onTradingBotGuideButtonClicked'");
    d1TradingBotGuideButtonTarget = view;
    view.setOnClickListener(new TradingBotGuideListener(this, target));
    view = Utils.findRequiredView(source, R.id.signalBotGuideButton, "method 'onSignalBotGuideButtonClicked'");
    signalBotGuideButtonTarget = view;
    view.setOnClickListener(new SignalBotGuideListener(this, target));
    view = Utils.findRequiredView(source, R.id.d1SignalBotGuideButton, "method 'onSignalBotGuideButtonClicked'");
    d1SignalBotGuideButtonTarget = view;
    view.setOnClickListener(new SignalBotGuideAltListener(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifGuideButton, "method 'onOrdersNotifGuideButtonClicked'");
    ordersNotifGuideButtonTarget = view;
    view.setOnClickListener(new OrdersNotifGuideListener(this, target));
    view = Utils.findRequiredView(source, R.id.ordersNotifV2GuideButton, "method 'onOrdersNotifGuideButtonClicked'");
    ordersNotifV2GuideButtonTarget = view;
    view.setOnClickListener(new OrdersNotifGuideAltListener(this, target));
    view = Utils.findRequiredView(source, R.id.tbPack1GuideButton, "method 'onTBPack1GuideButtonClicked'");
    tbPack1GuideButtonTarget = view;
    view.setOnClickListener(new TbPack1GuideListener(this, target));
  }

  /**
   * Tears the binding down. The fragment's widget fields are cleared first, then each stored
   * clickable view loses its listener and is dropped from this binding.
   */
  @Override
  public void unbind() {
    // The field is copied to a local and set to null before any other work. A second call
    // therefore meets a null and throws IllegalStateException instead of repeating the teardown.
    StoreListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field filled in the constructor is set back to null here. The fragment then
    // holds no references to the old view hierarchy, and any later access to these fields fails
    // with a NullPointerException.
    target.mLoadingView = null;
    target.mProgressLoading = null;
    target.mProfileView = null;
    target.mProfileUserEmail = null;
    target.mTradingBotView = null;
    target.mTradingBotVideoView = null;
    target.mBuyTradingBotButton = null;
    target.mInAppText = null;
    target.mSpecialTradingBotPriceText = null;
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

    // setOnClickListener(null) removes the listener, and with it the listener's references to the
    // fragment and this binding. The view could otherwise stay referenced through its click
    // listener after unbinding. Each field is then set to null.
    tradingBotVideoViewTarget.setOnClickListener(null);
    tradingBotVideoViewTarget = null;
    tradingBotBuyButtonTarget.setOnClickListener(null);
    tradingBotBuyButtonTarget = null;
    d1BuyButtonTarget.setOnClickListener(null);
    d1BuyButtonTarget = null;
    tbPack1BuyButtonTarget.setOnClickListener(null);
    tbPack1BuyButtonTarget = null;
    marketsInappButtonTarget.setOnClickListener(null);
    marketsInappButtonTarget = null;
    ordersNotifBuyButtonTarget.setOnClickListener(null);
    ordersNotifBuyButtonTarget = null;
    ordersNotifV2BuyButtonTarget.setOnClickListener(null);
    ordersNotifV2BuyButtonTarget = null;
    // Listener-only buttons are cleared the same way. Each of the 21 fields assigned in the
    // constructor has a matching pair of lines in this method.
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
    // This is the last stored view. After this line the binding holds no view or fragment
    // references, and the fragment keeps no widget references from this binding.
    tbPack1GuideButtonTarget.setOnClickListener(null);
    tbPack1GuideButtonTarget = null;
  }
}
