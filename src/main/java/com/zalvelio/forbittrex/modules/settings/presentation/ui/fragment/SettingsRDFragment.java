/*
 * A settings screen whose fields, switches, link rows and currency spinner are bound by
 * ButterKnife and filled by a SettingsPresenter through the SendContract.View2 callbacks.
 * onCreateView inflates and binds the layout. onActivityCreated then creates the presenter, asks
 * it to load settings and attaches the switch listeners. Lifecycle events (resume, pause, unhide,
 * destroy), menu items and clicks are forwarded to the presenter. Each callback writes to one
 * bound view, so several callback names match a different widget than their wording suggests. Most
 * callbacks null-check a view first because they can arrive after onDestroy has unbound them.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import app.base.fragment.ViewFragment;
import app.send.ui.SendContract;
import app.send.ui.presenter.SettingsPresenter;
import app.util.AppHelper;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import java.util.ArrayList;

/**
 * Acts as the presenter's view: each View2 callback below updates the bound widgets, and user
 * input reaches the presenter through listeners that are handed this fragment.
 */
public class SettingsRDFragment extends ViewFragment implements SendContract.View2 {
    /**
     * Filled by showStatus; the copy button reads its displayed text back and passes that to the
     * presenter.
     */
    @BindView(R.id.btcAddress)
    TextView mBtcAddress;

    @BindView(R.id.availableBalance)
    TextView mAvailableBalance;

    @BindView(R.id.apiKeyEditText)
    EditText mApiKeyEditText;

    @BindView(R.id.apiSecretEditText)
    EditText mApiSecretEditText;

    @BindView(R.id.passphraseEditText)
    EditText mPassphraseEditText;

    @BindView(R.id.buyMultiplierEditText)
    EditText mBuyMultiplierEditText;

    @BindView(R.id.sellMultiplierEditText)
    EditText mSellMultiplierEditText;

    /**
     * Shown with eight decimals by setPrice.
     */
    @BindView(R.id.btcAmountEditText)
    EditText mBtcAmountEditText;

    @BindView(R.id.btcAmountLabel)
    TextView mBtcAmountLabel;

    @BindView(R.id.cancelOrdersSwitch)
    SwitchCompat mCancelOrdersSwitch;

    @BindView(R.id.nightModeSwitch)
    SwitchCompat mNightModeSwitch;

    @BindView(R.id.webUrl)
    TextView mWebUrl;

    @BindView(R.id.twitterUrl)
    TextView mTwitterUrl;

    @BindView(R.id.facebookUrl)
    TextView mFacebookUrl;

    @BindView(R.id.youtubeUrl)
    TextView mYoutubeUrl;

    @BindView(R.id.mediumUrl)
    TextView mMediumUrl;

    /**
     * This container, and the two reddit containers below, are hidden by setSummary when their
     * link string is null or empty.
     */
    @BindView(R.id.mediumContainer)
    ViewGroup mMediumContainer;

    @BindView(R.id.redditUrl)
    TextView mRedditUrl;

    @BindView(R.id.redditContainer)
    ViewGroup mRedditContainer;

    @BindView(R.id.redditPremiumUrl)
    TextView mRedditPremiumUrl;

    @BindView(R.id.redditPremiumContainer)
    ViewGroup mRedditPremiumContainer;

    @BindView(R.id.telegramUrl)
    TextView mTelegramUrl;

    @BindView(R.id.securityAccessSwitch)
    SwitchCompat mSecurityAccessSwitch;

    @BindView(R.id.tbPayFeesSwitch)
    SwitchCompat mTBPayFeesSwitch;

    @BindView(R.id.fiatSpinner)
    AppCompatSpinner mFiatSpinner;

    /**
     * Only clearForm touches this row, and it only hides it.
     */
    @BindView(R.id.passphraseView)
    ViewGroup mPassphraseView;

    @BindView(R.id.apiKeyQRButton)
    ImageView mApiKeyQRButton;

    @BindView(R.id.appVersion)
    TextView mAppVersion;

    @BindView(R.id.tbNotifDefaultSwitch)
    SwitchCompat mTBNotifDefaultSwitch;

    @BindView(R.id.tbNotifSoundSwitch)
    SwitchCompat mTbNotifSoundSwitch;

    @BindView(R.id.tbNotifVibrationSwitch)
    SwitchCompat mTbNotifVibrationSwitch;

    /**
     * Overlay toggled by showLoading and hideLoading, with the GIF drawn into mLoadingImage.
     */
    @BindView(R.id.loadingView)
    View mLoadingView;

    @BindView(R.id.loadingImage)
    ImageView mLoadingImage;

