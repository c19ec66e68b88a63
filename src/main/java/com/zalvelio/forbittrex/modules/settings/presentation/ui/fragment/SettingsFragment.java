/*
 * Drives the settings screen as the view half of a presenter pair. onCreateView inflates the
 * layout and binds it with ButterKnife, and onActivityCreated creates SettingsPresenter and calls
 * loadSettings before attaching the switch listeners. From then on the presenter pushes state back
 * through the SendContract.View2 callbacks, which set text, background colours, visibility and
 * dialogs, while the click handlers send user actions the other way. The lifecycle methods keep
 * the presenter in step: initialize on resume, pause on pause, reloadSettings when the fragment is
 * shown again, and stop once the view is destroyed.
 */
package com.zalvelio.forbittrex.modules.settings.presentation.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.fragment.ViewFragment;
import app.send.ui.SendContract;
import app.send.ui.presenter.SettingsPresenter;
import app.util.DialogHelper;
import app.util.LocaleConstants;

import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.util.ArrayList;

public class SettingsFragment extends ViewFragment implements SendContract.View2 {


    SwitchCompat mCancelOrdersSwitch;

    Spinner mFiatSpinner;

    TextView mBtcAddress;

    View mLoadingView;

    ProgressBar mProgressLoading;

    TextView mTwitterUrl;

    TextView mTelegramUrl;

    TextView mFacebookUrl;

    TextView mYoutubeUrl;

    TextView mWebUrl;

    ViewGroup mMediumContainer;

    TextView mMediumUrl;

    ViewGroup mRedditPremiumContainer;

    TextView mRedditPremiumUrl;

    ViewGroup mRedditContainer;

    TextView mRedditUrl;

    TextView mAvailableBalance;

    EditText mApiKeyEditText;

    EditText mApiSecretEditText;

    EditText mPassphraseEditText;

    EditText mBuyMultiplierEditText;

    EditText mSellMultiplierEditText;

    EditText mBtcAmountEditText;

    ViewGroup mPassphraseView;

    TextView mAppVersion;

    View mTBConfigurationView;

    SwitchCompat mTBNotifDefaultSwitch;

    SwitchCompat mTbNotifSoundSwitch;

    SwitchCompat mTbNotifVibrationSwitch;

    SwitchCompat mSecurityAccessSwitch;

    TextView mBtcAmountLabel;

    /**
     * Created in onActivityCreated and null until then; onResume, onPause, onHiddenChanged and the
     * click handlers use it without a null check, so they rely on that call having run first.
     */
    SettingsPresenter presenter;
    /**
     * Set from getActivity() in onActivityCreated; onCreateOptionsMenu skips inflating the menu
     * while it is still null.
     */
    private MainActivity activity;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Has no body; the loading view changes only through showLoading and hideLoading.
     */
    @Override
    public void setLoading(boolean loading) {

    }

    /**
     * Writes the given string after a fixed "App version: " prefix, so "x" shows as "App version:
     * x"; nothing happens if the label is null.
     */
    @Override
    public void setToAddress(String toAddress) {
        if (mAppVersion != null) {
            mAppVersion.setText("App version: "
                + toAddress);
        }
    }


    /**
     * Writes the text into the API secret field.
     */
    @Override
    public void setFeeText(String feeText) {
        mApiSecretEditText.setText(feeText);
    }

    @Override
    public void setApiKey(String e) {
        mApiKeyEditText.setText(e);
    }


    /**
     * Hides the block of three notification switches; setButtonsEnabled calls it when that feature
     * is off.
     */
    public void hideTbConfiguration() {
        if (mTBConfigurationView != null) {
            mTBConfigurationView.setVisibility(View.GONE);
        }
    }

