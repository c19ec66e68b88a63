/*
 * Backs a settings screen: it reads stored keys, trading values, flags and link addresses from a
 * BillingBridge, pushes them into a SendContract.View2, and writes user edits back after checking
 * them. Price, funds and coin-list requests go through TradeGateway and PortfolioManager, each
 * with a callback object that holds this presenter, so their results are handled in those callback
 * types. initialize and loadSettings fill the screen. loadSettings also tests the stored API keys
 * and starts either a price or a funds request. The fields maxBtcAmount, needsReload and
 * forceReconnect carry state between calls that steers validation and reconnect choices, and the
 * link, share and support actions launch intents and log analytics events.
 */
package app.send.ui.presenter;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.base.model.ProviderBase;
import app.send.ui.SendContract;
import app.util.AppHelper;

import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import email.intent.builder.EmailComposer;

import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * The activity is used for navigation, sharing, email and recreation. The context is used for the
 * clipboard, the device id and the link intents.
 */
public class SettingsPresenter extends ProviderBase implements SendContract {
    /**
     * Dereferenced without null checks throughout, so a view must be supplied before any method
     * runs.
     */
    SendContract.View2 view;

    protected Context context;

    protected AppCompatActivity activity;

    protected Fragment fragmentManager;

    /**
     * Source and sink for nearly every value on this screen: keys, multipliers, flags, link
     * addresses and the user email.
     */
    BillingBridge userSettings;

    TradeGateway priceRepository;

    PortfolioManager coinRepository;
    /**
     * Starts empty. selectCurrency indexes into it, and reloadSettings requests it again while it
     * is still empty.
     */
    ArrayList<String> coinList;
    /**
     * Holds the last currency passed to coinRepository. It is compared ignoring case, so picking
     * the same code again sends nothing.
     */
    private String selectedCurrency;

    /**
     * Upper bound used by isValidBtcAmount. While it stays at 0, every amount fails, because a
     * value must be both above 0 and at most this bound.
     */
    double maxBtcAmount = 0;
    /**
     * Cleared only on the connected path of checkKeysAndTrade, and read when saveApiKeys finds the
     * keys unchanged.
     */
    boolean needsReload = false;
    /**
     * One-shot override: saveApiKeys clears it as soon as it stores keys, so a later save with the
     * same keys does not reconnect again.
     */
    private boolean forceReconnect = false;

    /**
     * The base class and all three collaborators get the same pair of schedulers, the main thread
     * first and the io pool second.
     */
    public SettingsPresenter(SendContract.View2 view, Context context, AppCompatActivity activity, Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        this.userSettings = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.priceRepository = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.coinRepository = new PortfolioManager(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);

        // Created empty here so that the first reloadSettings call finds it empty and triggers
        // loadCoinList.
        this.coinList = new ArrayList<>();
    }

    /**
     * Shows the stored address in the recipient field. loadSettings calls it after refreshView, so
     * the address is set after the form is cleared.
     */
    private void showStoredKey() {
        String btcAddress = userSettings.getStoredAddress();

        view.setToAddress(btcAddress);
    }

    private void fetchBtcRate() {
        // Asks for the BTC price. The answer is handled by AmountCallback, which is given this
        // presenter.
        priceRepository.fetchPrice("BTC", new AmountCallback(this));
    }

    private void verifyPurchases() {
        // A client connection is started only when both checks are true. Otherwise the method does
        // nothing.
        if (userSettings.isConfigured() && userSettings.isPurchaseFlagH()) {
            userSettings.connectClientB(activity, new SendStateCallback(this));
        }
    }

    /**
     * Copies every stored value into the view, then ends with clearForm once all the fields are
     * set.
     */
    private void refreshView() {
        view.setApiKey(userSettings.getSessionTokenA());
        view.setFeeText(userSettings.getSessionTokenB());
        view.setPassphrase(userSettings.getReceiptData());

        view.setFeeAmount(userSettings.getBalanceValue());
        view.setAmountLimit(userSettings.getPlanAmount());
        view.setPrice(userSettings.getBtcAmount());
        view.setActive(userSettings.isActiveFlagB());

        view.setLoading(userSettings.isLoading());

        view.setEnabled(userSettings.isSubscribedFlag());

        // Argument order matters for setButtonsEnabled: the buy, sell, cancel and edit values come
        // first, then isFalseStub and isSyncedFlag.
        boolean smokeStrategy = userSettings.isBuyEnabled();
        boolean isLive = userSettings.isFalseStub();
        boolean executeBot = userSettings.isSyncedFlag();
        view.setButtonsEnabled(smokeStrategy,
                userSettings.isSellEnabled(),
                userSettings.isCancelEnabled(),
                userSettings.isEditEnabled(),
                isLive,
                executeBot);

        view.clearForm();
    }

