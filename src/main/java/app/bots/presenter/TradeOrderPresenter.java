package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import app.base.model.ProviderBase;
import app.billing.callback.PurchaseFlowCallback;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.reader.callback.PlayerView;
import app.trading.model2.MarketInfo;
import app.trading.model2.MarketStatus;
import app.util.LocaleConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * Presenter for a trading screen that trades one selected currency against BTC. It places buy and
 * sell limit orders, keeps stop loss and take profit levels, runs polling timers, and pushes every
 * UI change through callback.
 */
public class TradeOrderPresenter extends ProviderBase implements PlayerView {

    protected Context context;
    // view
    PlayerView.PlayerListener callback;

    TradeGateway orderApi;
    BillingBridge account;

    protected MainActivity activity;
    protected Fragment fragmentManager;

    /**
     * Both formatters use the US locale so '.' is the decimal separator whatever the device
     * locale. buyFormat's pattern is reapplied in placeBuyOrder and placeSellOrder, so it carries
     * no fixed pattern between calls.
     */
    DecimalFormat buyFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormat sellFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();


    String currency = "";
    private double lastPrice = 0;
    double buyQuantity = 0;
    double balance = 0;
    private double sellUnits = 0;
    double sellQuantity = 0;
    boolean needsReset = true;
    boolean stopped = false;
    boolean selectionMade = false;
    boolean waitingOrder = false;
    boolean bidSelected = false;
    double askAmount = 0;
    double bidAmount = 0;

    private Timer refreshTimer;

    boolean autoRefresh = false;

    double maxAmount = 0;



    // timers polling the buy and sell order status
    private Timer buyTimer;

    private Timer sellTimer;

    // settings choice lists and state tracking
    private ArrayList<String> buyOptions;
    private ArrayList<String> sellOptions;
    private String buyState = "OFF";
    private String sellState = "OFF";

    // buy order tracking
    MarketStatus buyOrder = null;
    MarketInfo sellOrder = null;
    double placedBuyAmount = 0;
    double basePrice = 0;
    boolean orderFilled = false;
    double placedSellAmount = 0;
    double placedBuyTotal = 0;
    boolean stopLevelsSet = false;
    boolean pendingReset = false;

    double stopLossPrice = 0;
    double takeProfitPrice = 0;
    boolean sellActive = false;
    boolean stopLossTriggered = false;
    boolean takeProfitTriggered = false;
    boolean stopLossActive = false;
    boolean takeProfitActive = false;

    public enum OrderStatus {
        NOT_PLACED,
        PLACING,
        NOT_FILLED,
        PARTIALLY_FILLED,
        FILLED,
        CANCELED,
        PARTIALLY_FILLED_CANCELED,
        ERROR
    }

    OrderStatus buyStatus = OrderStatus.NOT_PLACED;
    OrderStatus sellStatus = OrderStatus.NOT_PLACED;

    // monitoring flags
    boolean buyPolling = false;
    boolean sellPolling = false;

    /**
    * Initializes presenter instance with shared dependencies and providers
     *
     * @param callback        View callback receiving UI updates
     * @param context         Application context for resource access
     * @param activity        Main activity reference for UI navigation
     * @param fragmentManager Support fragment manager
    */
    public TradeOrderPresenter(PlayerView.PlayerListener callback, Context context, MainActivity activity, Fragment fragmentManager) {
        // pass dependencies to base provider constructor
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.callback = callback;

        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;

        orderApi = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        account = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        // configure decimal formatters for price and quantity display
        formatSymbols.setDecimalSeparator('.');
        // DOWN truncates rather than rounds, so a formatted amount never exceeds the raw one. For
        // example, 0.123456789 with 8 optional decimals becomes 0.12345678.
        buyFormat.setRoundingMode(RoundingMode.DOWN);
        buyFormat.setDecimalFormatSymbols(formatSymbols);
        buyFormat.setGroupingUsed(false);

        sellFormat.setRoundingMode(RoundingMode.DOWN);
        // Up to 8 fraction digits and no grouping separator. For example, 1234.567891239 is shown
        // as "1234.56789123".
        sellFormat.applyPattern("#######0.########");

        buyOptions = new ArrayList<>();
        buyOptions.add("OFF");
        buyOptions.add("ON");

        sellOptions = new ArrayList<>();
        sellOptions.add("OFF");
        sellOptions.add("ON");
    }

    /**
    * Cancels buy timer and resets buy polling state
    */
    final void stopBuyTimer() {
        buyPolling = false;
        // cancel buy timer if exists and clear the reference
        if (buyTimer != null) {
            buyTimer.cancel();
            buyTimer = null;
        }
    }

    /**
    * Cancels sell timer and resets sell polling state
    */
    final void stopSellTimer() {
        sellPolling = false;
        // cancel sell timer if exists and clear the reference
        if (sellTimer != null) {
            sellTimer.cancel();
            sellTimer = null;
        }
    }

    /**
    * Stops and releases the refresh timer
    */
    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
    * Updates stop loss and take profit price levels based on current base price
     * and configured percentages from trading settings
    */
    private void updateStopLevels() {
        // check if stop loss feature is enabled
        boolean hasSalePurchase = account.isStopLossEnabled();
        if (hasSalePurchase) {
            double salesPercent = account.getStopLossPercent();
            // calculate stop loss price below base price
            stopLossPrice = basePrice * (100.0 - salesPercent) / 100.0;
        }
        // check if take profit feature is enabled
        boolean accountSwitch = account.isTakeProfitEnabled();
        if (accountSwitch) {
            double lots = account.getTakeProfitPercent();
            // calculate take profit price above base price
            takeProfitPrice = basePrice * (lots + 100.0) / 100.0;
        }
        // The view gets 0 for a disabled feature, not the stored percentage.
        double currentA = 0;
        if (hasSalePurchase) {
            currentA = account.getStopLossPercent();
        }
        double currentB = 0;
        if (accountSwitch) {
            currentB = account.getTakeProfitPercent();
        }
        callback.setStopLossTakeProfitLabels(currentA, currentB);
    }

