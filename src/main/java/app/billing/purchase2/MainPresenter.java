/*
 * Presents the purchase screen. It builds two billing helpers on the main-thread and io
 * schedulers, then drives the view through refresh, buy, tutorial and account actions, logging buy
 * and tutorial actions to Answers. Update, cancel, restore and delete results come back through
 * the four callback methods, which hide progress, report a non-null error and then rerun
 * refreshPurchases. initialize registers this presenter as userManager's update and cancel
 * callback, and as its restore and delete callback only for non-premium users. Static forwarding
 * methods let other classes in the package reach the private purchase methods.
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
import app.model.error.ApiError;
import app.orders.PurchaseContract;

import com.android.billingclient.api.SkuDetails;
import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.StartCheckoutEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import rx.android.schedulers.AndroidSchedulers;
import mail.compose.MailComposer;

import rx.schedulers.Schedulers;

public class MainPresenter extends ProviderBase implements PurchaseContract, PurchaseUpdateCallback, PurchaseCancelCallback,
        PurchaseRestoreCallback, PurchaseDeleteCallback {

    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    PurchaseContract.PurchaseView view;
    /**
     * Separate billing helper, used only by buyDisc1 and by the bot SKU query in startBotPurchase.
     */
    BillingManager botPurchaser;
    /**
     * Main billing helper: login state, entitlements, email, result callbacks and every purchase
     * flow except those two go through it.
     */
    BillingBridge userManager;

    public MainPresenter(
            PurchaseContract.PurchaseView view,
            Context context,
            MainActivity activity,
            android.support.v4.app.Fragment fragmentManager) {

        // Both helpers below get the same main-thread and io scheduler pair that the base class
        // receives here.
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        userManager = new BillingBridge(
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                context
        );

        botPurchaser = new BillingManager(
                AndroidSchedulers.mainThread(),
                Schedulers.io(),
                context
        );
    }

    /**
     * <p>Refresca el estado de las compras</p>
     * <p>Con sesion iniciada carga el flujo del bot; si no, muestra el formulario de acceso</p>
     */
    final void refreshPurchases() {
        // The bot flow is launched on every refresh, before the login check, so it starts whether
        // or not the user is logged in. Only a logged-in user also starts the bot SKU query. Every
        // purchase result callback ends here, so each result relaunches the bot flow.
        view.clearFields();
        syncUserState();
        userManager.launchBotFlow(activity, new PurchaseStateListener(this));
        if (userManager.isLoggedIn()) {
            startBotPurchase();
        } else {
            view.showPurchaseFlow();
            view.hideTrialInfo();
        }
    }

    /**
     * <p>Si el usuario tiene acceso y la cuenta verificada, refresca la sesion; si no, deshabilita los botones de trading</p>
     */
    private void resumeSession() {
        // Both checks must pass. The email is shown before refreshPurchases, clearSubscription
        // runs after it, and the balances are reset last. onRouteRequested and onRouteRetry both
        // land here.
        if (userManager.hasAccess() && userManager.isAccountVerified()) {
            showUserEmail();
            refreshPurchases();
            syncRemote();
            view.resetBalances();
        } else {
            view.disableTradingButtons();
        }
    }

    private void syncUserState() {
        // Account state is loaded before the layout reset, and refreshPurchases runs this before
        // it checks the login state.
        userManager.loadAccountState();
        view.resetLayout();
    }

    /**
     * <p>Muestra el estado vacio si el usuario tiene acceso y la cuenta verificada; si no, el boton de ajustes</p>
     */
    private void routeIfEntitled() {
        // Uses the same entitlement test as resumeSession and ensureEntitlement, negated;
        // onSubscriptionRoute is its only caller.
        if (!userManager.hasAccess() || !userManager.isAccountVerified()) {
            view.showSettingsButton();
        } else {
            view.showEmptyState();
        }
    }

    /**
     * <p>Abre la ficha de la app en la tienda</p>
     * <p>Guarda el evento en CrashLytics</p>
     */
    private void rateApp() {
        Uri uri = Uri.parse("market://details?id=" + "com.coinwise.forkraken");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // When no app can handle the store URI, the exception is swallowed so the rating event
        // below is still logged.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No hay tienda para abrir el enlace
        }

        String email = userManager.getEmail();
        // The device id is always attached, and the email only when it is non-null and non-empty,
        // so an empty email is logged the same as no email. The tutorial and video methods below
        // follow the same rule.
        String deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(
                    new CustomEvent("5 STARS Markets Store")
                            .putCustomAttribute("email", email)
                            .putCustomAttribute("userDevice", deviceID));
        } else {
            Answers.getInstance().logCustom(
                    new CustomEvent("5 STARS Markets Store")
                            .putCustomAttribute("userDevice", deviceID));
        }
    }

    final void showVerifyAccountPrompt() {
        view.showRetryPrompt();
    }


    final void showHomeView() {
        view.hideProgress();
        view.showPriceLoader();
    }

    final void showUserEmail() {
        view.setInfoText(userManager.getEmail());
    }

    final void hideUnlockPrompt() {
        view.hideUnlockPrompt();
    }

    public void shareApp() {
        String email = userManager.getEmail();
        // Unlike the tutorial events, a null email is sent as "" rather than left out.
        if (email == null) {
            email = "";
        }

        Answers.getInstance().logShare(new ShareEvent().putCustomAttribute("email", email));

        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Increase your profits with Coinwise: http://coinwise.example/app");
        sendIntent.setType("text/plain");
        // The send intent is started directly on the activity, without a chooser.
        activity.startActivity(sendIntent);
    }

    public void openTermsScreen() {
        Navigator.openDemo(activity);
    }

    private void syncRemote() {
        userManager.clearSubscription();
    }

    @Override
    public void onUpdate(ApiError error) {
        view.hideProgress();
        // An error only adds a message; the screen is refreshed whether the update succeeded or
        // failed. onCancel, onRestore and onDelete take the same steps.
        if (error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshPurchases();
    }



    public void openHelp() {
        openTermsScreen();
    }

    /**
     * <p>Compra el Pack1 si el usuario tiene la prueba y la suscripcion; si no, pide confirmacion</p>
     * <p>Tambien guarda el evento de compra en CrashLytics</p>
     */
    public void buyPack1() {
        // Trial and subscription are both required. If either is missing, nothing is logged or
        // launched and a confirm dialog is shown instead.
        if (userManager.hasTrial() && userManager.hasSubscription()) {
            view.clearFields();
            String email = userManager.getEmail();
            // The email attribute is passed without the null or empty check that the tutorial
            // events apply.
            Answers.getInstance().logStartCheckout(
                    new StartCheckoutEvent()
                            .putCustomAttribute("email", email)
                            .putCustomAttribute("type", "Pack1"));
            userManager.launchPack1Flow(activity, new PurchaseErrorReporterA(this));
        } else {
            view.showConfirmDialog();
        }
    }

    public void onPack1Tapped() {
        openPack1Tutorial();
    }

    /**
     * <p>Compra el bot</p>
     * <p>Tambien guarda el evento de compra del bot en CrashLytics</p>
     */
    public void buyBot() {
        view.clearFields();
        String email = userManager.getEmail();
        Answers.getInstance().logStartCheckout(
                new StartCheckoutEvent()
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("type", "BOT"));
        // Each buy method starts its own flow on userManager: the bot uses connectClientD, and the
        // two orders notification purchases use connectClientC and connectClientA.
        userManager.connectClientD(activity, new PurchaseErrorReporterA(this));
    }

    public void onBotTutorialTapped() {
        openBotTutorial();
    }

    /**
     * <p>Abre el video del bot de trading si hay uno configurado</p>
     * <p>Guarda el evento de 'Ver video' en CrashLytics</p>
     */
    public void showTradingBotVideo() {
        String videoUrl = userManager.getVideoUrl();
        // With no configured video the method does nothing at all: no event is logged and nothing
        // opens.
        if (videoUrl != null && !videoUrl.isEmpty()) {
            String email = userManager.getEmail();
            String deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            if (email != null && !email.isEmpty()) {
                Answers.getInstance().logCustom(
                        new CustomEvent("TradingBotVideo")
                                .putCustomAttribute("email", email)
                                .putCustomAttribute("userDevice", deviceID));
            } else {
                Answers.getInstance().logCustom(
                        new CustomEvent("TradingBotVideo")
                                .putCustomAttribute("userDevice", deviceID));
            }
            Navigator.openUrl(activity, videoUrl);
        }
    }

    /**
     * <p>Abre el tutorial de notificaciones de ordenes</p>
     * <p>Guarda el evento de 'Ver tutorial' en CrashLytics</p>
     */
    public void showOrdersTutorial() {
        String email = userManager.getEmail();
        String deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(
                    new CustomEvent("OrdersNotifTutorial")
                            .putCustomAttribute("email", email)
                            .putCustomAttribute("userDevice", deviceID));
        } else {
            Answers.getInstance().logCustom(
                    new CustomEvent("OrdersNotifTutorial")
                            .putCustomAttribute("userDevice", deviceID));
        }
        Navigator.openOrdersNotifTutorial(activity);
    }

    /**
     * <p>Abre el tutorial del Pack1</p>
     * <p>Guarda el evento de 'Ver tutorial' en CrashLytics</p>
     */
    public void openPack1Tutorial() {
        String email = userManager.getEmail();
        String deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(
                    new CustomEvent("TBPack1Tutorial")
                            .putCustomAttribute("email", email)
                            .putCustomAttribute("userDevice", deviceID));
        } else {
            Answers.getInstance().logCustom(
                    new CustomEvent("TBPack1Tutorial")
                            .putCustomAttribute("userDevice", deviceID));
        }
        Navigator.openTbPack1Tutorial(activity);
    }

    /**
     * <p>Abre el tutorial del bot de trading</p>
     * <p>Guarda el evento de 'Ver tutorial' en CrashLytics</p>
     */
    public void openBotTutorial() {
        String email = userManager.getEmail();
        String deviceID = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(
                    new CustomEvent("TradingBotTutorial")
                            .putCustomAttribute("email", email)
                            .putCustomAttribute("userDevice", deviceID));
        } else {
            Answers.getInstance().logCustom(
                    new CustomEvent("TradingBotTutorial")
                            .putCustomAttribute("userDevice", deviceID));
        }
        Navigator.openTradingBotTutorial(activity, false);
    }

    public void onSubscriptionRoute() {
        routeIfEntitled();
    }

    /**
     * <p>Pide el acceso solo si el usuario tiene acceso y la cuenta verificada</p>
     */
    public void ensureEntitlement() {
        if (!userManager.hasAccess() || !userManager.isAccountVerified()) {
            return;
        }

        userManager.requestEntitlement();
    }

    /**
     * <p>Compra la notificacion de ordenes</p>
     * <p>Tambien guarda el evento de compra notificacion de ordenes en CrashLytics</p>
     */
    public void buyOrdersNotif() {
        view.clearFields();
        String email = userManager.getEmail();
        Answers.getInstance().logStartCheckout(
                new StartCheckoutEvent()
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("type", "OrdersNotif"));
        userManager.connectClientC(activity, new PurchaseErrorReporterA(this));
    }

    public void onOrdersTutorialTapped() {
        showOrdersTutorial();
    }

    /**
     * <p>Compra la notificacion de ordenes V2</p>
     * <p>Tambien guarda el evento de compra notificacion de ordenes V2 en CrashLytics</p>
     */
    public void buyOrdersNotifV2() {
        view.clearFields();
        String email = userManager.getEmail();
        Answers.getInstance().logStartCheckout(
                new StartCheckoutEvent()
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("type", "OrdersNotifV2"));
        userManager.connectClientA(activity, new PurchaseErrorReporterA(this));
    }

    public void onRouteRequested() {
        resumeSession();
    }

    public void showAccountSetup() {
        view.disableTradingButtons();
    }

    public void showLoginError() {
        view.disableTradingButtons();
    }

    public void showRefreshError() {
        view.hideKeyboard();
    }

    public void resetFailedState() {
        // Billing state is refreshed before the trading buttons are disabled. onRetry,
        // onRetryRequested and onReset all end here, and onReset first clears the entitlement
        // flags.
        userManager.refreshBillingState();
        view.disableTradingButtons();
    }

    public void clearEntitlements() {
        userManager.clearEntitlementFlags();
    }

    public void onRetry() {
        resetFailedState();
    }

    public void onEmpty() {
    }

    public void onReset() {
        clearEntitlements();
        resetFailedState();
    }

    public void onRouteRetry() {
        resumeSession();
    }

    /**
     * Static forwarder that lets other classes in this package invoke the private restorePurchase;
     * a change to that signature must be mirrored here.
     */
    static void access$900(MainPresenter presenter, SkuDetails purchase) {
        presenter.restorePurchase(purchase);
    }

    /**
     * Static forwarder to the private consumePurchase, passing the completion callback through
     * unchanged.
     */
    static void access$1000(MainPresenter presenter, SkuDetails purchase, Completion callback) {
        presenter.consumePurchase(purchase, callback);
    }

    /**
     * <p>Compra el Disc1</p>
     * <p>Tambien guarda el evento de compra en CrashLytics</p>
     */
    public void buyDisc1() {
        view.clearFields();
        String email = userManager.getEmail();
        Answers.getInstance().logStartCheckout(
                new StartCheckoutEvent()
                        .putCustomAttribute("email", email)
                        .putCustomAttribute("type", "Disc1"));
        // Unlike the other buy methods, this flow runs on botPurchaser and reports through
        // PurchaseErrorReporterD.
        botPurchaser.startTradingBotFlow(activity, new PurchaseErrorReporterD(this));
    }

    @Override
    public void onCancel(ApiError error) {
        view.hideProgress();
        if (error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshPurchases();
    }


    public void openSupportEmail() {
        MailComposer mc = MailComposer.create(activity);
        mc.setTo("krksupport@coinwise.example");
        mc.setSubject("Coinwise App support");
        mc.setBody("");
        mc.send();
    }

    public void onFeedbackOpened() {
        view.showBuyPrompt();
    }

    public void onLogoutRequested() {
        view.setSubscriptionEndDate("Do you want to logout?");
    }

    public void onRetryRequested() {
        resetFailedState();
    }

    public void onRateRequested() {
        rateApp();
    }

    /**
     * Static forwarder to the private handlePurchaseResult.
     */
    static void access$1100(MainPresenter presenter, SkuDetails purchase, Completion callback) {
        presenter.handlePurchaseResult(purchase, callback);
    }

    public void disconnectBilling() {
        userManager.release();
    }

    private void handlePurchaseResult(SkuDetails purchase, Completion callback) {
        if (purchase != null) {
            userManager.launchOrdersNotifV2Flow(activity, new ExtensionPurchaseListener(this, purchase));
        } else {
            view.showSubscriptionExpired();
        }

        // The completion callback runs in both branches, right after the flow is launched rather
        // than when it reports back; a null callback is skipped.
        if (callback != null) {
            callback.onComplete();
        }
    }

    private void restorePurchase(SkuDetails purchase) {
        // A null SKU skips connectClientB and shows the wrong-email notice.
        if (purchase != null) {
            userManager.connectClientB(activity, new OrderStatusFallbackCallback(this, purchase));
        } else {
            view.showWrongEmailNotice();
        }
    }

    private void consumePurchase(SkuDetails purchase, Completion callback) {
        if (purchase != null) {
            // Here the completion callback is handed to OrderStatusCallback and not run by this
            // method; only the null-SKU branch completes it directly.
            userManager.launchOrdersNotifFlow(activity, new OrderStatusCallback(this, purchase, callback));
        } else {
            view.showOrderNotifPurchase();
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    private void startBotPurchase() {
        // The order list and its empty state are shown before the SKU query starts, so the screen
        // reads as empty while the query runs.
        view.showOrdersList();
        view.showNoOrders();
        botPurchaser.startPumpFlow(activity, new BotSkuListCallback(this));
    }

    /**
     * <p>Prepara la vista segun la version de compras y si hay un video configurado</p>
     */
    public void initialize() {

        // Update and cancel results are always routed to this presenter. Restore and delete
        // results are routed here only for non-premium users, and then they also trigger
        // refreshPurchases.
        userManager.setPurchaseUpdateCallback(this);
        userManager.setPurchaseCancelCallback(this);
        view.showLogout();

        if (!userManager.isPremium()) {
            userManager.setPurchaseRestoreCallback(this);
            userManager.setPurchaseDeleteCallback(this);
            // "v1" and any unrecognised version take the same path and show the unlock prompt;
            // only "v2" shows the trial info. The comparison ignores case, so "V2" matches too.
            if (userManager.getVersion().equalsIgnoreCase("v1")) {
                view.showUnlockPrompt();
                view.hideBuyNow();
            } else if (userManager.getVersion().equalsIgnoreCase("v2")) {
                view.showTrialInfo();
                view.hideProgress();
            } else {
                view.showUnlockPrompt();
                view.hideBuyNow();
            }
        } else {
            view.showTrialInfo();
            view.hideBuyNow();
        }

        view.showPurchaseFlow();
        view.resetBalances();
        String videoURL = userManager.getVideoUrl();
        // A non-empty video URL hides the confirm dialog; a null or empty one shows the add-coins
        // view.
        if (videoURL != null && !videoURL.isEmpty()) {
            view.hideConfirmDialog();
        } else {
            view.showAddCoinsView();
        }
    }

    public void sendPasswordReset(String email) {
        requestPasswordReset(email);
    }

    public void signIn(String email, String password) {
        login(email, password);
    }

    public void createAccount(String email, String password, String confirmPassword) {
        register(email, password, confirmPassword);
    }

    @Override
    public void onRestore(ApiError error) {

        view.hideProgress();
        if (error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshPurchases();
    }

    @Override
    public void onDelete(ApiError error) {
        view.hideProgress();
        if (error != null) {
            view.showErrorMessage("The purchase couldn't be completed");
        }

        refreshPurchases();
    }

    /**
     * <p>Inicia sesion con el email y la contrasena del usuario</p>
     */
    private void login(String email, String password) {
        view.clearFields();
        // The typed email is handed to LoginCallback2 along with this presenter.
        userManager.login(email, password, activity, new LoginCallback2(this, email));
    }

    /**
     * <p>Registra al usuario</p>
     * <p>Verifica que la contrasena y la confirmacion de contrasena sean iguales</p>
     */
    public void register(String email, String password, String confirmPassword) {
        // The comparison is exact and case-sensitive: "Secret1" and "secret1" are rejected with a
        // toast, and the method returns before the fields are cleared.
        if (!password.equals(confirmPassword)) {
            view.showToast("Passwords must be equal");
            return;
        }

        view.clearFields();
        // Registration goes through userManager.login with a SessionCallback, not through a
        // separate sign-up call.
        userManager.login(email, password, activity, new SessionCallback(this));
    }

    /**
     * <p>Pide el restablecimiento de contrasena para el email del usuario</p>
     */
    public void requestPasswordReset(String email) {
        view.clearFields();
        userManager.sendPasswordReset(email, new SessionRetryCallback(this));

    }

    /**
     * <p>Aviso de fin de una consulta de compra</p>
     */
    interface Completion {
        /**
         * Callers of handlePurchaseResult and consumePurchase may pass null when they need no
         * completion notice.
         */
        void onComplete();
    }
}
