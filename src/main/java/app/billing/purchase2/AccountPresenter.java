/*
 * Drives the account and purchase screen. User actions such as buying a product, opening a
 * tutorial, video or link, sharing, rating, signing in or changing a password go to a
 * BillingBridge session or a BillingManager. Along the way the presenter logs Crashlytics Answers
 * events and reports each result through the PurchaseView. initialize registers this presenter as
 * the session's update and cancel callback, and also as restore and delete callback unless
 * lifetime access is held. Each of those callbacks refreshes the orders and then rebuilds the
 * account through refreshAccount. onResume and onReconnect rebuild only when the session is logged
 * in and flag H is set, and otherwise disable the trading buttons.
 */
package app.billing.purchase2;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.callback.PurchaseCancelCallback;
import app.billing.callback.PurchaseDeleteCallback;
import app.billing.callback.PurchaseRestoreCallback;
import app.billing.callback.PurchaseUpdateCallback;
import app.billing.purchase.BillingBridge;
import app.billing.purchase.BillingManager;
import rx.android.schedulers.AndroidSchedulers;
import app.model.error.ApiError;
import app.orders.PurchaseContract;

import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import rx.schedulers.Schedulers;

/**
 * One instance serves one screen, and its view, activity and two billing objects are fixed by the
 * constructor.
 */