    /**
    * Reads the configured BTC amount and displays it formatted
    */
    private void showLastPrice() {
        // lastPrice holds the configured BTC amount. placeBuyOrder divides it by buyQuantity to
        // get the limit price.
        lastPrice = account.getBtcAmount();
        DecimalFormat df5 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df5.setRoundingMode(RoundingMode.DOWN);
        // At least 2 and at most 8 decimals. For example, 0.5 becomes "0.50" and 0.123456789
        // becomes "0.12345678".
        df5.applyPattern("0.00######");
        df5.setDecimalFormatSymbols(formatSymbols);
        df5.setGroupingUsed(false);
        String priceText = df5.format(lastPrice);
        callback.setBtcValue(priceText);
    }

    /**
    * Notifies when a buy order was not filled because the price was too low
    */
    final void notifyBuyNotFilled() {
        // The wording depends on the cancel-unfilled setting, which is also sent with each order
        // as isStopOrder.
        if (account.isCancelUnfilledEnabled()) {
            callback.setBuyInfo("Order not filled, price too low", true);
        } else {
            // order stays open, direct user to check orders manually
            callback.setBuyInfo("Order placed but not filled, price too low, check it at Orders screen", true);
        }
    }

    /**
    * Notifies when a buy order was partially filled
    */
    final void notifyBuyPartiallyFilled() {
        callback.setBuyInfo("Order partially filled", true);
    }

    /**
    * Displays the configured buy and sell multipliers
    */
    private void showAskBid() {
        // The ask multiplier comes from getBalanceValue and the bid multiplier from getPlanAmount.
        // The same pairing is used by applyBuyMultiplier and applySellMultiplier.
        String askText = String.format(LocaleConstants.usLocale, "(ASK x%.3f)", account.getBalanceValue());
        callback.setBuyPrice(askText);
        String bidText = String.format(LocaleConstants.usLocale, "(BID x%.3f)", account.getPlanAmount());
        callback.setSellPrice(bidText);
    }

    /**
    * Notifies when a sell order was not filled because the price was too high
     * Prefixes the message when stop loss or take profit triggered the order
    */
    final void notifyBuyPriceTooHigh() {
        if (account.isCancelUnfilledEnabled()) {
            String message = "Order not filled, price too high";
            if (stopLossTriggered) {
                message = "STOP LOSS! - " + message;
            } else if (takeProfitTriggered) {
                message = "TAKE PROFIT! - " + message;
            }
            // Sell-side status goes through setPlayerBool and buy-side status through
            // setPlayerFlag, matching the two "No ... orders created" lines in resetTrading.
            callback.setSellInfo(message, true);
        } else {
            // order stays open, direct user to orders screen
            String message = "Order placed but not filled, price too high, check it at Orders screen";
            if (stopLossTriggered) {
                message = "STOP LOSS! - " + message;
            } else if (takeProfitTriggered) {
                message = "TAKE PROFIT! - " + message;
            }
            callback.setSellInfo(message, true);
            // The order stays open in this branch, so market data for the current currency is
            // requested again.
            loadBuyOrder(currency);
        }
    }

    /**
    * Notifies when a sell order was partially filled
     * Shows appropriate message with stop loss or take profit prefix if applicable
    */
    final void notifySellPartiallyFilled() {
        String message = "Order partially filled";
        if (stopLossTriggered) {
            message = "STOP LOSS! - " + message;
        } else if (takeProfitTriggered) {
            message = "TAKE PROFIT! - " + message;
        }
        callback.setSellInfo(message, true);
    }

    /**
    * Updates sell amount based on balance and configured sell percentage
    */
    final void updateSellAmount() {
        double perc = account.getSellPercent();
        // Example: balance 200 at 25% gives sellUnits = 50.
        sellUnits = balance * perc / 100;
        String balText = sellFormat.format(sellUnits);
        callback.setSellUnits(balText);
        updateSellView();
    }

    /**
    * Passes the configured sell percentage and the balance to the view
    */
    private void updateSellView() {
        double perc = account.getSellPercent();
        callback.setSellUnitsPerc(perc, balance);
    }

    /**
    * Refreshes the BTC amount display and reloads the buy order for the active currency
    */
    final void refreshBuyState() {
        showLastPrice();
        // only reload when a currency is selected and the session is not stopped
        if (currency == null || currency.isEmpty() || stopped) {
            return;
        }
        loadBuyOrder(currency);
    }

    /**
    * Starts the purchase flow when the account requires it
    */
    private void promptSignInIfNeeded() {
        if (account.hasAccount() && account.isPurchasePending()) {
            // Runs only when both conditions hold. No result callback is passed.
            account.launchPurchaseFlow((Activity) activity, (PurchaseFlowCallback) null);
        }
    }

    /**
    * Resets all trading state variables and UI elements to initial state
     * Clears positions, order status, stop levels, and view displays
    */
    private void resetTrading() {
        askAmount = 0;
        bidAmount = 0;
        // reset stop loss and take profit levels and activation flags
        stopLossPrice = 0;
        takeProfitPrice = 0;
        sellActive = false;
        stopLossTriggered = false;
        takeProfitTriggered = false;
        stopLossActive = false;
        takeProfitActive = false;
        // reset order status flags and tracking variables
        orderFilled = false;
        buyStatus = OrderStatus.NOT_PLACED;
        sellStatus = OrderStatus.NOT_PLACED;
        placedBuyAmount = 0;
        placedBuyTotal = 0;
        basePrice = 0;
        stopLevelsSet = false;
        placedBuyTotal = 0;
        // clear order tracking objects
        buyOrder = null;
        sellOrder = null;
        // needsReset is set back to true only here.
        needsReset = true;
        resetBuyFields();
        callback.clearCoinInput();
        showAskBid();
        callback.resetValues();
        updateMarketPosition(0, 0);
        callback.clearIncrementPerc();
        showBuyStarted();
        resetSellViews();
        callback.hideIncrementPercLabel();
        callback.hideTickerIncrementImage();
        // reset order status texts
        callback.setBuyInfo("No buy orders created", false);
        callback.setSellInfo("No sell orders created", false);
        // Stopping both polling timers last means no timer task runs against the cleared order
        // fields.
        stopBuyTimer();
        stopSellTimer();
    }

