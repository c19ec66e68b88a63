/*
 * Binds SettingsRDFragment's views from an inflated layout and wires their click handlers, then
 * undoes all of it on unbind. The constructor looks up each id in source and writes the result
 * into the fragment's fields. For clickable views it also keeps the view privately and attaches a
 * listener built from this binding and the fragment. unbind must follow a successful construction
 * and may run only once: it clears the fragment's fields, detaches every listener it attached and
 * drops the kept views. Only click listeners are handled here; switches, edit texts and the
 * spinner get no listener from this class.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * Implements Butter Knife's Unbinder contract, under which each binding object is unbound exactly
 * once.
 */
public class SettingsRDFragment_ViewBinding implements Unbinder {
  /**
   * Fragment the bindings were written into; unbind sets it to null, which marks the binding as
   * cleared and makes a second unbind throw.
   */
  private SettingsRDFragment target;

  /**
   * Views that received a click listener in the constructor, kept only so unbind can detach those
   * listeners; views bound only as fragment fields are not kept here.
   */
  private View apiKeyQRButtonView;
  private View webUrlView;
  private View twitterUrlView;
  private View telegramUrlView;
  private View facebookUrlView;
  private View youtubeUrlView;
  private View mediumUrlView;
  private View redditUrlView;
  private View redditPremiumUrlView;
  private View copyButtonView;
  private View rateButtonView;
  private View termsAndConditionsLinkView;
  private View privacyPolicyLinkView;
  private View configGuideView;
  private View getApiKeysButtonView;

