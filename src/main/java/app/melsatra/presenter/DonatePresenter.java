/*
 * Drives the donate screen of MainActivity through a DeleteHodlContract view, backed by one
 * BillingBridge for wallet and purchase data. onStart refreshes the view, and the click handlers
 * show the wallet address, open the store section or compose a support email. copyAddress and
 * rateApp act on the device (clipboard, store listing) and then log a custom Answers event tagged
 * with the device id and, when known, the user's email.
 */
package app.melsatra.presenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.widget.Toast;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.melsatra.contract.DeleteHodlContract;
import app.util.AppHelper;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import rx.schedulers.Schedulers;

public class DonatePresenter extends ProviderBase implements DeleteHodlContract {

    protected Context context;
    protected MainActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    private DeleteHodlView view;
    /**
     * Source of the wallet address, the user email and the linked and verified state read by the
     * methods below.
     */
    private BillingBridge walletStore;

    public DonatePresenter(DeleteHodlView view, Context context, MainActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        walletStore = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    @Override
    public void onPause() {

    }

    public void onDestroy() {

    }

    @Override
    public void onStart() {
        // The purchase-flag call runs before the view update, and its return value is not used
        // here.
        walletStore.isPurchaseFlagK();
        view.showDeleteSuccess();
    }

    @Override
    public void onConfirmClick() {
        view.setupPager();
    }

    /**
     * Builds an email intent with the fixed support address and subject and an empty body, then
     * starts it from the activity.
     */
    public void openSupportEmail() {

        email.intent.builder.EmailComposer builder = email.intent.builder.EmailComposer.from(activity);

        String email = "support@app.example";
        String subject = "Example App support";
        String body = "";

        builder.to(email);
        builder.subject(subject);
        builder.body(body);

        builder.start();
    }

    /**
     * True only when the wallet is both linked and verified.
     */
    public boolean hasWallet() {
        return walletStore.isLinked() && walletStore.isVerified();
    }

    @Override
    public void onActionClick() {
        activity.showStoreSection();
    }

    public void onSupportEmailClick() {
        openSupportEmail();
    }

    /**
     * Passes the wallet address to the view, then repeats onStart so the purchase flag and view
     * state are refreshed.
     */
    public void shareAddress() {
        String serial = walletStore.getWalletAddress();
        view.showDeleteError(serial);
        onStart();
    }

    public void copyAddress(String walletValue) {
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("BTC Address", walletValue);
        clipboard.setPrimaryClip(clip);

        String email = walletStore.getUserEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // The email attribute is added only for a non-null, non-empty email; the device id is
        // attached in both branches.
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Donate Copy Hodl")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Donate Copy Hodl")
                    .putCustomAttribute("userDevice", androidId));
        }

        AppHelper.showThemedToast(context, "BTC Address copied", Toast.LENGTH_SHORT);
    }

    /**
     * Opening the listing and logging are independent: if no app handles the intent, the exception
     * is swallowed and the event is still logged. The passed context starts the activity, while
     * the field context supplies the device id.
     */
    public void rateApp(Context context) {
        Uri uri = Uri.parse("market://details?id=com.example.app");
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
        }

        String email = walletStore.getUserEmail();
        String androidId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("5 STARS Markets")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("5 STARS Markets")
                    .putCustomAttribute("userDevice", androidId));
        }

    }
}