public class AccountPresenter
        extends ProviderBase
        implements PurchaseContract,
        PurchaseUpdateCallback,
        PurchaseCancelCallback,
        PurchaseRestoreCallback,
        PurchaseDeleteCallback {
    /**
     * Every visible result of this presenter goes through this view, since no method here touches
     * widgets directly.
     */
    PurchaseContract.PurchaseView view;

    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    /**
     * Shared by nearly every action below: it answers login, flag and URL queries and starts each
     * connectClient purchase flow.
     */
    BillingBridge userSession;
    BillingManager billing;

    public AccountPresenter(PurchaseContract.PurchaseView view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        // The base class is given the main-thread and io schedulers, and the same pair is passed
        // to both billing objects below.
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        userSession = new BillingBridge(AndroidSchedulers.mainThread(),Schedulers.io(), context);
        billing = new BillingManager(AndroidSchedulers.mainThread(),Schedulers.io(), context);
    }

    /**
     * Shows the list and empty-order states first, then starts the pump flow, whose callback holds
     * this presenter.
     */
    private void loadPurchases() {
        view.showOrdersList();
        view.showNoOrders();
        billing.startPumpFlow(activity, new TradingBotProductsCallback(this));
    }

    /**
     * Rebuilds the account view after a purchase event or a resume: it clears fields and resets
     * the layout, then launches the bot flow. After that it either loads purchases or, when the
     * session says purchases can't be loaded, shows the purchase flow and hides the trial info.
     */
    final void refreshAccount() {
        view.clearFields();
        clearSession();

        userSession.launchBotFlow(activity, new PurchaseQueryListener(this));
        if (userSession.canLoadPurchases()) {
            loadPurchases();
        } else {
            view.showPurchaseFlow();
            view.hideTrialInfo();
        }
    }

    private void clearSession() {
        userSession.isPurchaseFlagK();
        view.resetLayout();
    }

    /**
     * The empty state appears only when the user is logged in and flag H is set; both other cases
     * show the settings button.
     */
    private void checkAccessLevel() {
        if (userSession.isLoggedIn()) {
            if (userSession.isPurchaseFlagH()) {
                view.showEmptyState();
            } else {
                view.showSettingsButton();
            }
        } else {
            view.showSettingsButton();
        }
    }

    /**
     * Title and message come from string resources and go to the view together through
     * setDisplayPrice.
     */
    private void showTermsNotAccepted() {
        String title = context.getString(R.string.login_need_to_accept_terms_title);
        String message = context.getString(R.string.login_need_to_accept_terms_message);

        view.setDisplayPrice(title, message);
    }

    final void showVerifyAccountPrompt() {
        view.showRetryPrompt();
    }

    final void onRefreshComplete() {
        view.refreshOrders();
        view.showPriceLoader();
    }

    final void showUserEmail() {
        String email = userSession.getEmail();
        view.setInfoText(email);
    }

    final void hideDialog() {
        view.hideUnlockPrompt();
    }

    private void reloadUser() {
        userSession.reloadState();
    }


    public void onPause()
    {}


    public void clearCache() {
        userSession.clearCache();
    }

    public void retryLoad() {
        resetPurchases();
    }

    public void resetAndRetry() {
        clearCache();
        resetPurchases();
    }

    public void onResume() {
        refreshIfLoggedIn();
    }

    /**
     * A null email becomes an empty string, so the share event always carries an email attribute.
     * The text is then offered through a plain-text ACTION_SEND intent.
     */
    public void shareApp() {
        String email = userSession.getEmail();
        if(email == null) {
            email = "";
        }

        Answers.getInstance().logShare((ShareEvent) new ShareEvent().putCustomAttribute("email", email));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Increase your profits with Acme: http://acme.example/share");
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    public void openPlans()
    {
        Navigator.openDemo(activity);
    }

    public void onPlansClick()
    {
        openPlans();
    }

    /**
     * The checkout starts only when pack 1 is both available and buyable; if either check fails
     * the confirm dialog is shown and nothing is logged.
     */
    public void purchasePack1()
    {
        if(userSession.isPack1Available() && userSession.canBuyPack1()) {
            view.clearFields();
            String email = userSession.getEmail();
            String type = "Pack1";
            // The event carries the email as returned, with no null replacement as in shareApp.
            Answers.getInstance().logStartCheckout((StartCheckoutEvent) new StartCheckoutEvent().putCustomAttribute("email", email).putCustomAttribute("type", type));

            userSession.connectClientB(activity, new PurchaseErrorHandlerOne(this));
        } else {
            view.showConfirmDialog();
        }
    }

    public void onPack1TutorialClick()
    {
        openPack1Tutorial();
    }


    /**
     * Same shape as the other purchase starters: clear fields, log a StartCheckoutEvent with a
     * product type, then hand a PurchaseErrorHandlerOne to one of the session's connectClient
     * methods.
     */
    public void purchaseTradingBot()
    {
        view.clearFields();
        String email = userSession.getEmail();
        String type = "BOT";
        Answers.getInstance().logStartCheckout((StartCheckoutEvent) new StartCheckoutEvent().putCustomAttribute("email", email).putCustomAttribute("type", type));

        userSession.connectClientD(activity, new PurchaseErrorHandlerOne(this));
    }

    public void onTradingBotTutorialClick()
    {
        openTradingBotTutorial();
    }

    /**
     * Does nothing when the video URL is null or empty. Otherwise it logs the event, adding the
     * email only when it is non-empty, and opens the URL.
     */
    public void openTradingBotVideo()
    {
        String video = userSession.getVideoUrl();
        if(video != null && !video.isEmpty()) {
            String email = userSession.getEmail();
            // The device id is read from Settings.Secure.ANDROID_ID through the application
            // context.
            String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if(email != null && !email.isEmpty()) {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TradingBotVideo")
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("userDevice", android_id));
            } else {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TradingBotVideo")
                        .putCustomAttribute("userDevice", android_id));
            }

            Navigator.openUrl(activity, video);
        }
    }

    /**
     * The value from getUserEmail both gates the action and is the address passed to
     * Navigator.openUrl, while the analytics email comes from getEmail.
     */
    public void openExchangeLogin()
    {
        String email = userSession.getUserEmail();
        if(email != null && !email.isEmpty()) {
            String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String userEmail = userSession.getEmail();
            if(userEmail != null && !userEmail.isEmpty()) {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("ExchangeLoginRegister")
                        .putCustomAttribute("email", userEmail)
                        .putCustomAttribute("userDevice", android_id));
            } else {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("ExchangeLoginRegister")
                        .putCustomAttribute("userDevice", android_id));
            }

            Navigator.openUrl(activity, email);
        }
    }

    public void onCheckAccess()
    {
        checkAccessLevel();
    }

    /**
     * Same guard-log-open pattern as openTradingBotVideo, keyed on the credits URL.
     */
    public void openCreditsNotif()
    {
        String creditUrl = userSession.getCreditsUrl();
        if(creditUrl != null && !creditUrl.isEmpty()) {
            String userEmail = userSession.getEmail();
            String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            if(userEmail != null && !userEmail.isEmpty()) {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersNotifCredits")
                        .putCustomAttribute("email", userEmail)
                        .putCustomAttribute("userDevice", android_id));
            } else {
                Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersNotifCredits")
                        .putCustomAttribute("userDevice", android_id));
            }


            Navigator.openUrl(activity, creditUrl);
        }
    }

    public void onReferralTutorial()
    {
        openReferralTutorial();
    }

    /**
     * Uses the same logged-in and flag H guard as refreshIfLoggedIn; otherwise the call does
     * nothing.
     */
    public void restoreSubscription()
    {
        if(userSession.isLoggedIn() && userSession.isPurchaseFlagH()) {
            userSession.refreshSubscription();
        }
    }

    public void purchaseOrdersNotif()
    {
        view.clearFields();
        String email = userSession.getEmail();
        String type = "OrdersNotif";
        Answers.getInstance().logStartCheckout((StartCheckoutEvent) new StartCheckoutEvent().putCustomAttribute("email", email).putCustomAttribute("type", type));

        userSession.connectClientC(activity, new PurchaseErrorHandlerOne(this));
    }

    public void onOrdersTutorial()
    {
        openOrdersTutorial();
    }

    public void purchaseOrdersNotifV2()
    {
        view.clearFields();
        String email = userSession.getEmail();
        String type = "OrdersNotifV2";
        Answers.getInstance().logStartCheckout((StartCheckoutEvent) new StartCheckoutEvent().putCustomAttribute("email", email).putCustomAttribute("type", type));

        userSession.connectClientA(activity, new PurchaseErrorHandlerOne(this));
    }

    public void onReconnect()
    {
        refreshIfLoggedIn();
    }

    public void showConnectionError()
    {
        view.disableTradingButtons();
    }

    public void showBillingError()
    {
        view.disableTradingButtons();
    }

    public void showPurchaseDone()
    {
        view.hideKeyboard();
    }

    /**
     * Shared by retryLoad, resetAndRetry and resetOnLogout: the billing state refresh is
     * requested, then the trading buttons are disabled straight away.
     */
    public void resetPurchases()
    {
        userSession.refreshBillingState();
        view.disableTradingButtons();
    }

    /**
     * Unlike the other purchase starters, this one goes through the BillingManager and uses
     * PurchaseErrorHandlerFour.
     */
    public void purchaseDiscount()
    {
        view.clearFields();
        String email= userSession.getEmail();
        String type = "Disc1";
        Answers.getInstance().logStartCheckout((StartCheckoutEvent) new StartCheckoutEvent().putCustomAttribute("email", email).putCustomAttribute("type", type));

        billing.startTradingBotFlow(activity, new PurchaseErrorHandlerFour(this));
    }

    public void contactSupport()
    {
        email.intent.builder.EmailComposer.from(activity).to("support@acme.example").subject("Acme App support").body("").start();
    }

    public void showLoading()
    {
        view.showBuyPrompt();
    }

    public void confirmLogout()
    {
        view.setSubscriptionEndDate("Do you want to logout?");
    }

    public void resetOnLogout()
    {
        resetPurchases();
    }

    public void onRateClick() {
        rateApp();
    }

    public void disconnect()
    {
        userSession.release();
    }

    /**
     * Each tutorial opener logs its own event name, with the email attribute only when the email
     * is non-empty, before navigating.
     */
    public void openOrdersTutorial()
    {
        String userEmail = userSession.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersNotifTutorial")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersNotifTutorial")
                    .putCustomAttribute("userDevice", android_id));
        }

        Navigator.openOrdersNotifTutorial(activity);
    }

    public void openReferralTutorial()
    {
        String userEmail = userSession.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersReferralTutorial")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("OrdersReferralTutorial")
                    .putCustomAttribute("userDevice", android_id));
        }

        Navigator.openOrdersReferralTutorial(activity);
    }

    public void openPack1Tutorial()
    {
        String userEmail = userSession.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TBPack1Tutorial")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TBPack1Tutorial")
                    .putCustomAttribute("userDevice", android_id));
        }

        Navigator.openTbPack1Tutorial(activity);
    }

    public void openTradingBotTutorial()
    {
        String userEmail = userSession.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("userDevice", android_id));
        }

        Navigator.openTradingBotTutorial(activity, false);
    }

    /**
     * The store link uses the market scheme; if no installed app can open it, the exception is
     * caught and the rating event is still logged.
     */
    private void rateApp()
    {
        Uri uri = Uri.parse("market://details?id=" + "com.example.acme");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // no store app can handle the link
        }

        String email = userSession.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("5 STARS Markets Store")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent) new CustomEvent("5 STARS Markets Store")
                    .putCustomAttribute("userDevice", android_id));
        }
    }

    /**
     * Order matters for the screen: the email is shown, the account is rebuilt, the user state is
     * reloaded and the balances are reset.
     */
    private void refreshIfLoggedIn() {
        if(userSession.isLoggedIn() && userSession.isPurchaseFlagH()) {
            showUserEmail();
            refreshAccount();

            reloadUser();

            view.resetBalances();
        } else {
            view.disableTradingButtons();
        }
    }


    /**
     * Fields are cleared before the reset request, and the outcome arrives at SignInRetryCallback.
     */
    public void recoverPassword(String email) {
        view.clearFields();
        userSession.requestPasswordReset(email, new SignInRetryCallback(this));
    }


    /**
     * newValue must not be null, because equals is called on it. A mismatch such as "abc" against
     * "abd" shows a toast and returns before the session is touched.
     */
    public void changePassword(String oldValue, String newValue, String confirmValue) {
        if (!newValue.equals(confirmValue)) {
            view.showToast("Passwords must be equal");
            return;
        }

        view.clearFields();
        userSession.login(oldValue, newValue, activity, new SignInCallback(this));
    }

    /**
     * Any non-null error shows the same generic message, and the orders are refreshed before and
     * the account is rebuilt after in every case. onCancel, onRestore and onDelete behave
     * identically.
     */
    @Override
    public void onUpdate(ApiError error) {
        view.refreshOrders();
        if(error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshAccount();
    }

    @Override
    public void onCancel(ApiError error) {
        view.refreshOrders();
        if(error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshAccount();
    }

    @Override
    public void onRestore(ApiError error) {
        view.refreshOrders();
        if(error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshAccount();
    }



    /**
     * The completion runs in both branches right after the flow is started or the notice is shown,
     * without waiting for the purchase result.
     */
    final void handlePurchase(com.android.billingclient.api.SkuDetails purchase, Completion completion) {

        if(purchase != null) {
            userSession.connectClientD(activity, new PurchaseResultHandlerThree(this, purchase));
        } else {
            view.showOrdersNotice();
        }

        if(completion != null) completion.onComplete();
    }


    /**
     * Callback run once a purchase step has been handed off; verifyPurchase passes it on to its
     * result handler instead.
     */
    interface Completion {
        void onComplete();
    }

    /**
     * Sets the screen up once. Callbacks are registered first so later session events reach this
     * presenter. Restore and delete callbacks are added only without lifetime access.
     */
    public void initialize() {
        userSession.addUpdateCallback(this);
        userSession.addCancelCallback(this);

        view.showLogout();

        userSession.clearAuthState();

        view.hideSettingsButton();

        if(!userSession.hasLifetimeAccess()) {
            userSession.addRestoreCallback(this);
            userSession.addDeleteCallback(this);

            // getPlanVersion must not be null here. "v2" in any case shows the trial info; "v1"
            // and every other value show the unlock prompt.
            if(userSession.getPlanVersion().equalsIgnoreCase("v1")) {
                view.showUnlockPrompt();
                view.hideBuyNow();
            } else if(userSession.getPlanVersion().equalsIgnoreCase("v2")) {
                view.showTrialInfo();
                view.hideProgress();
            } else {
                view.showUnlockPrompt();
                view.hideBuyNow();
            }

            // The full-access view is shown only around the plan-state refresh and hidden again
            // right after it.
            view.showFullAccess();

            userSession.refreshPlanState();

            view.hideFullAccess();
        } else {
            view.showTrialInfo();
            view.hideBuyNow();
            view.hideFullAccess();
        }

        view.hideOrdersNotice();

        view.showSyncStatus();
        view.resetBalances();

        // A non-empty video URL hides the confirm dialog; null or empty shows the add-coins view
        // instead.
        String v = userSession.getVideoUrl();
        if(v != null && !v.isEmpty()) {
            view.hideConfirmDialog();
        } else {
            view.showAddCoinsView();
        }

        String status = userSession.getStatusMessage();
        String privacyUrl = userSession.getPrivacyPolicyUrl();
        view.updateStatusText(status, privacyUrl);
    }

    @Override
    public void onDelete(ApiError error) {
        view.refreshOrders();
        if(error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshAccount();
    }


    public void submitPasswordChange(String currentPassword, String newPassword, String confirmPassword) {
        changePassword(currentPassword, newPassword, confirmPassword);
    }

    public void submitEmail(String email) {
        recoverPassword(email);
    }

    private void signIn(String email, String password) {
        view.clearFields();
        userSession.authenticate(email, password, activity, new LoginCallback(this, email));
    }

    /**
     * Sign-in is attempted only when the terms are accepted; otherwise the terms message is shown
     * and no credentials are used.
     */
    public void signInIfAccepted(boolean accepted, String user, String password) {
        if(!accepted) {
            showTermsNotAccepted();
        } else {
            signIn(user, password);
        }
    }


    /**
     * A null SKU shows the wrong-email notice; otherwise client B is connected with a result
     * handler that keeps the SKU.
     */
    void restorePurchase(com.android.billingclient.api.SkuDetails purchase) {
        if(purchase != null) {
            userSession.connectClientB(activity, new PurchaseResultHandlerOne(this, purchase));
        } else {
            view.showWrongEmailNotice();
        }
    }

    /**
     * Here the completion goes to the result handler when a SKU is given, and runs directly only
     * on the null path.
     */
    void verifyPurchase(com.android.billingclient.api.SkuDetails purchase, Completion completion) {
        if(purchase != null) {
            userSession.connectClientC(activity, new PurchaseResultHandlerTwo(this, purchase, completion));
        } else {
            view.showOrderNotifPurchase();
            if(completion != null) completion.onComplete();
        }
    }
}
