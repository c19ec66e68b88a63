/*
 * Connects the views of an inflated settings layout to a SettingsFragment, and releases them
 * again. The constructor looks up each required view by resource id and stores it in a field of
 * the fragment. It also attaches click listeners that forward taps on fourteen views to the
 * fragment's handler methods. The clickable views are also kept in this object's own fields so
 * that unbind can later detach their listeners. unbind must run at most once after construction:
 * it clears the fragment's view fields and every listener, and a second call throws.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.profittrading.forkraken.R;

/**
 * Implements Unbinder so the owner can release the bindings through that interface once the
 * fragment's view is torn down.
 */
public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null value to detect that it has
   * already run.
   */
  private SettingsFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the fragment also holds the
   * same view as mWebUrl.
   */
  private View webUrlView;

  private View twitterUrlView;

  private View telegramUrlView;

  private View facebookUrlView;

  private View youtubeUrlView;

  private View mediumUrlView;

  private View redditUrlView;

  private View redditPremiumUrlView;

  /**
   * The clickable views from here down have no matching fragment field, so these references are
   * the only way unbind can reach them again.
   */
  private View copyButtonView;

  private View rateButtonView;

  private View termsAndConditionsLinkView;

  private View privacyPolicyLinkView;

  private View configGuideView;

  private View getApiKeysButtonView;

  /**
   * source is the root of the inflated layout and must contain every id looked up below, or
   * construction fails partway with an exception. In that case the fragment has some fields set
   * and others not.
   */
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is stored in its field and given its listener before the
    // next lookup overwrites it.
    View view;
    // The quoted text only names the field in the exception message; findRequiredViewAsType throws
    // if the id is missing or the view is not an EditText.
    target.mApiKeyEditText = Utils.findRequiredViewAsType(source, R.id.apiKeyEditText, "field 'mApiKeyEditText'", EditText.class);
    target.mApiSecretEditText = Utils.findRequiredViewAsType(source, R.id.apiSecretEditText, "field 'mApiSecretEditText'", EditText.class);
    target.mPassphraseView = Utils.findRequiredViewAsType(source, R.id.passphraseView, "field 'mPassphraseView'", ViewGroup.class);
    target.mPassphraseEditText = Utils.findRequiredViewAsType(source, R.id.passphraseEditText, "field 'mPassphraseEditText'", EditText.class);
    target.mBuyMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.buyMultiplierEditText, "field 'mBuyMultiplierEditText'", EditText.class);
    target.mSellMultiplierEditText = Utils.findRequiredViewAsType(source, R.id.sellMultiplierEditText, "field 'mSellMultiplierEditText'", EditText.class);
    target.mBtcAmountLabel = Utils.findRequiredViewAsType(source, R.id.btcAmountLabel, "field 'mBtcAmountLabel'", TextView.class);
    target.mBtcAmountEditText = Utils.findRequiredViewAsType(source, R.id.btcAmountEditText, "field 'mBtcAmountEditText'", EditText.class);
    target.mAvailableBalance = Utils.findRequiredViewAsType(source, R.id.availableBalance, "field 'mAvailableBalance'", TextView.class);
    target.mCancelOrdersSwitch = Utils.findRequiredViewAsType(source, R.id.cancelOrdersSwitch, "field 'mCancelOrdersSwitch'", SwitchCompat.class);
    target.mSecurityAccessSwitch = Utils.findRequiredViewAsType(source, R.id.securityAccessSwitch, "field 'mSecurityAccessSwitch'", SwitchCompat.class);
    // Bound as a plain View with no cast, so any view type with this id is accepted.
    target.mTBConfigurationView = Utils.findRequiredView(source, R.id.tbConfigurationView, "field 'mTBConfigurationView'");
    target.mTBNotifDefaultSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifDefaultSwitch, "field 'mTBNotifDefaultSwitch'", SwitchCompat.class);
    target.mTbNotifSoundSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifSoundSwitch, "field 'mTbNotifSoundSwitch'", SwitchCompat.class);
    target.mTbNotifVibrationSwitch = Utils.findRequiredViewAsType(source, R.id.tbNotifVibrationSwitch, "field 'mTbNotifVibrationSwitch'", SwitchCompat.class);
    target.mBtcAddress = Utils.findRequiredViewAsType(source, R.id.btcAddress, "field 'mBtcAddress'", TextView.class);
    // One lookup serves both the mWebUrl field and the click handler, which is why the message
    // names both.
    view = Utils.findRequiredView(source, R.id.webUrl, "field 'mWebUrl' and method 'onWebButtonClicked'");
    // castView checks that the view already found is a TextView, without a second lookup by id.
    target.mWebUrl = Utils.castView(view, R.id.webUrl, "field 'mWebUrl'", TextView.class);
    webUrlView = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one has
    // been handled, so a quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls through the constructor's final target parameter, not the field, so the fragment
        // stays reachable from this listener until unbind detaches it.
        target.onWebButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitterUrl, "field 'mTwitterUrl' and method 'onTwitterButtonClicked'");
    target.mTwitterUrl = Utils.castView(view, R.id.twitterUrl, "field 'mTwitterUrl'", TextView.class);
    twitterUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.telegramUrl, "field 'mTelegramUrl' and method 'onTelegramButtonClicked'");
    target.mTelegramUrl = Utils.castView(view, R.id.telegramUrl, "field 'mTelegramUrl'", TextView.class);
    telegramUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTelegramButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebookUrl, "field 'mFacebookUrl' and method 'onFacebookButtonClicked'");
    target.mFacebookUrl = Utils.castView(view, R.id.facebookUrl, "field 'mFacebookUrl'", TextView.class);
    facebookUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.youtubeUrl, "field 'mYoutubeUrl' and method 'onYoutubeButtonClicked'");
    target.mYoutubeUrl = Utils.castView(view, R.id.youtubeUrl, "field 'mYoutubeUrl'", TextView.class);
    youtubeUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onYoutubeButtonClicked();
      }
    });
    // The container is bound separately from the link inside it, so the fragment can change the
    // container's visibility without touching the link.
    target.mMediumContainer = Utils.findRequiredViewAsType(source, R.id.mediumContainer, "field 'mMediumContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.mediumUrl, "field 'mMediumUrl' and method 'onMediumButtonClicked'");
    target.mMediumUrl = Utils.castView(view, R.id.mediumUrl, "field 'mMediumUrl'", TextView.class);
    mediumUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMediumButtonClicked();
      }
    });
    target.mRedditContainer = Utils.findRequiredViewAsType(source, R.id.redditContainer, "field 'mRedditContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.redditUrl, "field 'mRedditUrl' and method 'onRedditButtonClicked'");
    target.mRedditUrl = Utils.castView(view, R.id.redditUrl, "field 'mRedditUrl'", TextView.class);
    redditUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedditButtonClicked();
      }
    });
    target.mRedditPremiumContainer = Utils.findRequiredViewAsType(source, R.id.redditPremiumContainer, "field 'mRedditPremiumContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.redditPremiumUrl, "field 'mRedditPremiumUrl' and method 'onRedditPremiumButtonClicked'");
    target.mRedditPremiumUrl = Utils.castView(view, R.id.redditPremiumUrl, "field 'mRedditPremiumUrl'", TextView.class);
    redditPremiumUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedditPremiumButtonClicked();
      }
    });
    target.mFiatSpinner = Utils.findRequiredViewAsType(source, R.id.fiatSpinner, "field 'mFiatSpinner'", Spinner.class);
    target.mAppVersion = Utils.findRequiredViewAsType(source, R.id.appVersion, "field 'mAppVersion'", TextView.class);
    // Bound as a plain View like mTBConfigurationView; mProgressLoading below is cast to
    // ProgressBar.
    target.mLoadingView = Utils.findRequiredView(source, R.id.loadingView, "field 'mLoadingView'");
    target.mProgressLoading = Utils.findRequiredViewAsType(source, R.id.progressLoading, "field 'mProgressLoading'", ProgressBar.class);
    // Only a handler is bound here, so the message mentions just the method and no field.
    view = Utils.findRequiredView(source, R.id.copyButton, "method 'onCopyButtonClicked'");
    copyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rateButton, "method 'onRateButtonClicked'");
    rateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRateButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.termsAndConditionsLink, "method 'onTermsAndConditionsLinkClicked'");
    termsAndConditionsLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsAndConditionsLinkClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyPolicyLink, "method 'onPrivacyPolicyLinkClicked'");
    privacyPolicyLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyPolicyLinkClicked();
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
    // Last binding; if this id is missing, every earlier field and listener is already set on the
    // fragment when the exception is thrown.
    view = Utils.findRequiredView(source, R.id.getApiKeysButton, "method 'onGetApiKeysButtonClicked'");
    getApiKeysButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetApiKeysButtonClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local because the field is cleared on the next lines, before the fragment's
    // fields are reset.
    SettingsFragment target = this.target;
    // Guards against a second unbind; without it, the second call would fail later with a
    // NullPointerException on the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields, so any later unbind call hits the guard above even if
    // this one throws partway.
    this.target = null;

    // Nulling the fragment's view references lets the old view tree be collected while the
    // fragment itself stays alive.
    target.mApiKeyEditText = null;
    target.mApiSecretEditText = null;
    target.mPassphraseView = null;
    target.mPassphraseEditText = null;
    target.mBuyMultiplierEditText = null;
    target.mSellMultiplierEditText = null;
    target.mBtcAmountLabel = null;
    target.mBtcAmountEditText = null;
    target.mAvailableBalance = null;
    target.mCancelOrdersSwitch = null;
    target.mSecurityAccessSwitch = null;
    target.mTBConfigurationView = null;
    target.mTBNotifDefaultSwitch = null;
    target.mTbNotifSoundSwitch = null;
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
    target.mProgressLoading = null;

    // Each listener captures the fragment, so removing it breaks the link from the view back to
    // the fragment. Nulling the field then drops this object's own hold on the view.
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
    // These views have no fragment field, so only the stored references make it possible to remove
    // their listeners here.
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
    // After this last step, this object holds no views, no listeners and no fragment. Calling
    // unbind again throws IllegalStateException.
    getApiKeysButtonView.setOnClickListener(null);
    getApiKeysButtonView = null;
  }
}