    /**
     * Parent of the notification and pay-fees rows; setButtonsEnabled hides it when neither group
     * should show.
     */
    @BindView(R.id.tbConfigurationView)
    View mTBConfigurationView;

    @BindView(R.id.tbNotifDefaultView)
    View mTBNotifDefaultView;

    @BindView(R.id.tbNotifSoundView)
    View mTBNotifSoundView;

    @BindView(R.id.tbNotifVibrationView)
    View mTBNotifVibrationView;

    @BindView(R.id.tbPayFeesTitle)
    TextView mTBPayFeesTitle;

    @BindView(R.id.tbPayFeesDescr)
    TextView mTBPayFeesDescr;

    @BindView(R.id.tbPayFeesView)
    View mTBPayFeesView;

    /**
     * Set by casting the host activity in onActivityCreated; onCreateOptionsMenu checks it to tell
     * whether the fragment is attached yet.
     */
    private MainRDActivity mainActivity;

    private Unbinder unbinder;

    /**
     * Null until onActivityCreated, so lifecycle methods that use it depend on Fragment ordering.
     */
    SettingsPresenter presenter;

    /**
     * Keeps the Unbinder so that onDestroy can release the bound views.
     */
    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        // createView comes from ViewFragment and inflates the given layout.
        View v = createView(paramLayoutInflater, paramViewGroup, paramBundle, R.layout.fragment_settings_rd);
        // Every @BindView field is null until this call, and the @OnClick handlers below are wired
        // here too.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onActivityCreated(Bundle paramBundle) {
        super.onActivityCreated(paramBundle);
        // Throws ClassCastException if this fragment is hosted by any other activity.
        mainActivity = (MainRDActivity) getActivity();
        mainActivity.setToolbarTitle(getString(R.string.settings_section_title));
        // The fragment is passed twice, together with the inherited context and the activity.
        presenter = new SettingsPresenter(this, context, mainActivity, this);
        // If the presenter fills the switches before returning, those setChecked calls happen
        // before the listeners below exist and trigger none of them. Any later change does trigger
        // them.
        presenter.loadSettings();

        mCancelOrdersSwitch.setOnCheckedChangeListener(new CancelOrdersSwitchListener(this));

        mNightModeSwitch.setOnCheckedChangeListener(new NightModeSwitchListener(this));

        mSecurityAccessSwitch.setOnCheckedChangeListener(new SecurityAccessSwitchListener(this));

        mTBPayFeesSwitch.setOnCheckedChangeListener(new TbPayFeesSwitchListener(this));

        mTBNotifDefaultSwitch.setOnCheckedChangeListener(new TbNotifDefaultSwitchListener(this));

        mTbNotifSoundSwitch.setOnCheckedChangeListener(new TbNotifSoundSwitchListener(this));