    public void showTbConfiguration() {
        if (mTBConfigurationView != null) {
            mTBConfigurationView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks all three credential fields with the sell_background colour and shows the message in
     * an info dialog. Only the secret field is null-checked, so the key and passphrase fields must
     * be set whenever it is.
     */
    @Override
    public void showErrorMessage(String message) {
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            DialogHelper.showInfoDialog(context,
                "Attention", message, false);
        }
    }

    /**
     * Resets the three credential fields to white and shows a fixed success dialog.
     */
    @Override
    public void showKeysConfigured() {
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.white));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.white));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.white));
            DialogHelper.showInfoDialog(context,
                "Attention", "API Keys configured successfully", false);
        }
    }

    @Override
    public void setPassphrase(String email) {
        mPassphraseEditText.setText(email);
    }

    /**
     * Only hides the passphrase container; no field text is cleared.
     */
    @Override
    public void clearForm() {
        mPassphraseView.setVisibility(View.GONE);
    }

    /**
     * Marks the credential fields like showErrorMessage but opens no dialog.
     */
    @Override
    public void showNoBalance() {
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
        }
    }


    /**
     * "%f" gives six decimals, so a balance of 0.5 shows as "Your current BTC balance is:
     * 0.500000".
     */
    @Override
    public void setAmount(double c) {
        if (mAvailableBalance != null) {
            mAvailableBalance.setText(String.format(LocaleConstants.usLocale, "Your current BTC balance is: %f", c));
        }
    }

    /**
     * Has no body.
     */
    @Override
    public void clearAmount() {

    }

    /**
     * Same red marking as showErrorMessage, with a fixed invalid-keys message instead of a
     * caller-supplied one.
     */
    @Override
    public void showGenericError() {
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            DialogHelper.showInfoDialog(context,
                "Attention", "Invalid API Keys, please check them", false);
        }
    }

    public void onConfigGuideClicked() {
        this.presenter.openPumpGuide();
    }

    /**
     * Reads the address currently on screen, which showStatus sets, rather than a stored value.
     */
    public void onCopyButtonClicked() {
        String wallet = mBtcAddress.getText().toString();
        this.presenter.copyDonationAddress(wallet);
    }

    public void onFacebookButtonClicked() {
        this.presenter.openFacebook();
    }

    public void onGetApiKeysButtonClicked() {
        this.presenter.openApiKeysGuide();
    }

    public void onMediumButtonClicked() {
        this.presenter.openMediumLink();
    }

    public void onPrivacyPolicyLinkClicked() {
        this.presenter.openPrivacyPolicy();
    }

    public void onRateButtonClicked() {
        this.presenter.openRateApp();
    }

    public void onRedditButtonClicked() {
        this.presenter.openRedditLink();
    }

    public void onRedditPremiumButtonClicked() {
        this.presenter.openRedditPremium();
    }

    public void onTelegramButtonClicked() {
        this.presenter.openTelegram();
    }

    public void onTermsAndConditionsLinkClicked() {
        this.presenter.openTerms();
    }

    public void onTwitterButtonClicked() {
        this.presenter.openTwitter();
    }

    public void onWebButtonClicked() {
        this.presenter.openWebsite();
    }

    public void onYoutubeButtonClicked() {
        this.presenter.openYoutube();
    }


    /**
     * Both steps are null-checked, so this also works when binding or presenter creation never
     * happened. Views are unbound after the superclass call and before the presenter stops.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        if (this.presenter != null) {
            this.presenter.stop();
        }
    }

    @Override
    public void showStatus(String walletAddress) {
        this.mBtcAddress.setText(walletAddress);
    }

    /**
     * Runs initialize on every resume, not only the first. Fragment lifecycle order puts
     * onActivityCreated before onResume, so presenter is set by now.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.presenter.initialize();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.presenter.pause();
    }

    /**
     * Marks the credential fields red and opens a cancel dialog asking whether the user wants
     * help; the user's answer goes to a ConfirmDialogCallback that holds this fragment.
     */
    @Override
    public void showSuccessState() {
        if (mApiSecretEditText != null) {
            mApiSecretEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mApiKeyEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            mPassphraseEditText.setBackgroundColor(ContextCompat.getColor(context,
                R.color.sell_background));
            DialogHelper.showCancelDialog(context,
                "Wrong API Keys",
                "Do you need help to configure your API Keys? Do you want to contact us so we can help you?",
                new ConfirmDialogCallback(this));
        }
    }

    /**
     * The base class's createView inflates fragment_settings, then ButterKnife binds it to this
     * fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState, R.layout.fragment_settings);
        this.unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast throws ClassCastException unless the host activity is a MainActivity.
        this.activity = (MainActivity) getActivity();
        this.activity.setToolbarTitle(getString(R.string.settings_section_title));
        // The fragment is passed twice, as the view and as a second argument, together with the
        // context and the host activity.
        this.presenter = new SettingsPresenter(this, context, (MainActivity) getActivity(), this);
        this.presenter.loadSettings();

        // Listeners are attached after presenter.loadSettings(). If the presenter sets these switches
        // while starting, those setChecked calls do not fire the listeners back.
        mCancelOrdersSwitch.setOnCheckedChangeListener(new ToggleOneCheckedListener(this));
        mSecurityAccessSwitch.setOnCheckedChangeListener(new ToggleTwoCheckedListener(this));
        mTBNotifDefaultSwitch.setOnCheckedChangeListener(new ToggleThreeCheckedListener(this));
        mTbNotifSoundSwitch.setOnCheckedChangeListener(new ToggleFourCheckedListener(this));
        mTbNotifVibrationSwitch.setOnCheckedChangeListener(new ToggleFiveCheckedListener(this));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the system never invokes onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * Writes the buy multiplier field with three decimals, so 1.5 shows as "1.500".
     */
    @Override
    public void setFeeAmount(double amount) {
        mBuyMultiplierEditText.setText(
            String.format(LocaleConstants.usLocale, "%.3f", amount));
    }

    /**
     * Writes the BTC amount field with eight decimals, so 0.001 shows as "0.00100000".
     */
    @Override
    public void setPrice(double amount) {
        mBtcAmountEditText.setText(
            String.format(LocaleConstants.usLocale, "%.8f", amount));
    }

    /**
     * Runs only when the fragment becomes visible again after being hidden. It restores the
     * toolbar title and asks the presenter to reload, because values may have changed while
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden == false) {
            this.activity.setToolbarTitle(getString(R.string.settings_section_title));
            this.presenter.reloadSettings();
        }
    }

    /**
     * The listener is attached after loadSettings, so a setChecked that changes the state after
     * that point fires the cancel-orders listener.
     */
    @Override
    public void setActive(boolean active) {
        mCancelOrdersSwitch.setChecked(active);
    }

    /**
     * Once onActivityCreated has attached the security switch listener, a state change made here
     * fires it.
     */
    @Override
    public void setEnabled(boolean enabled) {
        mSecurityAccessSwitch.setChecked(enabled);
    }

    /**
     * The menu is cleared first so no items from earlier menus remain. The settings menu is
     * inflated only after the activity is known and when an inflater is given.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        if (this.activity == null) {
            return;
        }
        if (inflater == null) {
            return;
        }
        inflater.inflate(R.menu.settings_fragment_menu, menu);
    }


    /**
     * Returns true for the email and share items to mark them handled; any other id returns false
     * so other handlers can act on it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int clickedMenuItemId = item.getItemId();
        if (clickedMenuItemId == com.profittrading.forkraken.R.id.email) {
            SettingsFragment.this.presenter.sendSupportEmail();
            return true;
        }
        if (clickedMenuItemId == R.id.share) {
            SettingsFragment.this.presenter.shareApp();
            return true;
        }
        return false;
    }

    /**
     * The adapter uses one layout for the closed spinner and another for the drop-down. The item
     * listener is attached before setSelection.
     */
    @Override
    public void showCurrencies(ArrayList<String> currencies, int pos) {

        ArrayAdapter arrayAdapter = new ArrayAdapter<>(context, R.layout.spinner_fiat_main_item, currencies);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_wallet_fiat_layout);

        mFiatSpinner.setAdapter(arrayAdapter);

        mFiatSpinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(this));

        // A position past the list end is skipped. With three currencies and pos 3, no selection
        // is made and the spinner stays where the adapter left it.
        if (this.mFiatSpinner != null && currencies.size() > pos) {
            this.mFiatSpinner.setSelection(pos);
        }
    }

    @Override
    public void setMessage(String message) {
        DialogHelper.showInfoDialog(context,
            "Attention", message, false);
    }

    /**
     * Attaches an editor-action listener and a focus listener to each of the six text fields.
     * Because Android keeps only one listener of each kind per view, calling this again replaces
     * them. It then fills in the link texts.
     */
    @Override
    public void setSummary(String webUrl, String twitterUrl, String telegramUrl, String facebookUrl, String youtubeUrl, String mediumUrl, String redditUrl, String redditPremiumUrl) {

        mApiKeyEditText.setOnEditorActionListener(new ApiKeyEditorActionListener2(this));

        mApiKeyEditText.setOnFocusChangeListener(new ApiCredentialsFocusChangeListener(this));

        mApiSecretEditText.setOnEditorActionListener(new ApiSecretEditorActionListener2(this));

        mApiSecretEditText.setOnFocusChangeListener(new ApiCredentialsFocusChangeAltListener(this));

        mPassphraseEditText.setOnEditorActionListener(new PassphraseEditorActionListener2(this));

        mPassphraseEditText.setOnFocusChangeListener(new ApiKeyFocusListener(this));

        mBuyMultiplierEditText.setOnEditorActionListener(new BuyMultiplierEditorActionListener2(this));

        mBuyMultiplierEditText.setOnFocusChangeListener(new BuyMultiplierFocusListener2(this));

        mSellMultiplierEditText.setOnEditorActionListener(new SellMultiplierEditorActionListener2(this));

        mSellMultiplierEditText.setOnFocusChangeListener(new SellMultiplierFocusListener2(this));

        mBtcAmountEditText.setOnEditorActionListener(new BtcAmountEditorActionListener2(this));

        mBtcAmountEditText.setOnFocusChangeListener(new BtcAmountFocusChangeListener(this));

        mBtcAmountLabel.setText("BTC Buy Amount");

        // These five links are set unconditionally; only the last three below can be hidden.
        this.mWebUrl.setText(webUrl);

        this.mTwitterUrl.setText(twitterUrl);

        this.mTelegramUrl.setText(telegramUrl);
        this.mFacebookUrl.setText(facebookUrl);

        this.mYoutubeUrl.setText(youtubeUrl);

        // A null or empty link hides its container. For example, mediumUrl "" sets it to GONE and
        // leaves any earlier text in the label.
        if (mediumUrl != null && !mediumUrl.isEmpty()) {
            mMediumContainer.setVisibility(View.VISIBLE);
            this.mMediumUrl.setText(mediumUrl);
        } else {
            mMediumContainer.setVisibility(View.GONE);
        }

        if (redditUrl != null && !redditUrl.isEmpty()) {
            mRedditContainer.setVisibility(View.VISIBLE);
            this.mRedditUrl.setText(redditUrl);
        } else {
            mRedditContainer.setVisibility(View.GONE);
        }

        if (redditPremiumUrl != null && !redditPremiumUrl.isEmpty()) {
            mRedditPremiumContainer.setVisibility(View.VISIBLE);
            this.mRedditPremiumUrl.setText(redditPremiumUrl);
        } else {
            mRedditPremiumContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the sell multiplier field with three decimals, so 2 shows as "2.000".
     */
    @Override
    public void setAmountLimit(double amount) {
        mSellMultiplierEditText.setText(
            String.format(LocaleConstants.usLocale, "%.3f", amount));
    }

    /**
     * Shows the loading view and its progress spinner.
     */
    @Override
    public void showLoading() {
        // The null check covers calls made before the views are set or after they are released.
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.VISIBLE);
            this.mProgressLoading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When enabled, sets the three notification switches and shows their block; otherwise it only
     * hides the block. After onActivityCreated, any setChecked here that changes a state fires
     * that switch's listener.
     */
    @Override
    public void setButtonsEnabled(boolean isEnabled, boolean notificationsEnabled, boolean soundEnabled, boolean vibrationEnabled, boolean modifyOrdersEnabled, boolean automaticOrderBookCalc) {
        // Only the default-notification switch is null-checked; the sound and vibration switches
        // are assumed to be set together with it.
        if (mTBNotifDefaultSwitch != null) {
            if (isEnabled) {
                mTBNotifDefaultSwitch.setChecked(notificationsEnabled);
                mTbNotifSoundSwitch.setChecked(soundEnabled);
                mTbNotifVibrationSwitch.setChecked(vibrationEnabled);
                showTbConfiguration();
            } else {
                hideTbConfiguration();
            }
        }
    }

    /**
     * Hides the loading view and its progress spinner.
     */
    @Override
    public void hideLoading() {
        // Like showLoading, it does nothing while the loading view is null.
        if (this.mLoadingView != null) {
            this.mLoadingView.setVisibility(View.GONE);
            this.mProgressLoading.setVisibility(View.GONE);
        }
    }
}
