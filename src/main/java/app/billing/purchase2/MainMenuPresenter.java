/*
 * Drives the main menu. On start it shows notification flags and usage counts from BillingBridge.
 * On resume, wallet refresh or state change it also pushes the notification message together with
 * the login flag. The three click handlers open a referral page, a club tutorial or a club web
 * page through Navigator, then log an analytics event. onRedirect copies a link to the clipboard
 * for a logged-in user; otherwise it resets the hosting MainActivity or finishes the activity.
 * onStop releases the bridge that the constructor creates.
 */
package app.billing.purchase2;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.orders.OrdersNotifContract;
import app.util.AppHelper;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import rx.schedulers.Schedulers;

public class MainMenuPresenter extends ProviderBase implements OrdersNotifContract {

    private OrdersNotifContract.OrdersNotifView view;

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    protected android.support.v4.app.Fragment fragment;

    private BillingBridge account;

    public MainMenuPresenter(OrdersNotifContract.OrdersNotifView v, Context c, android.support.v7.app.AppCompatActivity a, android.support.v4.app.Fragment f) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        view = v;
        context = c;
        activity = a;
        fragment = f;

        account = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    public void onStart() {
        showStats();
    }

    public void onStop() {
        account.release();
    }

    @Override
    public void onRetryClick() {
    }

    public void onReferralClick() {
        openReferral();
    }

    public void onClubTutorialClick() {
        openClubTutorial();
    }

    public void onClubWebClick() {
        openClubWeb();
    }

    public void onWalletRefresh() {
        // The message and login flag are pushed right after refreshWallet returns, from whatever
        // account holds at that moment.
        account.refreshWallet();
        pushUserState();
    }

    @Override
    public void onRedirect(String url) {
        // Both conditions must hold. A logged-out user, or a null or empty url, takes the else
        // branch even when the other condition is true.
        if (account.isLoggedIn() &&
                (url != null && !url.isEmpty())) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Link copied" is the clip's label, and the toast below shows the same text.
            ClipData clip = ClipData.newPlainText("Link copied", url);
            clipboard.setPrimaryClip(clip);
            AppHelper.showThemedToast(context, "Link copied", Toast.LENGTH_SHORT);
        }
        else {
            // A null activity fails instanceof and goes to goHome, which does nothing for null.
            if (activity instanceof MainActivity) {
                MainActivity a = (MainActivity) activity;
                a.resetPresenter();
            }
            else {
                goHome(activity);
            }
        }
    }

    @Override
    public void onResume() {
        // Unlike onStart, resuming also pushes the message and login state.
        showStats();
        pushUserState();
    }

    public void onStateChanged() {
        pushUserState();
    }

    /**
     * The four values go to showNotifState as v1 flag, v2 flag, orders count, purchases count.
     * signalUsed holds getOrdersCount and tradeUsed holds getPurchasesCount.
     */
    private void showStats() {
        boolean showV1 = account.isNotifEnabled();
        boolean showV2 = account.isNotifV2Enabled();
        int signalUsed = account.getOrdersCount();
        int tradeUsed = account.getPurchasesCount();
        view.showNotifState(showV1, showV2, signalUsed, tradeUsed);
    }

    private void pushUserState() {
        String m = account.getNotifMessage();
        boolean l = account.isLoggedIn();
        view.showNotifMessage(m, l);
    }

    private void openReferral() {
        String url = "https://vendor.example/referral.html";
        // The page is opened before the analytics event is built.
        Navigator.openWeb(activity, url);

        String email = account.getReferralEmail();

        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The email attribute is added only for a non-null, non-empty referral email. The device
        // id is attached in both cases.
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Referral Web")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        }
        else {
            Answers.getInstance().logCustom(new CustomEvent("Referral Web")
                    .putCustomAttribute("userDevice", androidId));
        }
    }

    private void openClubTutorial() {
        Navigator.openTradingClubTutorial(activity);

        String email = account.getReferralEmail();

        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Same email rule as openReferral, under the event name "Club Tutorial".
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Club Tutorial")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        }
        else {
            Answers.getInstance().logCustom(new CustomEvent("Club Tutorial")
                    .putCustomAttribute("userDevice", androidId));
        }
    }

    private void openClubWeb() {
        String url = "https://vendor.example/trading_club.html#how-to-join-area";
        Navigator.openWeb(activity, url);

        String email = account.getReferralEmail();

        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Same email rule again, under the event name "Club Web".
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Club Web")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", androidId));
        }
        else {
            Answers.getInstance().logCustom(new CustomEvent("Club Web")
                    .putCustomAttribute("userDevice", androidId));
        }
    }

    /**
     * Static, so it needs no presenter. It sets result code 1000 with an empty Intent before
     * finishing, so an activity that started this one for a result receives 1000. A null activity
     * is ignored.
     */
    public static void goHome(Activity a) {
        if (a != null) {
            a.setResult(1000, new Intent());
            a.finish();
        }
    }
}
