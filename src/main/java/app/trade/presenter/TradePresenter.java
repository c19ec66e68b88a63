/*
 * Drives a scripted demo trade screen through numbered steps. startDemo sets the multiplier labels
 * and bid amount, then resets state so only step 1 shows. setCoinName with the demo coin name
 * fills ask and stop prices. onOrderFilled computes the quantity, and 2 s later shows step 4
 * through ResetRunnable. showFilledMessage posts PriceUpdateRunnable, which shows step 6 after 1.5
 * s. filledPrice and filledQuantity are package-private so those runnables can read them.
 */
package app.trade.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.trade.contract.TradeContract;
import app.util.LocaleConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.profittrading.forkraken.R;

import java.util.Timer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradePresenter extends ProviderBase implements TradeContract {
    protected Activity activity;
    protected Context context;
    /**
     * Read by PriceUpdateRunnable after fillOrder and resetState have set them.
     */
    double filledPrice = 0;
    double filledQuantity = 0;
    private String coinName = "";
    private double bidAmount = 0;
    private double askAmount = 0;
    private double stopPrice = 0;
    private double targetPrice = 0;
    private Timer refreshTimer;
    private boolean bidPlaced = false;
    private int retryCount = 0;
    private TradeGateway orderHelper;
    private BillingBridge quoteHelper;
    private TradeView view;

    public TradePresenter(TradeView tradeView, final Context context, Activity activity) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        view = tradeView;
        this.context = context;
        this.activity = activity;
        orderHelper = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        quoteHelper = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * 0.00024f is stored as a double, so it keeps float rounding, and filledPrice copies that same
     * value.
     */
    private void resetState() {
        coinName = "";
        targetPrice = 0.00024f;
        filledPrice = targetPrice;
        retryCount = 0;
        view.setupCoinEditor();
        resetPanels();
    }

    private void resetPanels() {
        view.showStep1();
        view.hideStep2();
        view.hideStep3();
        view.hideStep4();
        view.hideStep5();
        view.hideStep6();
    }

    private void showOrderState() {
        view.hideStep1();
        view.showStep2();
        view.showDisabledView();
    }

    private void showDemoState() {
        view.hideStep2();
        view.hideDisabledView();
        view.showStep3();
        view.disableCoinInput();
    }

    /**
     * Reached through ResetRunnable on the main looper 2000 ms after fillOrder.
     */
    final void notifyFilled() {
        view.showStep4();
        view.disableBuyButton();
    }

    /**
     * Nulling the field makes later calls do nothing.
     */
    private void cancelTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    private void showPrices() {
        // Formats as "(ASK x1.20)".
        String askAmountLabel = String.format(LocaleConstants.usLocale, "(ASK x%.2f)", 1.2f);
        view.setBuyPriceMultiplier(askAmountLabel);
        // (float) 9 / 12 is 0.75, so the label is "(BID x0.75)".
        String bidAmountLabel = String.format(LocaleConstants.usLocale, "(BID x%.2f)", (float) 9 / 12);
        view.setSellPriceMultiplier(bidAmountLabel);
    }

    private void showBidAmount() {
        // Must be set before fillOrder, which divides this value by askAmount.
        bidAmount = 0.15f;
        String bidValueText = String.format(LocaleConstants.usLocale, "%.8f", bidAmount);
        view.setBtcValue(bidValueText);
    }

    public void loadCoinInfo() {
        view.hideKeyboard();
        view.hideDismissKeyboardView();
        view.enableBuyButton();
        view.clearCoinMessage(coinName);
        // The hint is shown unless the stored name matches the demo coin name, ignoring case;
        // after resetState the name is "".
        if (!activity.getString(R.string.demo_coin_name).equalsIgnoreCase(coinName)) {
            view.showCoinNameHint();
        }
    }

    public void placeBid() {
        bidPlaced = true;
        view.setBidAsk("BID");
    }

    public void showCloseDialog() {
        view.showCoinNameHint();
        view.showDismissKeyboardView();
    }

    public void onResume() {
        showOrderState();
    }

    public void showCoinDetails() {
        view.hideStep2();
    }

    /**
     * Touching the coin field shows the view that dismisses the keyboard.
     */
    public void onViewTouched() {
        view.showDismissKeyboardView();
    }

    public void onOrderFilled() {
        view.hideStep3();
        fillOrder();
    }

    public void finishActivity() {
        activity.finish();
    }

    public void showStatus() {
        view.hideStep5();
    }

    public void closeAndFinish() {
        view.hideStep6();
        activity.finish();
    }

    public void onPause() {
        cancelTimer();
    }

    /**
     * showBidAmount runs before resetState, so bidAmount is ready, and resetState then returns the
     * panels to step 1.
     */
    public void startDemo() {
        showPrices();
        showBidAmount();
        resetState();
        cancelTimer();
    }

    /**
     * Uses filledPrice and filledQuantity, so fillOrder should run first for a real quantity.
     */
    public void showFilledMessage() {
        String filledPriceText = String.format(LocaleConstants.usLocale, "%.8f", filledPrice);
        String messageText = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f", filledPriceText, filledQuantity);
        view.setSellInfo(messageText, false);
        // A main-looper Handler makes the delayed runnable reach the view on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PriceUpdateRunnable(this), 1500);
    }

    public void logShowDemo() {
        String email = quoteHelper.getEmail();
        String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        // The email attribute is sent only when quoteHelper returns a non-empty email.
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Show Demo")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Show Demo").putCustomAttribute("userDevice", deviceId));
        }
    }

    public void stopOrders() {
        quoteHelper.release();
        orderHelper.dispose();
    }

    public void fillOrder() {
        String targetPriceText = String.format(LocaleConstants.usLocale, "%.8f", targetPrice);
        // With the demo values, 0.15 / 0.000288 is about 520.833. If setCoinName never set
        // askAmount, this double division gives Infinity instead of throwing.
        filledQuantity = bidAmount / askAmount;
        String messageText = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f", targetPriceText, filledQuantity);
        view.setBuyInfo(messageText, false);
        String filledQuantityText = String.format(LocaleConstants.usLocale, "%.8f", filledQuantity);
        view.setSellUnits(filledQuantityText);
        // Sets bidPlaced and shows "BID" before the delayed step-4 switch.
        placeBid();
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new ResetRunnable(this), 2000);
    }

    public void setCoinName(String name) {
        coinName = name;
        // Only the demo coin name, ignoring case, loads prices. Any other name leaves askAmount
        // unchanged and shows the disabled view.
        if (coinName.equalsIgnoreCase(activity.getString(R.string.demo_coin_name))) {
            showDemoState();
            // 3 / 12500 is 0.00024, shown as "0.00024000".
            String demoPriceText = String.format(LocaleConstants.usLocale, "%.8f", (float) 3 / 12500);
            view.setTickerWithAnimation(demoPriceText);
            // fillOrder divides bidAmount by this ask value.
            askAmount = 0.000288f;
            String askValueText = String.format(LocaleConstants.usLocale, "%.8f", askAmount);
            view.setBuyPrice(askValueText);
            // 9 / 50000 is 0.00018, shown as the sell price.
            stopPrice = (double) ((float) 9 / 50000);
            String targetPriceLabel = String.format(LocaleConstants.usLocale, "%.8f", stopPrice);
            view.setSellPrice(targetPriceLabel);
        } else {
            view.showDisabledView();
        }
        view.hideKeyboard();
        view.hideDismissKeyboardView();
    }

    /**
     * Called by PriceUpdateRunnable with the computed price and its ×4000 value.
     */
    final void showPrice(String price, String priceUSD) {
        view.showStep6(price, priceUSD);
    }
}