        // The vibration switch takes a generically named listener, but like the others it only
        // receives this fragment.
        mTbNotifVibrationSwitch.setOnCheckedChangeListener(new ToggleCheckedListener(this));
    }

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Returns true only for the two handled items, so any other item is left to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.share) {
            presenter.shareApp();
            return true;
        } else if (id == com.profittrading.forkraken.R.id.email) {
            presenter.sendSupportEmail();
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        // The unbinder and presenter are null-checked because destruction can follow a creation
        // that never reached onCreateView or onActivityCreated.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onHiddenChanged(boolean paramBoolean) {
        super.onHiddenChanged(paramBoolean);
        // A false argument means the fragment became visible again, so it puts its own title back
        // in the shared toolbar and asks for fresh settings.
        if (!paramBoolean) {
            mainActivity.setToolbarTitle(getString(R.string.settings_section_title));
            presenter.reloadSettings();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Not null-checked; Fragment lifecycle runs onActivityCreated before onResume, so the
        // presenter exists by then.
        presenter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.initialize();
    }

    @Override
    public void setMessage(String paramString) {
        // Every message from the presenter appears in a dialog with a fixed title.
        DialogHelper.showInfoDialog(context, "Attention", paramString, false);
    }

    @Override
    public void showLoading() {
        // Skipped once the views are unbound, which can happen when a presenter callback arrives
        // after onDestroy.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
            // Animated loading indicator
            RequestBuilder<GifDrawable> requestBuilder = Glide.with(this).asGif();
            requestBuilder.load(Integer.valueOf(R.raw.loading));
            requestBuilder.into(mLoadingImage);
        }
    }

    @Override
    public void setPassphrase(String paramString) {
        if (mPassphraseEditText != null) {
            mPassphraseEditText.setText(paramString);
        }
    }

    @Override
    public void setApiKey(String paramString) {
        if (mApiKeyEditText != null) {
            mApiKeyEditText.setText(paramString);
        }
    }

    @Override
    public void showGenericError() {
        if (mApiSecretEditText != null) {
            // Only the secret field is null-checked; the other two are assumed to be bound
            // whenever it is. The same three fields are recolored together in each of the
            // key-state callbacks below.
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            DialogHelper.showInfoDialog(context, "Attention", "Invalid API Keys, please check them", false);
        }
    }

    @Override
    public void setToAddress(String paramString) {
        if (mAppVersion != null) {
            // Despite the callback's name, the value goes into the app version label after a fixed
            // prefix.
            mAppVersion.setText("App version: " + paramString);
        }
    }

    @Override
    public void setFeeText(String s) {
        if (mApiSecretEditText != null) {
            // The presenter's text becomes the API secret field's content.
            mApiSecretEditText.setText(s);
        }
    }

    @Override
    public void setFeeAmount(double paramDouble) {
        // The US locale makes the decimal separator a point on every device, e.g. 1.23456 becomes
        // "1.235", so the field reads the same everywhere. There is no null check, so a call after
        // unbind would fail.
        mBuyMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", paramDouble));
    }

    @Override
    public void setAmountLimit(double paramDouble) {
        // Same three-decimal US-locale format as the buy multiplier, written to the sell
        // multiplier field.
        mSellMultiplierEditText.setText(String.format(LocaleConstants.usLocale, "%.3f", paramDouble));
    }

    @Override
    public void setPrice(double paramDouble) {
        // Eight decimals, e.g. 0.001 becomes "0.00100000".
        mBtcAmountEditText.setText(String.format(LocaleConstants.usLocale, "%.8f", paramDouble));
    }

    @Override
    public void setActive(boolean paramBoolean) {
        // setChecked fires the listener attached in onActivityCreated whenever the state actually
        // changes. The same holds for the next two switch callbacks.
        mCancelOrdersSwitch.setChecked(paramBoolean);
    }

    @Override
    public void setEnabled(boolean paramBoolean) {
        mSecurityAccessSwitch.setChecked(paramBoolean);
    }

    @Override
    public void setLoading(boolean paramBoolean) {
        // Despite the callback's name, this sets the night mode switch.
        mNightModeSwitch.setChecked(paramBoolean);
    }

    /**
     * The eight strings go, in order, to the web, twitter, telegram, facebook, youtube, medium,
     * reddit and reddit-premium links. Each setOn... call replaces the earlier listener, so
     * repeated calls do not stack handlers.
     */
    @Override
    public void setSummary(String s, String s1, String s2, String s3, String s4, String s5, String s6, String s7) {
        mApiKeyEditText.setOnEditorActionListener(new ApiKeyEditorActionListener(this));

        mApiKeyEditText.setOnFocusChangeListener(new RdApiKeyFocusListener(this));

        mApiSecretEditText.setOnEditorActionListener(new ApiSecretEditorActionListener(this));

        mApiSecretEditText.setOnFocusChangeListener(new ApiFieldsFocusListener(this));

        mPassphraseEditText.setOnEditorActionListener(new PassphraseEditorActionListener(this));

        mPassphraseEditText.setOnFocusChangeListener(new PassphraseFocusListener(this));

        // The QR button is only made visible here, so it stays in its layout state until the first
        // summary arrives.
        mApiKeyQRButton.setVisibility(View.VISIBLE);

        mBuyMultiplierEditText.setOnEditorActionListener(new BuyMultiplierEditorActionListener(this));

        mBuyMultiplierEditText.setOnFocusChangeListener(new BuyMultiplierFocusListener(this));

        mSellMultiplierEditText.setOnEditorActionListener(new SellMultiplierEditorActionListener(this));

        mSellMultiplierEditText.setOnFocusChangeListener(new SellMultiplierFocusListener(this));

        mBtcAmountEditText.setOnEditorActionListener(new BtcAmountEditorActionListener(this));

        mBtcAmountEditText.setOnFocusChangeListener(new BtcAmountFocusListener(this));

        mBtcAmountLabel.setText("BTC Buy Amount");

        // The first five links are set unconditionally; a null string simply leaves the TextView
        // empty.
        mWebUrl.setText(s);
        mTwitterUrl.setText(s1);
        mTelegramUrl.setText(s2);
        mFacebookUrl.setText(s3);
        mYoutubeUrl.setText(s4);
        // The last three links are optional: null or "" hides the whole row, e.g. s5 = "" sets the
        // medium container to GONE and leaves its text as it was.
        if (s5 != null && !s5.isEmpty()) {
            mMediumContainer.setVisibility(View.VISIBLE);
            mMediumUrl.setText(s5);
        } else {
            mMediumContainer.setVisibility(View.GONE);
        }
        if (s6 != null && !s6.isEmpty()) {
            mRedditContainer.setVisibility(View.VISIBLE);
            mRedditUrl.setText(s6);
        } else {
            mRedditContainer.setVisibility(View.GONE);;
        }
        if (s7 != null && !s7.isEmpty()) {
            mRedditPremiumContainer.setVisibility(View.VISIBLE);
            mRedditPremiumUrl.setText(s7);
        } else {
            mRedditPremiumContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonsEnabled(boolean showTbSettings, boolean tbNotifDefault, boolean tbNotifSound, boolean tbNotifVibration, boolean showTbPayFees, boolean tbPayFees) {
        // Only this switch is null-checked, standing in for all the rows it controls.
        if (mTBNotifDefaultSwitch != null) {
            // The section is visible if either group is shown. For example, showTbSettings false
            // and showTbPayFees true keeps the section, hides the three notification rows and
            // shows the pay-fees row. Both false hides everything.
            if (showTbSettings || showTbPayFees) {
                showTBConfiguration();
                if (showTbSettings) {
                    // The switches are set before their rows are shown, and each change fires its
                    // listener.
                    mTBNotifDefaultSwitch.setChecked(tbNotifDefault);
                    mTbNotifSoundSwitch.setChecked(tbNotifSound);
                    mTbNotifVibrationSwitch.setChecked(tbNotifVibration);

                    mTBNotifDefaultView.setVisibility(View.VISIBLE);
                    mTBNotifSoundView.setVisibility(View.VISIBLE);
                    mTBNotifVibrationView.setVisibility(View.VISIBLE);
                } else {
                    mTBNotifDefaultView.setVisibility(View.GONE);
                    mTBNotifSoundView.setVisibility(View.GONE);
                    mTBNotifVibrationView.setVisibility(View.GONE);
                }
                if (showTbPayFees) {
                    mTBPayFeesView.setVisibility(View.VISIBLE);
                    mTBPayFeesSwitch.setChecked(tbPayFees);
                    // The brand is the app_name string with every "Profit" removed.
                    String brand = context.getString(R.string.app_name).replace("Profit", "");
                    // The title format receives an empty string for its argument, and the
                    // description receives the brand followed by an empty string.
                    String title = String.format(context.getString(R.string.settings_pay_fees_title), "");
                    mTBPayFeesTitle.setText(title);
                    String content = String.format(context.getString(R.string.settings_pay_fees_descr), brand, "");
                    mTBPayFeesDescr.setText(content);
                } else {
                    mTBPayFeesView.setVisibility(View.GONE);
                }
            } else {
                hideTBConfiguration();
            }
        }
    }

    /**
     * Null-checked so that it can also be called from outside after the views are unbound.
     */
    public void hideTBConfiguration() {
        if (mTBConfigurationView != null) {
            mTBConfigurationView.setVisibility(View.GONE);
        }
    }

    public void showTBConfiguration() {
        if (mTBConfigurationView != null) {
            mTBConfigurationView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showKeysConfigured() {
        if (mApiSecretEditText != null) {
            // Transparent backgrounds undo the red set by the error callbacks before the success
            // dialog appears.
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
            DialogHelper.showInfoDialog(context, "Attention", "API Keys configured successfully", false);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (mApiSecretEditText != null) {
            // Same red marking as showGenericError, but the dialog text comes from the presenter.
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            DialogHelper.showInfoDialog(context, "Attention", message, false);
        }
    }

    @Override
    public void showSuccessState() {
        if (mApiSecretEditText != null) {
            // Marks the three key fields red and offers a cancel dialog whose answer goes to a
            // RefreshCallbackListener holding this fragment.
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            DialogHelper.showCancelDialog(context, "Wrong API Keys", "Do you need help to configure your API Keys? Do you want to contact us so we can help you?", new RefreshCallbackListener(this));
        }
    }

    @Override
    public void showStatus(String paramString) {
        // This text is what onCopyButtonClicked later sends to the presenter.
        mBtcAddress.setText(paramString);
    }

    @Override
    public void showCurrencies(ArrayList<String> paramArrayList, int paramInt) {

        // A new adapter is built on each call, so the spinner always reflects the latest list.
        ArrayAdapter<String> iconicAdapter = new ArrayAdapter<String>(context, R.layout.spinner_fiat_main_item, paramArrayList);
        iconicAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

        mFiatSpinner.setAdapter(iconicAdapter);
        // The selection listener is attached before setSelection below, so that programmatic
        // selection can reach it.
        mFiatSpinner.setOnItemSelectedListener(new FiatSpinnerListener(this));

        // The selection is applied only when the index is inside the list; e.g. a three-item list
        // with index 3 keeps the adapter's default first item.
        if (mFiatSpinner != null && paramArrayList.size() > paramInt) {
            mFiatSpinner.setSelection(paramInt);
        }

        Drawable dropdownBackground = null;
        // Any failure while loading or tinting the popup background is swallowed, so the spinner
        // keeps its default popup.
        try {
            dropdownBackground = getResources().getDrawable(R.drawable.abc_popup_background_mtrl_mult);
            // The tint comes from the current theme's backgroundPrimaryColor attribute, so the
            // popup follows the active theme.
            DrawableCompat.setTint(dropdownBackground, AppHelper.resolveThemeColor(context, R.attr.backgroundPrimaryColor));
            mFiatSpinner.setPopupBackgroundDrawable(dropdownBackground);
        } catch (Exception paramArrayList1) {
        }
    }

    @Override
    public void clearForm() {
        // Only the passphrase row is hidden; the field contents stay as they are.
        mPassphraseView.setVisibility(View.GONE);
    }

    @Override
    public void showNoBalance() {
        // Red marking without a dialog, unlike the other error callbacks.
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.sell_background));
        }
    }

    @Override
    public void clearAmount() {
        if (mApiSecretEditText != null) {
            // Clears the red marking without showing any dialog.
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context, R.color.full_transparent));
        }
    }

    @Override
    public void setAmount(double paramDouble) {
        if (mAvailableBalance != null) {
            // Plain %f gives six decimals, e.g. 0.5 gives "Your current BTC balance is: 0.500000".
            mAvailableBalance.setText(String.format(LocaleConstants.usLocale, "Your current BTC balance is: %f", paramDouble));
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Items added earlier by the activity or other fragments are cleared, and the settings
        // menu is inflated only once the host activity is set.
        menu.clear();
        if ((mainActivity != null) && (menuInflater != null)) {
            menuInflater.inflate(R.menu.settings_fragment_menu, menu);
        }
    }

    @OnClick(R.id.copyButton)
    public void onCopyButtonClicked() {
        // The address is taken from the label as displayed, not from a stored value.
        String address = mBtcAddress.getText().toString();
        presenter.copyDonationAddress(address);
    }

    @OnClick(R.id.webUrl)
    public void onWebButtonClicked() {
        // Every @OnClick handler from here on is wired by ButterKnife.bind in onCreateView and
        // only forwards to a presenter method without arguments.
        presenter.openWebsite();
    }

    @OnClick(R.id.privacyPolicyLink)
    public void onPrivacyPolicyLinkClicked() {
        presenter.openPrivacyPolicy();
    }

    @OnClick(R.id.termsAndConditionsLink)
    public void onTermsAndConditionsLinkClicked() {
        presenter.openTerms();
    }

    @OnClick(R.id.mediumUrl)
    public void onMediumButtonClicked() {
        presenter.openMediumLink();
    }

    @OnClick(R.id.redditUrl)
    public void onRedditButtonClicked() {
        presenter.openRedditLink();
    }

    @OnClick(R.id.redditPremiumUrl)
    public void onRedditPremiumButtonClicked() {
        presenter.openRedditPremium();
    }

    @OnClick(R.id.telegramUrl)
    public void onTelegramButtonClicked() {
        presenter.openTelegram();
    }

    @OnClick(R.id.twitterUrl)
    public void onTwitterButtonClicked() {
        presenter.openTwitter();
    }

    @OnClick(R.id.youtubeUrl)
    public void onYoutubeButtonClicked() {
        presenter.openYoutube();
    }

    @OnClick(R.id.facebookUrl)
    public void onFacebookButtonClicked() {
        presenter.openFacebook();
    }

    @OnClick(R.id.rateButton)
    public void onRateButtonClicked() {
        presenter.openRateApp();
    }

    @OnClick(R.id.configGuide)
    public void onConfigGuideClicked() {
        // The config guide link calls openPumpGuide on the presenter.
        presenter.openPumpGuide();
    }

    @OnClick(R.id.getApiKeysButton)
    public void onGetApiKeysButtonClicked() {
        presenter.openApiKeysGuide();
    }

    @OnClick(R.id.apiKeyQRButton)
    public void onAPIKeyQRButtonClicked() {
        // This button can only be tapped after setSummary has made it visible.
        presenter.openApiKeyQr();
    }
}