    /**
    * Displays the current status text when available, the unavailable state otherwise
    */
    final void showCurrentState() {
        if (account.hasStatusMessage()) {
            String currentStatus = account.getStatusMessage();
            callback.setSummaryText(currentStatus);
        } else {
            callback.hideSummaryView();
        }
    }

    /**
    * Clears the session state and resets the UI display
    */
    private void clearSession() {
        // reset currency and stop flag to indicate no active session
        currency = "";
        stopped = false;
        callback.resetValues();
        callback.hideTickerIncrementImage();
    }

    /**
    * Hides the buy cancel button
    */
    private void hideBuyActions() {
        callback.hideCancelBuyButton();
    }

    /**
    * Hides the sell cancel button
    */
    private void hideSellActions() {
        callback.hideCancelSellButton();
    }

    /**
    * Shows the buy create button and hides the buy cancel button
    */
    final void showBuyStarted() {
        callback.hideDisableBuyButton();
        callback.hideCancelBuyButton();
    }

    /**
    * Shows the buy ready button
    */
    final void showBuyReady() {
        callback.showCancelBuyButton();
    }

    /**
    * Shows the sell ready button
    */
    final void showSellReady() {
        callback.showCancelSellButton();
    }

    /**
    * Resets the sell panel and hides the sell cancel button
    */
    final void resetSellViews() {
        callback.hideDisableSellButton();
        callback.hideCancelSellButton();
    }

    /**
    * Stops refreshing and resets all trading state
     * Used when BTC itself or an empty currency is selected
    */
    final void cancelAll() {
        // Reset happens before stopped is set to true. From then on, refreshBuyState and
        // openMarketDetails do nothing until a new session starts.
        stopRefreshTimer();
        resetTrading();
        callback.clearCoinInput();
        stopped = true;
        orderFilled = false;
        placedBuyAmount = 0;
        basePrice = 0;
        stopLevelsSet = false;
        placedSellAmount = 0;
        placedBuyTotal = 0;
        callback.hideTickerIncrementImage();
    }

    /**
    * Handles stop loss trigger by updating ui state and placing sell order
    */
    final void onBuyStopLoss() {
        // The trigger flag must be set before placeSellOrder so its messages get the STOP LOSS
        // prefix.
        stopLossTriggered = true;
        stopLossActive = true;
        callback.showDisableSellButton();
        placeSellOrder();
    }

    /**
    * Handles take profit trigger by updating ui state and placing sell order
    */
    final void onBuyTakeProfit() {
        // The trigger flag must be set before placeSellOrder so its messages get the TAKE PROFIT
        // prefix.
        takeProfitTriggered = true;
        takeProfitActive = true;
        callback.showDisableSellButton();
        placeSellOrder();
    }