    private void loadCoinList() {
        // The coin list result goes to CurrencyListCallback, which holds this presenter.
        coinRepository.observeCoinList(new CurrencyListCallback(this));
    }

    public void shareApp() {
        String userEmail = userSettings.getUserEmail();
        // A missing email is turned into an empty string so the share event always carries the
        // attribute.
        if (userEmail == null) {
            userEmail = "";
        }

        Answers.getInstance().logShare(new ShareEvent()
                .putCustomAttribute("email", userEmail)
        );

        // Plain-text ACTION_SEND started directly from the activity, with the share message as the
        // extra text.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_SEND);
        i.putExtra(Intent.EXTRA_TEXT, "Increase your profits with ExampleApp: http://exampleapp.example/share");
        i.setType("text/plain");
        activity.startActivity(i);
    }

    /**
     * The cancel-orders switch: stored under the flag that refreshView shows through setActive.
     */
    public void setTradingEnabled(boolean isEnabled) {
        userSettings.setBuyFlag(isEnabled);
    }

    public void reloadSettings() {
        refreshView();
        // The coin list is requested only while it is empty, so repeated reloads do not refetch a
        // list that is already filled.
        if (coinList != null && coinList.isEmpty()) {
            loadCoinList();
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void setApiKeys(String apiKey, String apiSecret) {
        // No passphrase is supplied, so a changed pair saved through this path stores a null
        // passphrase.
        saveApiKeys(apiKey, apiSecret, null);
    }

    @Override
    public void selectCurrency(int position) {
        // The position must be inside coinList, or get throws. When selectedCurrency is still
        // null, equalsIgnoreCase returns false, so the first pick is always stored.
        String selectedCoin = coinList.get(position);
        if (!selectedCoin.equalsIgnoreCase(selectedCurrency)) {
            selectedCurrency = selectedCoin;
            coinRepository.setSelectedFiat(selectedCurrency);
        }
    }

    @Override
    public void setForceReconnect(boolean forceReconnect) {
        // Read and cleared by saveApiKeys on its next save of a non-empty key pair.
        this.forceReconnect = forceReconnect;
    }


    /**
     * Worked cases with maxBtcAmount 1.0: "0.5" passes, "0" and "1.5" fail, "abc" throws and gives
     * false, and "NaN" parses but fails the comparison.
     */
    private boolean isValidBtcAmount(String btcAmount) {
        if (btcAmount != null) {
            try {
                double btc = Double.parseDouble(btcAmount);
                return btc > 0 && btc <= maxBtcAmount;
            } catch (NumberFormatException ex) {
            }
        }
        return false;
    }

    /**
     * Has no upper bound, unlike the BTC amount: "2" passes, while "0", "-1" and text that does
     * not parse give false.
     */
    private boolean isValidSellMultiplier(String sellMultiplier) {
        if (sellMultiplier != null) {
            try {
                double sellX = Double.parseDouble(sellMultiplier);
                return sellX > 0;
            } catch (NumberFormatException ex) {
            }
        }
        return false;
    }

    /**
     * Logs the event first, then opens the address read from settings.
     */
    public void openTerms() {
        Answers.getInstance().logCustom(new CustomEvent("Terms and Conditions"));

        String termsAddress = userSettings.getTermsUrl();
        Navigator.openWeb(activity, termsAddress);
    }

    public void openPrivacyPolicy() {
        Answers.getInstance().logCustom(new CustomEvent("Privacy Policy"));

        String privacyAddress = userSettings.getPrivacyPolicyUrl();
        Navigator.openWeb(activity, privacyAddress);
    }

    @Override
    public void sendSupportEmail() {
        // Opens a support email with a fixed recipient and subject and an empty body.
        EmailComposer emailBuilder = EmailComposer.from(activity);
        emailBuilder.to("support@exampleapp.example");
        emailBuilder.subject("ExampleApp support");
        emailBuilder.body("");

        emailBuilder.start();
    }

    @Override
    public void setBtcAmount(String btcAmount) {
        // On success the value is stored and echoed to the view. On failure the view shows a
        // message and is reset to the stored amount, so an invalid entry never stays on screen.
        if (isValidBtcAmount(btcAmount)) {
            // Parsing again cannot throw here, because the check above already parsed the same
            // string.
            double btc = Double.parseDouble(btcAmount);
            userSettings.setBtcAmountValue(btc);

            view.setPrice(btc);
        } else {
            view.setMessage("Invalid btc amount");
            view.setPrice(userSettings.getBtcAmount());
        }
    }

    @Override
    public void setBuyMultiplier(String buyMultiplier) {
        // On failure the field is reset from getBalanceValue, the same getter refreshView uses for
        // setFeeAmount.
        if (isValidBuyMultiplier(buyMultiplier)) {
            double buyX = Double.parseDouble(buyMultiplier);
            userSettings.setBuyMultiplierValue(buyX);

            view.setFeeAmount(buyX);
        } else {
            view.setMessage("Invalid buy multiplier");
            view.setFeeAmount(userSettings.getBalanceValue());
        }
    }

    @Override
    public void setSellMultiplier(String sellMultiplier) {

        // On failure the field is reset from getPlanAmount, the same getter refreshView uses for
        // setAmountLimit.
        if (isValidSellMultiplier(sellMultiplier)) {
            double sellX = Double.parseDouble(sellMultiplier);
            userSettings.setSellMultiplierValue(sellX);

            view.setAmountLimit(sellX);
        } else {
            view.setMessage("Invalid sell multiplier");
            view.setAmountLimit(userSettings.getPlanAmount());
        }
    }

    @Override
    public void openApiKeyQr() {
        // Logs the event before opening the QR reader. The two guide methods below follow the same
        // pattern.
        Answers.getInstance().logCustom(new CustomEvent("API Key QR"));

        Navigator.openApiKeysQrReader(activity);
    }

    @Override
    public void openPumpGuide() {
        Answers.getInstance().logCustom(new CustomEvent("Pump Guide"));

        Navigator.openPumpConfigTutorial(activity);
    }

    @Override
    public void openApiKeysGuide() {
        Answers.getInstance().logCustom(new CustomEvent("API KEYS Guide"));

        Navigator.openApiKeysTutorial(activity);
    }

    @Override
    public void setDarkTheme(boolean isDarkTheme) {
        // The flag is stored before recreate, so it is already saved when the activity rebuilds.
        // For any other activity type only the flag changes.
        userSettings.setDarkThemeFlag(isDarkTheme);
        if (activity instanceof MainRDActivity) {
            ((MainRDActivity) activity).clearFragmentStack();
            activity.recreate();
            ((MainRDActivity) activity).showTradingSection();
        }
    }

    @Override
    public void setLockEnabled(boolean isLockEnabled) {
        // Enabling stores nothing here and only opens the lock chooser screen. Disabling writes
        // false to the auto-sell flag directly.
        if (isLockEnabled) {
            Navigator.openLockScreenChoose(activity);
        } else {
            userSettings.setAutoSellFlag(false);
        }
    }

    @Override
    public void setConfirmFlag(boolean isConfirmFlag) {
        // This and the next two setters pass the value straight to userSettings with no checks.
        userSettings.setConfirmFlag(isConfirmFlag);
    }

    @Override
    public void setKeepAliveFlag(boolean isKeepAliveEnabled) {
        userSettings.setKeepAliveFlag(isKeepAliveEnabled);
    }

    @Override
    public void setNotifyFlag(boolean isNotifyFlag) {
        userSettings.setNotifyFlag(isNotifyFlag);
    }

    @Override
    public void setTradeOnSignalFlag(boolean isTradeOnSignalFlag) {
        userSettings.setTradeOnSignalFlag(isTradeOnSignalFlag);
    }

    /**
     * Keys are stored and a reconnect starts only when both are non-empty and differ from the
     * stored pair, or when forceReconnect is set. The comparison is case-sensitive, so a key that
     * differs only in letter case counts as changed and is saved. If either key is null or
     * empty, both are stored as given (null becomes an empty string), the passphrase is left as it
     * was, and no reconnect happens.
     */
    private void saveApiKeys(String apiKey, String apiSecret, String apiPassphrase) {
        // Both keys must be non-null and non-empty to reach the comparison. The passphrase is read
        // but not compared, so a change to it alone does not trigger a save.
        if (apiKey != null && !apiKey.isEmpty() && apiSecret != null && !apiSecret.isEmpty()) {
            String oldApiKey = userSettings.getSessionTokenA();
            String oldApiSecret = userSettings.getSessionTokenB();
            userSettings.getReceiptData();

            // Only store and reconnect when the keys changed or a reconnect was requested
            if (forceReconnect
                    || oldApiKey == null
                    || !oldApiKey.equals(apiKey)
                    || oldApiSecret == null
                    || !oldApiSecret.equals(apiSecret)
                    ) {
                // Cleared before storing, so the override applies to this save only.
                forceReconnect = false;
                userSettings.setApiKey(apiKey);
                userSettings.setApiSecret(apiSecret);
                // Overwrites the passphrase with whatever was passed, including null.
                userSettings.setApiPassphrase(apiPassphrase);

                // The loading state is shown before the funds request. CurrencySwitchCallback
                // receives the result.
                view.showLoading();

                priceRepository.fetchFunds(new CurrencySwitchCallback(this));
            } else {
                // Keys unchanged: nothing is stored, and the no-balance state is shown only while
                // needsReload is still set.
                if (needsReload) {
                    view.showNoBalance();
                }
            }
        } else {
            if (apiKey == null) {
                apiKey = "";
            }
            if (apiSecret == null) {
                apiSecret = "";
            }

            userSettings.setApiKey(apiKey);
            userSettings.setApiSecret(apiSecret);
        }
    }
    /**
     * Starts a request only when both keys are present. The path depends on whether the gateway is
     * already connected.
     */
    private void checkKeysAndTrade(String apiKey, String apiSecret) {
        if (apiKey != null
                && !apiKey.isEmpty()
                && apiSecret != null
                && !apiSecret.isEmpty()) {

            if (priceRepository.isConnected()) {
                // A connected gateway means no reload is pending, so the no-balance branch in
                // saveApiKeys stays quiet afterward.
                needsReload = false;
                priceRepository.fetchPrice("BTC", new FeeCallback(this));
            } else {
                // Not connected: funds are requested instead, and CurrencyToggleCallback handles
                // the result.
                priceRepository.fetchFunds(
                        new CurrencyToggleCallback(this)
                );
            }
        } else {
            // Shown when either key is missing or empty. No request starts.
            view.setMessage("Please fill both API Keys to be able to place buy and sell orders");
        }
    }

    /**
     * Starts the BTC price request first, then reads the current currency before loading the list,
     * so selectCurrency compares against it.
     */
    public void initialize() {
        fetchBtcRate();

        selectedCurrency = coinRepository.getCurrency();

        loadCoinList();

        view.setEnabled(userSettings.isSubscribedFlag());

        // The stored keys and passphrase are shown and the amount is cleared, then flag A is set
        // to false.
        if (userSettings.isNewUser()) {
            view.setApiKey(userSettings.getSessionTokenA());
            view.setFeeText(userSettings.getSessionTokenB());
            view.setPassphrase(userSettings.getReceiptData());

            view.clearAmount();
            userSettings.setFlagA(false);
        }
    }

    @Override
    public void requestApiKeyHelp() {
        // Delegates to the same email used by sendApiKeyHelpEmail.
        sendApiKeyHelpEmail();
    }

    @Override
    public void loadSettings() {
        // Eight stored values are read and passed to setSummary in this order. The local names are
        // only labels.
        String facebookUrl = userSettings.getRedditUrl();
        String instagramUrl = userSettings.getTwitterUrl();
        String pinterestUrl = userSettings.getTelegramUrl();
        String linkedinUrl = userSettings.getFacebookUrl();
        String youtubeUrl = userSettings.getYoutubeUrl();
        String mediumUrl = userSettings.getMediumLink();
        String redditUrl = userSettings.getAppVersion();
        String redditPremiumUrl = userSettings.getCountryCode();
        view.setSummary(
                facebookUrl,
                instagramUrl,
                pinterestUrl,
                linkedinUrl,
                youtubeUrl,
                mediumUrl,
                redditUrl,
                redditPremiumUrl
        );

        // Uses the stored keys, so opening the screen can start a price or funds request without
        // the user doing anything.
        checkKeysAndTrade(
                userSettings.getSessionTokenA(),
                userSettings.getSessionTokenB()
        );

        String statusSummary = userSettings.getStatusText();
        view.showStatus(statusSummary);

        // refreshView runs after the status text and ends with clearForm. The stored address and
        // the purchase check follow it.
        refreshView();

        showStoredKey();

        verifyPurchases();
    }

    @Override
    public void copyDonationAddress(final String btcAddress) {
        // Copies the address given by the caller, not the one in settings.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("BTC Address", btcAddress);
        clipboard.setPrimaryClip(clip);

        String userEmail = userSettings.getUserEmail();
        // The device id is read through the application context and added to every donate event.
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The email attribute is added only when it is non-empty. Otherwise only the device id is
        // logged.
        if (userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Donate Copy Settings")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Donate Copy Settings")
                            .putCustomAttribute("userDevice", androidId)
            );
        }

        AppHelper.showThemedToast(context, "BTC Address copied", 0);

    }