  /**
   * Every id looked up must exist in source: findRequiredView throws IllegalStateException when a
   * view is missing, and the description string, such as field 'mApiKeyEditText', goes into that
   * message. A layout lacking any id therefore fails here rather than leaving a null field.
   */
  public SettingsRDFragment_ViewBinding(final SettingsRDFragment target, View source) {
    this.target = target;

    // Reused temporary for each view that is both a field and a click target, so the same object
    // can be cast into the field, kept privately and given a listener.
    View view;
    // findRequiredViewAsType finds and casts in one call, throwing if the view is missing or of
    // another class.
    target.mApiKeyEditText = Utils.findRequiredViewAsType(source, R.id.apiKeyEditText, "field 'mApiKeyEditText'", EditText.class);
    target.mApiSecretEditText = Utils.findRequiredViewAsType(source, R.id.apiSecretEditText, "field 'mApiSecretEditText'", EditText.class);
    target.mPassphraseView = Utils.findRequiredViewAsType(source, R.id.passphraseView, "field 'mPassphraseView'", ViewGroup.class);
    target.mPassphraseEditText = Utils.findRequiredViewAsType(source, R.id.passphraseEditText, "field 'mPassphraseEditText'", EditText.class);
    // Looked up untyped first, then cast with castView, because the view needs both the ImageView
    // field and an OnClickListener; castView throws if the id points at a view of another type.
    // The same four steps repeat for each link view below.
    view = Utils.findRequiredView(source, R.id.apiKeyQRButton, "field 'mApiKeyQRButton' and method 'onAPIKeyQRButtonClicked'");
    target.mApiKeyQRButton = Utils.castView(view, R.id.apiKeyQRButton, "field 'mApiKeyQRButton'", ImageView.class);
    apiKeyQRButtonView = view;
    view.setOnClickListener(new RdApiKeyQrClickListener(this, target));
    target.mBuyMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.buyMultiplierEditText, "field 'mBuyMultiplierEditText'", EditText.class);
    target.mSellMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.sellMultiplierEditText, "field 'mSellMultiplierEditText'", EditText.class);
    target.mBtcAmountLabel = Utils.findRequiredViewAsType(source, R.id.btcAmountLabel, "field 'mBtcAmountLabel'", TextView.class);
    target.mBtcAmountEditText = Utils.findRequiredViewAsType(source, R.id.btcAmountEditText, "field 'mBtcAmountEditText'", EditText.class);
    target.mAvailableBalance = Utils.findRequiredViewAsType(source, R.id.availableBalance, "field 'mAvailableBalance'", TextView.class);
    target.mCancelOrdersSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOrdersSwitch, "field 'mCancelOrdersSwitch'", SwitchCompat.class);
    target.mNightModeSwitch = Utils.findRequiredViewAsType(source, R.id.nightModeSwitch, "field 'mNightModeSwitch'", SwitchCompat.class);
    target.mSecurityAccessSwitch = Utils.findRequiredViewAsType(source, R.id.securityAccessSwitch, "field 'mSecurityAccessSwitch'", SwitchCompat.class);
    // Bound without a type, so these fields hold plain View objects.
    target.mTBConfigurationView = Utils.findRequiredView(source, R.id.tbConfigurationView, "field 'mTBConfigurationView'");
    target.mTBPayFeesView = Utils.findRequiredView(source, R.id.tbPayFeesView, "field 'mTBPayFeesView'");
    target.mTBPayFeesTitle = Utils.findRequiredViewAsType(source, R.id.tbPayFeesTitle, "field 'mTBPayFeesTitle'", TextView.class);
    target.mTBPayFeesDescr = Utils.findRequiredViewAsType(source, R.id.tbPayFeesDescr, "field 'mTBPayFeesDescr'", TextView.class);
    target.mTBPayFeesSwitch = Utils.findRequiredViewAsType(source, R.id.tbPayFeesSwitch, "field 'mTBPayFeesSwitch'", SwitchCompat.class);
    target.mTBNotifDefaultView = Utils.findRequiredView(source, R.id.tbNotifDefaultView, "field 'mTBNotifDefaultView'");
    target.mTBNotifDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifDefaultSwitch, "field 'mTBNotifDefaultSwitch'", SwitchCompat.class);
    target.mTBNotifSoundView = Utils.findRequiredView(source, R.id.tbNotifSoundView, "field 'mTBNotifSoundView'");
    target.mTbNotifSoundSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifSoundSwitch, "field 'mTbNotifSoundSwitch'", SwitchCompat.class);
    target.mTBNotifVibrationView = Utils.findRequiredView(source, R.id.tbNotifVibrationView, "field 'mTBNotifVibrationView'");
    target.mTbNotifVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifVibrationSwitch, "field 'mTbNotifVibrationSwitch'", SwitchCompat.class);
    target.mBtcAddress = Utils.findRequiredViewAsType(source, R.id.btcAddress, "field 'mBtcAddress'", TextView.class);
    // Each link view follows the same pattern: a typed TextView field, a private copy and its own
    // listener class.
    view = Utils.findRequiredView(source, R.id.webUrl, "field 'mWebUrl' and method 'onWebButtonClicked'");
    target.mWebUrl = Utils.castView(view, R.id.webUrl, "field 'mWebUrl'", TextView.class);
    webUrlView = view;
    view.setOnClickListener(new RdWebClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.twitterUrl, "field 'mTwitterUrl' and method 'onTwitterButtonClicked'");
    target.mTwitterUrl = Utils.castView(view, R.id.twitterUrl, "field 'mTwitterUrl'", TextView.class);
    twitterUrlView = view;
    view.setOnClickListener(new RdTwitterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.telegramUrl, "field 'mTelegramUrl' and method 'onTelegramButtonClicked'");
    target.mTelegramUrl = Utils.castView(view, R.id.telegramUrl, "field 'mTelegramUrl'", TextView.class);
    telegramUrlView = view;
    view.setOnClickListener(new RdTelegramClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.facebookUrl, "field 'mFacebookUrl' and method 'onFacebookButtonClicked'");
    target.mFacebookUrl = Utils.castView(view, R.id.facebookUrl, "field 'mFacebookUrl'", TextView.class);
    facebookUrlView = view;
    view.setOnClickListener(new RdFacebookClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.youtubeUrl, "field 'mYoutubeUrl' and method 'onYoutubeButtonClicked'");
    target.mYoutubeUrl = Utils.castView(view, R.id.youtubeUrl, "field 'mYoutubeUrl'", TextView.class);
    youtubeUrlView = view;
    view.setOnClickListener(new RdYoutubeClickListener(this, target));
    // Container fields get no listener; the link view that follows is bound on its own.
    target.mMediumContainer = Utils.findRequiredViewAsType(source, R.id.mediumContainer, "field 'mMediumContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.mediumUrl, "field 'mMediumUrl' and method 'onMediumButtonClicked'");
    target.mMediumUrl = Utils.castView(view, R.id.mediumUrl, "field 'mMediumUrl'", TextView.class);
    mediumUrlView = view;
    view.setOnClickListener(new RdMediumClickListener(this, target));
    target.mRedditContainer = Utils.findRequiredViewAsType(source, R.id.redditContainer, "field 'mRedditContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.redditUrl, "field 'mRedditUrl' and method 'onRedditButtonClicked'");
    target.mRedditUrl = Utils.castView(view, R.id.redditUrl, "field 'mRedditUrl'", TextView.class);
    redditUrlView = view;
    view.setOnClickListener(new RdRedditClickListener(this, target));
    target.mRedditPremiumContainer = Utils.findRequiredViewAsType(source, R.id.redditPremiumContainer, "field 'mRedditPremiumContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.redditPremiumUrl, "field 'mRedditPremiumUrl' and method 'onRedditPremiumButtonClicked'");
    target.mRedditPremiumUrl = Utils.castView(view, R.id.redditPremiumUrl, "field 'mRedditPremiumUrl'", TextView.class);
    redditPremiumUrlView = view;
    view.setOnClickListener(new RdRedditPremiumClickListener(this, target));
    // The currency spinner is bound without any listener from this class.
    target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", AppCompatSpinner.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'mAppVersion'", TextView.class);
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mLoadingImage = Utils.findRequiredViewAsType(source, R.id.loadingImage, "field 'mLoadingImage'", ImageView.class);
    // The copy button and the views after it have no fragment field; they are held only in this
    // binding so their listeners can be detached. RdCopyClickListener extends
    // DebouncingOnClickListener, so taps that follow an accepted one within its debounce window
    // are dropped.
    view = Utils.findRequiredView(source, R.id.copyButton, "method 'onCopyButtonClicked'");
    copyButtonView = view;
    view.setOnClickListener(new RdCopyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.rateButton, "method 'onRateButtonClicked'");
    rateButtonView = view;
    view.setOnClickListener(new RdRateClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.termsAndConditionsLink, "method 'onTermsAndConditionsLinkClicked'");
    termsAndConditionsLinkView = view;
    view.setOnClickListener(new RdTermsAndConditionsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.privacyPolicyLink, "method 'onPrivacyPolicyLinkClicked'");
    privacyPolicyLinkView = view;
    view.setOnClickListener(new RdPrivacyPolicyClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.configGuide, "method 'onConfigGuideClicked'");
    configGuideView = view;
    view.setOnClickListener(new RdConfigGuideClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.getApiKeysButton, "method 'onGetApiKeysButtonClicked'");
    getApiKeysButtonView = view;
    view.setOnClickListener(new RdGetApiKeysClickListener(this, target));
  }

  /**
   * Clears everything the constructor set. The target is copied to a local and nulled before any
   * other step, so a second call hits the check and throws IllegalStateException instead of
   * touching the views again.
   */
  @Override
  public void unbind() {
    SettingsRDFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each fragment field assigned in the constructor so the fragment no longer references
    // views from this layout; any access to them afterward yields null.
    target.mApiKeyEditText = null;
    target.mApiSecretEditText = null;
    target.mPassphraseView = null;
    target.mPassphraseEditText = null;
    target.mApiKeyQRButton = null;
    target.mBuyMultiplierEditText = null;
    target.mSellMultiplierEditText = null;
    target.mBtcAmountLabel = null;
    target.mBtcAmountEditText = null;
    target.mAvailableBalance = null;
    target.mCancelOrdersSwitch = null;
    target.mNightModeSwitch = null;
    target.mSecurityAccessSwitch = null;
    target.mTBConfigurationView = null;
    target.mTBPayFeesView = null;
    target.mTBPayFeesTitle = null;
    target.mTBPayFeesDescr = null;
    target.mTBPayFeesSwitch = null;
    target.mTBNotifDefaultView = null;
    target.mTBNotifDefaultSwitch = null;
    target.mTBNotifSoundView = null;
    target.mTbNotifSoundSwitch = null;
    target.mTBNotifVibrationView = null;
    target.mTbNotifVibrationSwitch = null;
    target.mBtcAddress = null;
    target.mWebUrl = null;
    target.mTwitterUrl = null;
    target.mTelegramUrl = null;
    target.mFacebookUrl = null;
    target.mYoutubeUrl = null;
    target.mMediumContainer = null;
    target.mMediumUrl = null;
    target.mRedditContainer = null;
    target.mRedditUrl = null;
    target.mRedditPremiumContainer = null;
    target.mRedditPremiumUrl = null;
    target.mFiatSpinner = null;
    target.mAppVersion = null;
    target.mLoadingView = null;
    target.mLoadingImage = null;

    // Detaches each listener before dropping its kept view; every one of these fields is non-null
    // here because the constructor either assigned all of them or threw. Removing the listener
    // also drops the view's reference to the listener, which holds this binding and the fragment.
    apiKeyQRButtonView.setOnClickListener(null);
    apiKeyQRButtonView = null;
    webUrlView.setOnClickListener(null);
    webUrlView = null;
    twitterUrlView.setOnClickListener(null);
    twitterUrlView = null;
    telegramUrlView.setOnClickListener(null);
    telegramUrlView = null;
    facebookUrlView.setOnClickListener(null);
    facebookUrlView = null;
    youtubeUrlView.setOnClickListener(null);
    youtubeUrlView = null;
    mediumUrlView.setOnClickListener(null);
    mediumUrlView = null;
    redditUrlView.setOnClickListener(null);
    redditUrlView = null;
    redditPremiumUrlView.setOnClickListener(null);
    redditPremiumUrlView = null;
    copyButtonView.setOnClickListener(null);
    copyButtonView = null;
    rateButtonView.setOnClickListener(null);
    rateButtonView = null;
    termsAndConditionsLinkView.setOnClickListener(null);
    termsAndConditionsLinkView = null;
    privacyPolicyLinkView.setOnClickListener(null);
    privacyPolicyLinkView = null;
    configGuideView.setOnClickListener(null);
    configGuideView = null;
    getApiKeysButtonView.setOnClickListener(null);
    getApiKeysButtonView = null;
  }
}