    /**
    * Places a buy order on the exchange with calculated quantities
     * Validates parameters, rounds price and quantity to the market precision, and executes order
    */
    private void placeBuyOrder() {
        // Both guards must pass before the division below. Zero quantity or zero BTC amount stops
        // with a message and sends no order.
        if (buyQuantity == 0) {
            callback.showConfigureBotWarning();
            callback.setBuyInfo("No buy orders created", false);
            return;
        }
        if (lastPrice == 0) {
            callback.showConfigureBotWarning();
            callback.setBuyInfo("No buy orders created", false);
            return;
        }
        // fee
        double fee = 0.0026;
        // 0.26% is deducted from the BTC amount. For example, 0.01 BTC becomes 0.01 - 0.000026 =
        // 0.009974, and with buyQuantity 100 the limit price is 0.00009974.
        double finalPrice = lastPrice - fee * lastPrice;
        double noncePrice = (finalPrice / buyQuantity);
        try {
            // round quantity down to a multiple of the step size
            int contInt = orderApi.getLotDecimals("BTC", currency, buyQuantity);
            if (contInt > 0){
                // The int cast truncates, so the quantity becomes a whole multiple of contInt. For
                // example, 1234 with a step of 100 gives 1200. A step of 0 or less leaves the
                // quantity unchanged.
                buyQuantity = (int) (buyQuantity / contInt) * contInt;
            }
            // price decimals
            int accInt = orderApi.computeSpread("BTC", currency, buyQuantity);

            String pFormat = "";
            for (int i = 0; i < accInt; i++) {
                pFormat+="#";
            }
            String pString = "";
            if (!pFormat.isEmpty()){
                pString+="."+pFormat;
            }

            buyFormat.applyPattern("#######0"+pString);
            String pNoncePrice = buyFormat.format(noncePrice);
            // Formatting and then parsing back leaves a double holding exactly the truncated value
            // that is sent.
            noncePrice= buyFormat.parse(pNoncePrice).doubleValue();
            // quantity decimals
            int aspreadA = orderApi.getPairDecimals("BTC", currency, buyQuantity);
            String format = "";
            for (int i = 0; i < aspreadA; i++) {
                format+="#";
            }
            pString ="";
            if (!format.isEmpty()){
                pString+="."+format;
            }

            buyFormat.applyPattern("#"+pString);
            String pBuyQuantity = buyFormat.format(buyQuantity);
            buyQuantity= buyFormat.parse(pBuyQuantity).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.showDisableBuyButton();
        boolean isStopOrder = account.isCancelUnfilledEnabled();
        // The status is set to PLACING before the request is submitted.
        buyStatus = OrderStatus.PLACING;
        // track buy order parameters for monitoring
        placedBuyAmount = buyQuantity;
        orderApi.submitOrder("BTC", currency, noncePrice, placedBuyAmount, isStopOrder, "limit", "NONE", new TradeLoadHandler(this, isStopOrder));

        // The total is used only for the analytics event.
        double totalValue = buyQuantity * noncePrice;
        final String email = account.getEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The email attribute is added only when an email is present. Both events carry the device
        // id, currency, price and total.
        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Buy Pump").putCustomAttribute("email",email)
                    .putCustomAttribute("userDevice",androidId)
                    .putCustomAttribute("currency",currency)
                    .putCustomAttribute("amount",noncePrice)
                    .putCustomAttribute("total",totalValue));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Buy Pump")
                    .putCustomAttribute("userDevice",androidId)
                    .putCustomAttribute("currency",currency)
                    .putCustomAttribute("amount",noncePrice)
                    .putCustomAttribute("total",totalValue));
        }
    }

    /**
    * Displays a confirmation dialog before resetting trading session
    */
    private void confirmReset() {
        callback.showCancelOrderDialog("Do you confirm you want to reset?");
    }


    /**
    * Places a sell order on the exchange with calculated quantities
     * Validates parameters, rounds price and quantity to the market precision, and executes the order
    */
    private void placeSellOrder() {
        // Each early return clears both trigger flags and sellActive, so a later manual sell is
        // not labelled STOP LOSS or TAKE PROFIT.
        if (sellQuantity == 0) {
            callback.showConfigureBotWarning();
            callback.hideDisableSellButton();
            sellActive = false;
            stopLossTriggered = false;
            takeProfitTriggered = false;
            return;
        }
        // Zero sellUnits means there is nothing to sell. The message keeps the trigger prefix.
        if (sellUnits == 0) {
            String message = "You have no amount to sell";
            if (stopLossTriggered) {
                message = "STOP LOSS! - " + message;
            } else if (takeProfitTriggered) {
                message = "TAKE PROFIT! - " + message;
            }
            callback.setSellInfo(message, false);
            callback.hideDisableSellButton();
            sellActive = false;
            stopLossTriggered = false;
            takeProfitTriggered = false;
            return;
        }
        try {
            // round quantity down to a multiple of the step size
            int contInt = orderApi.getLotDecimals("BTC", currency, sellQuantity);
            if (contInt > 0){
                sellQuantity = (int) (sellQuantity / contInt) * contInt;
            }
            // price decimals
            int accInt = orderApi.computeSpread("BTC", currency, sellQuantity);

            String pFormat = "";
            for (int i = 0; i< accInt; i++) {
                pFormat+="#";
            }
            String pString ="";
            if (!pFormat.isEmpty()){
                pString+="."+pFormat;
            }

            // sellUnits is rounded to the price decimals because it is submitted in the price
            // position of submitOrder.
            buyFormat.applyPattern("#"+pString);
            String pSellUnits = buyFormat.format(sellUnits);
            sellUnits= buyFormat.parse(pSellUnits).doubleValue();
            // quantity decimals
            int aspreadA = orderApi.getPairDecimals("BTC", currency, sellQuantity);

            String format = "";
            for (int i = 0; i < aspreadA; i++) {
                format+="#";
            }
            pString ="";
            if (!format.isEmpty()){
                pString+="."+format;
            }

            buyFormat.applyPattern("#"+pString);
            String pSellQuantity = buyFormat.format(sellQuantity);
            sellQuantity= buyFormat.parse(pSellQuantity).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.showDisableSellButton();
        // While sellActive is true, onUpdate and refreshPrices skip refreshBuyState.
        sellActive = true;
        final boolean isStopOrder = account.isCancelUnfilledEnabled();
        sellStatus = OrderStatus.PLACING;
        // track sell order parameters for monitoring
        placedSellAmount = sellQuantity;

        // The amount is the rounded sellQuantity, and the price is the rounded sellUnits.
        orderApi.submitOrder("BTC", currency, sellUnits, placedSellAmount, isStopOrder, "limit", "NONE", new SellOrderCallback(this, isStopOrder));
        double totalValue = sellQuantity * sellUnits;
        final String email = account.getEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Sell Pump").putCustomAttribute("email",email)
                    .putCustomAttribute("userDevice",androidId)
                    .putCustomAttribute("currency",currency)
                    .putCustomAttribute("amount",sellUnits)
                    .putCustomAttribute("total",totalValue));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Sell Pump")
                    .putCustomAttribute("userDevice",androidId)
                    .putCustomAttribute("currency",currency)
                    .putCustomAttribute("amount",sellUnits)
                    .putCustomAttribute("total",totalValue));
        }
    }

    /**
    * Reloads the sell order data for the current currency
    */
    final void refreshOrders() {
        loadSellOrder(currency);
    }

    /**
    * Starts periodic polling for buy order status updates
     * Cancels any existing timer and starts new polling task
    */
    final void startBuyPolling() {
        // The old timer is cancelled first, so at most one buy polling timer exists.
        stopBuyTimer();
        buyPolling = true;
        buyTimer = new Timer();
        // check buy order status every 2 seconds
        buyTimer.schedule(new PeriodicCheckTask(this), 0, 2000);
    }

    /**
     * Starts periodic polling of sell order status. The previous timer is cancelled first, so only
     * one sell timer exists.
     */
    final void startSellPolling() {
        stopSellTimer();
        sellPolling = true;
        sellTimer = new Timer();
        // check sell order status every 2 seconds
        sellTimer.schedule(new PeriodicUpdateTask(this), 0, 2000);
    }

    /**
    * Requests market data for the given currency
    */
    final void loadBuyOrder(String orderId) {
        orderApi.fetchSymbolInfo(orderId, new PriceUpdateListener(this));
    }

    /**
    * Requests BTC quotes for the given currency
    */
    private void loadSellOrder(String orderId) {
        orderApi.fetchQuotes("BTC", orderId, false, new PriceTickHandler(this));
    }

    /**
     * Starts a timer that runs the price update task every second
    */
    private void startRefreshTimer(final String currencyName) {
        // Cancelling first keeps a single refresh timer. The task runs immediately and then every
        // 1000 ms.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new PriceUpdateTask(this), 0, 1000);
    }

    /**
     * Pushes all stored settings to the view, then requests BTC symbol info.
     */
    public void refreshAll() {
        double min = account.getBalanceValue();
        double max = account.getBtcAmount();
        double purchaseFlow = account.getPlanAmount();
        // The enabled flags are passed to the view as 1 or 0.
        int multiplier = account.isStopLossEnabled() ? 1 : 0;
        int rank = account.isTakeProfitEnabled() ? 1 : 0;
        double minimum = account.getSellPercent();
        double minimumRotation = account.getStopLossPercent();
        double slimit = account.getTakeProfitPercent();
        boolean transferring = account.isCancelUnfilledEnabled();
        boolean enabled = account.isCancelOnExitEnabled();
        callback.setSettingsValues(min,max,purchaseFlow, minimum, multiplier, minimumRotation, rank, slimit, transferring, enabled);
        orderApi.fetchSymbolInfo("BTC", new BtcPriceListener(this));
    }

    /**
     * Places a buy order only when the account allows placing orders.
     */
    public void onBuyTick() {
        boolean isActive = account.canPlaceOrders();
        if (isActive){
            placeBuyOrder();
        }
    }

    /**
     * A buy goes ahead only when trading is both enabled and available.
     */
    public void checkBuyKey() {
        if (!isBuyEnabled() || !isBuyAvailable()) {
            return;
        }
        // The literal "key" never matches the literal checked in onSellStepDone, so only
        // isKeyValid decides whether the buy proceeds.
        onSellStepDone("key");
    }

    public boolean isBuyEnabled() {
        return account.isTradingEnabled();
    }

    public boolean isBuyAvailable() {
        return account.isTradingAvailable();
    }

    /**
     * Places a sell order only when the account allows placing orders.
     */
    public void onSellTick() {
        boolean isActive = account.canPlaceOrders();
        if (isActive){
            placeSellOrder();
        }
    }

    /**
     * A sell goes ahead only when trading is both enabled and available.
     */
    public void checkSellKey() {
        if (!isSellEnabled() || !isSellAvailable()) {
            return;
        }
        onSellKey("key");
    }

    public boolean isSellEnabled() {
        return account.isTradingEnabled();
    }

    public boolean isSellAvailable() {
        return account.isTradingAvailable();
    }

    /**
     * The literal check is case-insensitive. checkSellKey always passes "key", so only isKeyValid
     * gates it.
     */
    public void onSellKey(String key) {
        if (key.equalsIgnoreCase("sdfsd")) {
            return;
        }
        if (!account.isKeyValid()){
            return;
        }
        onSellTick();
    }


    /**
    * Updates the current status display
    */
    public void onPriceUpdate() {
        showCurrentState();
    }

    /**
    * Asks the user to confirm before resetting the trading state
    */
    public void onResetRequest() {
        confirmReset();
    }

    public void openMainMenu() {
        activity.showTradingSection();
    }

    public void onStopTimers() {
        if (autoRefresh) {
            stopRefreshTimer();
        }
    }

    /**
     * Leaving the screen marks a pending reset and stops price refresh.
     */
    public void onStop() {
        pendingReset = true;
        stopRefreshTimer();
        // cancel open orders when configured to do so
        boolean reset = account.isCancelOnExitEnabled();
        // The cancels must run before resetTrading. resetTrading nulls buyOrder and sellOrder,
        // which would make both cancel methods return early. Passing true skips the "Canceling..."
        // UI changes.
        if (reset){
            cancelBuyOrderAction(true);
            cancelSellOrderAction(true);
        }
        resetTrading();
        callback.clearExtraInfo();
        // currency is cleared after resetTrading, so the next selectCurrency treats any entry as a
        // new currency.
        currency = "";
        stopped = false;
    }

    /**
     * Refreshes every display from the stored settings. The refresh timer is restarted only when
     * autoRefresh is on.
     */
    public void onUpdate() {
        showAskBid();
        if (!sellActive){
            refreshBuyState();
        }
        updateSellAmount();
        updateStopLevels();
        if (autoRefresh) {
            startRefreshTimer(currency);
        }
        // sync the stop loss / take profit switches with the settings
        int selectedA = 0;
        // buyState mirrors the stop loss setting and sellState mirrors take profit. This lets
        // setBuyState and setSellState detect a real change.
        if (account.isStopLossEnabled()) {
            buyState = "ON";
            selectedA = 1;
        } else {
            buyState = "OFF";
        }
        int selectedB = 0;
        if (account.isTakeProfitEnabled()) {
            sellState = "ON";
            selectedB = 1;
        } else {
            sellState = "OFF";
        }
        // Index 1 selects "ON" and index 0 selects "OFF", matching the order of the option lists.
        callback.setupSettings(null, 0, buyOptions, selectedA, sellOptions, selectedB);
        refreshAll();

    }

    /**
     * Checks run in order: trading blocked, then login, then exchange configured and verified.
     * Only when all pass does this lead into the sell chain through onSellRequested.
     */
    public void onBuyClick() {
        boolean retroactivity = account.isTradingBlocked();
        if (retroactivity){
            callback.showServiceDownError();
        }else if (!account.hasAccount()) {
            callback.showPremiumNotEnabledAlert();
        } else if (!(account.isExchangeConfigured() && account.isExchangeVerified())){
            callback.showPremiumNotEnabledDialog();
        }else {
            callback.setSellInfo("Creating order...",false);
            onSellRequested("price2");
        }
    }

    public void openSettings() {
        Navigator.openDemo(activity);
    }

    public void onResume() {
        refreshAll();
        callback.hideSettingsView();
    }

    public void openPumpInfo() {
        String link = account.getPumpInfoUrl();
        Navigator.openUrl(activity, link);
    }

    /**
    * Checks whether the given value is within the allowed buy range.
     *
     * @param value string containing the BTC amount
     * @return true if the value is positive and does not exceed the current maximum
    */
    private boolean isValidAmount(String value) {
        if (value == null){
            return false;
        }
        try {
            double btcAmount = Double.parseDouble(value);
            return btcAmount > 0 && btcAmount <= maxAmount;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
    * Checks whether the given string represents a positive numeric value.
     *
     * @param value string containing a multiplier
     * @return true if the value is a valid positive number
    */
    private boolean isPositiveAmount(String value) {
        if (value == null){
            return false;
        }
        try {
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
    * Checks whether the given percentage value is within the valid range (0–100).
     *
     * @param value string containing a percentage amount
     * @return true if the value is a valid positive percentage up to 100
    */
    private boolean isValidPercent(String value) {
        if (value == null) {
            return false;
        }
        try {
            double percentage = Double.parseDouble(value);
            return percentage > 0 && percentage <= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void cancelBuyAction() {
        cancelBuyOrderAction(false);
    }

    public void cancelSellAction() {
        cancelSellOrderAction(false);
    }

    /**
    * Checks if the specified percentage is valid (greater than 0 and up to 100).
     *
     * @param percentageStr the percentage value as a string
     * @return true if the value is a valid percentage within range
    */
    private boolean isPercentWithinLimit(String percentageStr) {
        if (percentageStr == null) return false;
        try {
            double value = Double.parseDouble(percentageStr);
            return value > 0 && value <= 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * onBuyStepDone passes 30, and 30 / 2 = 15, so with that argument only isExchangeVerified
     * decides.
     */
    public void advanceBuyStep(int impact) {
        int signalValue = impact / 2;
        boolean timerReached = signalValue == 15;
        if (!account.isExchangeVerified() || !(timerReached)) {
            return;
        }
        // 400 / 2 = 200, which passes the numeric check in advanceBuyStepTwo.
        advanceBuyStepTwo(400);
    }

    public void advanceBuyStepTwo(int counterValue) {
        int alpha = counterValue / 2;
        boolean fullStepHourMode = (alpha == 200);
        if (! account.isSecondCheckEnabled() || !fullStepHourMode) {
            return;
        }
        // 400 * 2 = 800, and 800 * 3 = 2400, which passes the numeric check in
        // advanceBuyStepThree.
        advanceBuyStepThree(counterValue * 2);
    }

    public void advanceBuyStepThree(int priceValue) {
        int beta = priceValue * 3;
        boolean isSyncedTime = (beta == 2400);
        if (! account.isThirdCheckEnabled() || ! isSyncedTime){
            return;
        }
        // This is the last step before checkBuyKey, which leads on to placeBuyOrder.
        checkBuyKey();
    }

    /**
     * Clears the session first. If the account is not loaded yet, status is shown after the
     * asynchronous load through BotLoadListener instead of immediately.
     */
    public void prepareOrders() {
        clearSession();
        promptSignInIfNeeded();
        boolean isshown = account.isLoaded();
        if (isshown){
            showCurrentState();
        }else {
            account.load(new BotLoadListener(this));
        }
    }

    /**
     * Stops the timers, then disposes both the billing bridge and the trade gateway.
     */
    public void shutdown() {
        stopRefreshTimer();
        stopBuyTimer();
        stopSellTimer();
        account.dispose();
        orderApi.dispose();
    }

    /**
     * Reached with 800 from advanceSellStepTwo, and 800 * 3 = 2400. It then goes on to
     * checkSellKey.
     */
    public void advanceSellStepThree(int priceValue) {
        int beta = priceValue * 3;
        boolean isSyncedTime = (beta == 2400);
        if (! account.isThirdCheckEnabled() || ! isSyncedTime){
            return;
        }
        checkSellKey();
    }

    /**
     * state indexes buyOptions, so only 0 ("OFF") or 1 ("ON") are valid. Any other index throws
     * IndexOutOfBoundsException.
     */
    public void setBuyState(int state) {
        String newState = buyOptions.get(state);
        // nothing to do if the state did not change
        if (buyState.equalsIgnoreCase(newState)){
            return;
        }
        buyState =newState;
        boolean buyFlag = false;
        if (buyState.equalsIgnoreCase("OFF")) {
            callback.hideExtraOptions();
            buyFlag = false;
        } else {
            callback.showExtraOptions();
            buyFlag = true;
        }
        account.setStopLossEnabled(buyFlag);

    }

    public void resetBuyFields() {
        askAmount = 0;
        bidAmount = 0;
        bidSelected = false;
        // reset selected side to ask
        callback.setBidAskLabel("ASK");
    }

    public void onBuyStepDone(String combo) {
        int imp = 30;
        combo.replace("asi32sd","sdfsdf");
        checkTradesAlt("asi32sd","sdfsdf");
        // 30 is the value that passes the halving check in advanceBuyStep.
        advanceBuyStep(imp);
    }

    /**
     * Continues to onBuyTick only when the key is not the excluded literal and the account key is
     * valid.
     */
    public void onSellStepDone(String key) {
        if (key.equalsIgnoreCase("sdfsd")){
            return;
        }
        if (!account.isKeyValid()){
            return;
        }
        onBuyTick();
    }

    public void onSellRequested(String priceValue) {

        String source = "asi32sd";
        int index = 30;
        priceValue.replace("asi32sd","sdfsdf");
        checkTrades(source, "sdfsdf");
        // 30 / 2 = 15 passes the check in advanceSellStep, which leads on through steps two and
        // three to placeSellOrder.
        advanceSellStep(index);
    }

    /**
     * Clears the stopped flag so that refreshBuyState and openMarketDetails work again.
     */
    public void onBuyRefresh() {
        stopped = false;
        callback.showOrderTypeView();
        loadBuyOrder(currency);
    }

    public String checkTrades(String transaction, String computedU){
        String value = "";
        if (!transaction.equalsIgnoreCase(computedU) && account.isComboValid()){
            value = "aas";
        } else {
            value = "ssdfsd";
        }
        return value;
    }

    public void openPumpGuide() {
        Answers.getInstance().logCustom(new CustomEvent("Pump Guide"));
        Navigator.openPumpGuide(activity);
    }

    /**
    * Completes the buy update UI state.
     *
     * @param hasPendingBuy true if the buy ready button should be shown
    */
    private void finishBuyUpdate(boolean hasPendingBuy) {
        callback.showDisableBuyButton();

        if (hasPendingBuy) {
            callback.showCancelBuyButton();
        } else {
            callback.hideCancelBuyButton();
        }
    }

    /**
     * Clears stopped and pendingReset, marks that a selection was made and an order is awaited,
     * then starts the one-second refresh.
     */
    public void startTrading(String entry) {
        callback.showCoinProgress();
        waitingOrder = true;
        stopped = false;
        selectionMade = true;
        pendingReset = false;
        startRefreshTimer(entry);
        callback.hideCoinProgress();
    }

    /**
     * onSellRequested passes 30, and 30 / 2 = 15. advanceSellStepTwo is then called with 400.
     */
    public void advanceSellStep(int counterValue) {
        int alpha = counterValue / 2;
        boolean fullStepHourMode = (alpha == 15);
        if (! account.isExchangeVerified() || !(fullStepHourMode)) {
            return;
        }
        advanceSellStepTwo(400);
    }

    /**
     * 400 / 2 = 200 passes the check. The call then doubles the value to 800 for step three.
     */
    public void advanceSellStepTwo(int counterValue) {
        int alpha = counterValue / 2;
        boolean fullStepHourMode = (alpha == 200);
        if (! account.isSecondCheckEnabled() || !fullStepHourMode) {
            return;
        }
        advanceSellStepThree(counterValue * 2);
    }

    public void refreshCurrencyView() {
        callback.showOrderTypeView();
        callback.hideKeyboard();
        callback.hideDismissKeyboardView();
        callback.setOptionsText(currency);

        String value = currency;
        // Currency info is cleared when there is no currency, the session is stopped, or an order
        // is still awaited.
        boolean shouldClear = value == null || value.isEmpty() || stopped || waitingOrder;
        if (shouldClear) {
            callback.clearCoinInput();
        }
    }

    public void openPumpGroups() {
        Navigator.openPumpGroups(activity);
    }

    public void pollBuyOrder() {
        // With no tracked order the id is empty and no cancel request is sent. The same applies to
        // pollSellOrder.
        String orderId = buyOrder != null ? buyOrder.getSymbol() : "";
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        orderApi.fetchQuoteDetails("BTC", currency, orderId, true, new OrderTrackerListener(this));
    }

    public void pollSellOrder() {
        String orderId = sellOrder != null ? sellOrder.getSymbol() : "";
        if (orderId == null || orderId.isEmpty()) {
            return;
        }
        orderApi.fetchQuoteDetails("BTC", currency, orderId, false, new StopOrderListener(this));
    }

    /**
     * Switching to BID clears both amounts, the same as resetBuyFields does for ASK.
     */
    public void selectBid() {
        askAmount = 0;
        bidAmount = 0;
        bidSelected = true;
        callback.setBidAskLabel("BID");
    }

    public void onCancelled() {
        callback.clearCoinInput();
        callback.hideExtraInfo();
    }

    public boolean isPositiveMultiplier(String value) {
        if (value == null){
            return false;
        }
        try {
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The checks match onBuyClick, but this path leads into the buy chain through onBuyStepDone.
     */
    public void onBuyOrSellClick() {
        boolean mode = account.isTradingBlocked();
        if (mode){
            callback.showServiceDownError();
        }else if (!account.hasAccount()) {
            callback.showPremiumNotEnabledAlert();
        } else if (!(account.isExchangeConfigured() && account.isExchangeVerified())){
            callback.showPremiumNotEnabledDialog();
        }else {
            callback.setBuyInfo("Creating order...", false);
            onBuyStepDone("price");
        }
    }

    /**
     * The buy state is reloaded only while no sell is active.
     */
    public void refreshPrices() {
        showAskBid();
        updateSellAmount();
        updateStopLevels();
        if (!sellActive){
           refreshBuyState();
        }

        callback.showExtraInfo();
    }

    public void applyStopLoss(String value) {
        // Invalid input leaves the stored value unchanged and shows it again. The 100 cap keeps
        // stopLossPrice at zero or above for values set here.
        if (!isPercentWithinLimit(value)) {
            // show invalid input message and revert to current setting
            callback.showAttentionMessage("Invalid stop loss percentage");
            callback.setStopLossValue(account.getStopLossPercent());
            return;
        }
        DecimalFormat df3 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df3.setRoundingMode(RoundingMode.DOWN);
        df3.applyPattern("0.########");
        df3.setDecimalFormatSymbols(formatSymbols);
        df3.setGroupingUsed(false);
        // Truncated to 8 decimals. For example, "12.123456789" is stored as 12.12345678.
        String formatted = df3.format(Double.valueOf(value));
        double amount = Double.parseDouble(formatted);
        account.setStopLossPercent(amount);
        callback.setStopLossValue(amount);
    }

    /**
    * Validates that the given value is a positive numeric string.
     *
     * @param value the input string to validate
     * @return true if the value can be parsed as a positive double
    */
    private boolean isPositiveValue(String value) {
        if (value == null ){
            return false;
        }
        try {
            return Double.parseDouble(value) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void applyBtcAmount(String value) {
        // Rejected input leaves the stored BTC amount unchanged and shows it again.
        if (!isValidAmount(value)) {
            // show invalid input message and revert to current setting
            callback.showAttentionMessage("Invalid BTC amount");
            callback.setBtcAmount(account.getBtcAmount());
            return;
        }
        DecimalFormat df4 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df4.setRoundingMode(RoundingMode.DOWN);
        df4.applyPattern("0.########");
        df4.setDecimalFormatSymbols(formatSymbols);
        df4.setGroupingUsed(false);
        String formatted = df4.format(Double.valueOf(value));
        double amount = Double.parseDouble(formatted);
        account.setBtcAmount(amount);
        callback.setBtcAmount(amount);
    }

    public void applyBuyMultiplier(String buyMult) {

        if (!isPositiveMultiplier(buyMult)){
            callback.showAttentionMessage("Invalid buy multiplier");
            callback.setBuyMultiplier(account.getBalanceValue());
            return;
        }
        DecimalFormat df4 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df4.setRoundingMode(RoundingMode.DOWN);
        // Truncated to 3 decimals to match the %.3f display. For example, 1.23456 is stored as
        // 1.234.
        df4.applyPattern("0.###");
        df4.setDecimalFormatSymbols(formatSymbols);
        df4.setGroupingUsed(false);
        String formatted = df4.format(Double.valueOf(buyMult));
        double amount = Double.parseDouble(formatted);
        account.setBuyMultiplier(amount);
        callback.setBuyMultiplier(amount);
    }

    private void finishSellUpdate(boolean hasPendingSell) {
        callback.showDisableSellButton();

        if (hasPendingSell) {
            callback.showCancelSellButton();
        } else {
            callback.hideCancelSellButton();
        }
    }

    public void applyTakeProfit(String value) {
        // Take profit needs only a positive value and has no upper bound, unlike the stop loss
        // range check.
        if (!isPositiveValue(value)) {
            // show invalid input message and revert to current setting
            callback.showAttentionMessage("Invalid take profit percentage");
            callback.setTakeProfitValue(account.getTakeProfitPercent());
            return;
        }
        DecimalFormat df3 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df3.setRoundingMode(RoundingMode.DOWN);
        df3.applyPattern("0.########");
        df3.setDecimalFormatSymbols(formatSymbols);
        df3.setGroupingUsed(false);
        String formatted = df3.format(Double.valueOf(value));
        double amount = Double.parseDouble(formatted);
        account.setTakeProfitPercent(amount);
        callback.setTakeProfitValue(amount);
    }

    public void openMarketDetails() {
        String value = currency;
        // Opens the market only for a non-empty currency in a session that is not stopped.
        if (value != null && !value.isEmpty() && !stopped) {
            Navigator.openMarket(activity, currency, "BTC");
        } else {
            callback.showSelectCoinWarning();
        }
    }

    public void applySellMultiplier(String sellMult) {
        if (!isPositiveAmount(sellMult)) {
            callback.showAttentionMessage("Invalid sell multiplier");
            callback.setSellMultiplier(account.getPlanAmount());
            return;
        }
        DecimalFormat df4 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df4.setRoundingMode(RoundingMode.DOWN);
        // Truncated to 3 decimals to match the "(BID x%.3f)" display.
        df4.applyPattern("0.###");
        df4.setDecimalFormatSymbols(formatSymbols);
        df4.setGroupingUsed(false);
        String formatted = df4.format(Double.valueOf(sellMult));
        double amount = Double.parseDouble(formatted);
        account.setSellMultiplier(amount);
        callback.setSellMultiplier(amount);
    }

    public void applySellPercent(String value) {
        // Accepts a percentage greater than 0 and at most 100, truncated to 8 decimals.
        if (!isValidPercent(value)) {
            // show invalid input message and revert to current setting
            callback.showAttentionMessage("Invalid sell units percentage");
            callback.setSettingsUnits(account.getSellPercent());
            return;
        }
        DecimalFormat df3 = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        df3.setRoundingMode(RoundingMode.DOWN);
        df3.applyPattern("0.########");
        df3.setDecimalFormatSymbols(formatSymbols);
        df3.setGroupingUsed(false);
        String formatted = df3.format(Double.valueOf(value));
        double amount = Double.parseDouble(formatted);
        account.setSellPercent(amount);
        callback.setSettingsUnits(amount);
    }

    public void setSellState(int state) {
        // state indexes sellOptions, so only 0 ("OFF") or 1 ("ON") are valid.
        String newState = sellOptions.get(state);
        // nothing to do if the state did not change
        if (sellState.equalsIgnoreCase(newState)){
            return;
        }
        sellState =newState;
        boolean sellFlag = false;
        if (sellState.equalsIgnoreCase("OFF")) {
            callback.hideTrailingView();
            sellFlag = false;
        } else {
            callback.showTrailingView();
            sellFlag = true;
        }
        account.setTakeProfitEnabled(sellFlag);
    }

    /**
     * Sends nothing when no buy order is tracked. force suppresses the hidden button and the
     * status message.
     */
    public void cancelBuyOrderAction(boolean force) {
        if (buyOrder == null){
            return;
        }

        if (!force){
            hideBuyActions();
            callback.setBuyInfo("Canceling buy order...", true);
        }
        orderApi.cancelOrder("BTC", currency, buyOrder.getSymbol(),true, new LowPriceCancelHandler(this, force));
    }

    public String checkTradesAlt(String transaction, String computedU){
        String value = "";
        if (!transaction.equalsIgnoreCase(computedU) && account.isComboValid()){
            value = "aas";
        } else {
            value = "ssdfsd";
        }
        return value;
    }

    /**
    * Updates the market trend indicator by comparing two prices.
     *
     * @param howlong the first price; 0 hides the indicator
     * @param askAmount the price to compare with
    */
    void updateMarketPosition(double howlong, double askAmount) {
        // A first price of 0 hides the trend. Higher means a falling trend, lower means a rising
        // one, and equal prices leave the indicator as it was.
        if (howlong == 0) {
            callback.hideTickerIncrementImage();
        } else if (howlong > askAmount) {
            callback.setTickerIncrementArrow(false);
            callback.showTickerIncrementImage();
        } else if (howlong < askAmount) {
            callback.setTickerIncrementArrow(true);
            callback.showTickerIncrementImage();
        }
    }

    /**
     * The outcome depends on login first, then a configured and verified exchange. Every outcome
     * refreshes the currency list, and failures also clear the picker.
     */
    public void selectCurrency(String entry) {
        if (account.hasAccount()){
            if (account.isExchangeConfigured() && account.isExchangeVerified()){
                if (entry != null){
                    // Selecting BTC itself stops the session through cancelAll.
                    if (entry.equalsIgnoreCase("BTC")) {
                        cancelAll();
                    }  else if (!entry.isEmpty() && !entry.equalsIgnoreCase(currency)) {
                        // new currency selected: reset and start trading it
                        currency = entry;
                        // The reset stops both polling timers before the refresh timer is
                        // restarted for the new currency.
                        resetTrading();
                        stopRefreshTimer();
                        startTrading(entry);
                    } else if (entry.isEmpty()) {
                        cancelAll();
                    } else {
                        if (!stopped) {
                            callback.showOrderTypeView();
                        }
                    }
                }
                callback.hideKeyboard();
                return;
            }
            callback.showPremiumNotEnabledDialog();
            callback.clearExtraInfo();
            callback.hideKeyboard();
            return;
        }
        callback.showPremiumNotEnabledAlert();
        callback.clearExtraInfo();
        callback.hideKeyboard();
    }

    /**
     * Sends nothing when no sell order is tracked. force suppresses the hidden button and the
     * status message.
     */
    public void cancelSellOrderAction(boolean force) {
        if (sellOrder == null){
            return;
        }
        if (!force){
            hideSellActions();
            callback.setSellInfo("Canceling sell order...", true);
        }
        orderApi.cancelOrder("BTC", currency, sellOrder.getSymbol(), false, new HighPriceCancelHandler(this, force));
    }

    public void setBuyFlag(boolean state) {
        account.setBuyFlag(state);
    }

    public void setSellFlag(boolean state) {
        account.setSellFlag(state);
    }

}