    @Override
    public void pause() {

    }

    /**
     * Same rule as the sell multiplier: any parsable value above 0 passes. It is public, unlike
     * its sibling checks.
     */
    public boolean isValidBuyMultiplier(String value) {
        if (value != null) {
            try {
                double btc = Double.parseDouble(value);
                return btc > 0;
            } catch (NumberFormatException ex) {
            }
        }
        return false;
    }

    @Override
    public void sendApiKeyHelpEmail() {
        // Fixed recipient, subject and body asking for help with the API keys.
        EmailComposer emailBuilder = EmailComposer.from(activity);
        emailBuilder.to("support@exampleapp.example");
        emailBuilder.subject("ExampleApp support - API Key Help");
        emailBuilder.body("Hi,\n\nPlease, help me to configure my API Keys.\n\nThanks");

        emailBuilder.start();
    }

    /**
     * Parses the stored link and opens it with ACTION_VIEW.
     */
    public void openMediumLink(){
        Uri uriUrl = Uri.parse(userSettings.getMediumLink());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        // When no app can open the link, the exception is swallowed, so the analytics event below
        // is still logged.
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        // Logs the event whether or not an app opened the link, with the email only when it is
        // non-empty.
        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow medium")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow medium")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same open-then-log pattern, using the Twitter address and the "Follow twitter" event.
     */
    public void openTwitter(){
        Uri uriUrl = Uri.parse(userSettings.getTwitterUrl());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow twitter")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow twitter")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same pattern, using the Telegram address.
     */
    public void openTelegram(){
        Uri uriUrl = Uri.parse(userSettings.getTelegramUrl());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow telegram")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow telegram")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same pattern, using the Facebook address.
     */
    public void openFacebook(){
        Uri uriUrl = Uri.parse(userSettings.getFacebookUrl());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow facebook")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow facebook")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same pattern, but it reads its address from getAppVersion, the same getter loadSettings
     * passes in the seventh summary slot.
     */
    public void openRedditLink(){
        Uri uriUrl = Uri.parse(userSettings.getAppVersion());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow reddit")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow reddit")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same pattern, reading its address from getCountryCode, which fills the eighth summary slot.
     */
    public void openRedditPremium(){
        Uri uriUrl = Uri.parse(userSettings.getCountryCode());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow reddit premium")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow reddit premium")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    /**
     * Same pattern, using the YouTube address.
     */
    public void openYoutube(){
        Uri uriUrl = Uri.parse(userSettings.getYoutubeUrl());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Follow youtube")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Follow youtube")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    public void openRateApp() {
        // Uses a fixed market: URI rather than a stored link. A device with no app for that scheme
        // falls into the swallowed exception, and the event is still logged.
        Uri uriUrl = Uri.parse("market://details?id=com.example.forkraken");
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Rate Settings")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Rate Settings")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

    public void openWebsite() {
        // Reads its address from getRedditUrl, the same getter loadSettings passes in the first
        // summary slot, and logs the "Web url" event.
        Uri uriUrl = Uri.parse(userSettings.getRedditUrl());
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        try {
            context.startActivity(launchBrowser);

        } catch (ActivityNotFoundException anfe){}

        String userEmail = userSettings.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);


        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Web url")
                            .putCustomAttribute("email", userEmail)
                            .putCustomAttribute("userDevice", androidId)
            );
        } else{
            Answers.getInstance().logCustom(new CustomEvent("Web url")
                            .putCustomAttribute("userDevice", androidId)
            );
        }
    }

}
