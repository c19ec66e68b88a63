/*
 * Runs in-app purchase and purchase-check flows on the billing client, using the Rx schedulers
 * that the scheduled presenter supplies. Each public start method passes a step object to
 * connectThen. That method runs the step at once if the shared client is ready. Otherwise it
 * builds a new client and lets Disc1SetupListener run the step once setup finishes. Purchase
 * updates go to Disc1ProductsListener together with this manager. The step classes then read
 * billingClient, context and observers directly, and use buildPurchaseResult or verifySignature to
 * turn session state or a signature into a BillingResult.
 */
package app.billing.purchase;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;

import app.billing.callback.PurchaseCallback;
import app.billing.callback.PurchaseCheckCallback;
import app.billing.callback.PurchaseEventListener;
import app.billing.callback.PurchaseListCallback;
import app.billing.callback.PurchaseResultCallback;
import app.billing.callback.PurchaseStatusCallback;
import app.billing.model.BillingResult;
import app.billing.orders.sync.SessionManager;
import app.billing.security.Security;
import app.mvp.base.ScheduledPresenter;

public class BillingManager extends ScheduledPresenter implements PurchaseEventListener {

    /**
     * Created by connectThen and read directly by TradingBotCheckCallback and
     * TradingBotDiscCallback, so it must be connected before those steps run.
     */
    BillingClient billingClient;

    /**
     * Assigned only by startTradingBotFlow, and only when the listener also implements
     * PurchaseCallback; otherwise it keeps its previous value.
     */
    PurchaseCallback purchaseListener;

    SkuDetails pumpPurchase = null;
    SkuDetails tradingBotPurchase = null;

    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Collects the Rx subscriptions that steps such as TradingBotCheckCallback start, so they all
     * hang off this manager.
     */
    rx.subscriptions.CompositeSubscription observers = new rx.subscriptions.CompositeSubscription();

    Context context;

    public BillingManager(rx.Scheduler observeScheduler, rx.Scheduler subscribeScheduler, Context context) {
        super(observeScheduler, subscribeScheduler);
        this.context = context;
    }

    /**
     * Used when there is no signed purchase to check: the status is VALID exactly when the session
     * reports a selected wallet, and INVALID otherwise.
     */
    final BillingResult buildPurchaseResult() {
        BillingResult builder = new BillingResult();
        if (SessionManager.getInstance(context).walletSelected()) {
            builder.setStatus(BillingResult.VALID);
        } else {
            builder.setStatus(BillingResult.INVALID);
        }
        return builder;
    }

    /**
     * Any exception thrown during the check is turned into INVALID instead of propagating, so
     * callers always get a result with a status set.
     */
    final BillingResult verifySignature(String signedData, String purchaseToken, String signature) {
        BillingResult billingResult = new BillingResult();
        try {
            boolean verification = Security.verifyPurchase("YOUR_BASE64_ENCODED_PUBLIC_KEY", signedData, signature);

            // A purchase is accepted only when its signature check succeeds
            if (verification) {
                billingResult.setStatus(BillingResult.VALID);
            } else {
                billingResult.setStatus(BillingResult.INVALID);
            }

        } catch (Exception ignore) {
            billingResult.setStatus(BillingResult.INVALID);
        }

        return billingResult;
    }

    /**
     * A client that exists but is not ready is replaced with a new one bound to activity. The step
     * then waits for setup, so each step sees a ready client or an error.
     */
    private void connectThen(final Activity activity, final PurchaseResultCallback callback) {

        if (billingClient != null &&
                billingClient.isReady()) {
            if (callback != null) {
                callback.onResult(null);
            }
            return;
        }

        BillingClient.Builder startGetBill = BillingClient.newBuilder(activity);

        startGetBill.setListener(new Disc1ProductsListener(BillingManager.this));

        billingClient = startGetBill.build();

        billingClient.startConnection(new Disc1SetupListener(this, callback));
    }

    /**
     * ProductDetailsLoader receives the connection outcome and passes the loaded product details
     * on to callback.
     */
    public void startPumpFlow(Activity activity, PurchaseListCallback callback) {
        connectThen(activity, new ProductDetailsLoader(this, callback));
    }

    public void startTradingBotFlow(final Activity activity, final PurchaseStatusCallback listener) {
        // The purchase's outcome (Disc1ProductsListener) goes to the listener that started the flow.
        if (listener instanceof PurchaseCallback) {
            purchaseListener = (PurchaseCallback) listener;
        }
        connectThen(activity, new TradingBotDiscCallback(this, listener, activity));
    }

    public void startOrdersFlow(final Activity activity, final PurchaseCheckCallback listener) {
        // After connecting, TradingBotCheckCallback reads the owned in-app purchases and
        // reconciles them with the session.
        connectThen(activity, new TradingBotCheckCallback(this, listener));
    }

    public String getAccountKey() {
        return SessionManager.getInstance(context).getAccountKey();
    }
}
