/*
 * Drives a buy-order screen through the OrdersView callbacks. The view reports the chosen base
 * currency, coin, order type, percentage, units, total and price. The presenter keeps price, units
 * and total consistent, cuts them to the pair's precision and pushes them back. Data comes from
 * TradeGateway (quotes, balance, status, submission), TradingServiceImpl (chart trades) and
 * BillingBridge (account flags and texts), whose replies reach small callback classes holding this
 * presenter. Live prices come from an order-book listener, registered only while typeCode is
 * active, and from a three-second Timer when timerEnabled is set. coinSymbol, orderSubmitted,
 * reloadPending and suspended decide which refreshes run.
 */
package app.trading.order.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.callback.BillingConnectionCallback;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;
import rx.android.schedulers.AndroidSchedulers;
import app.trade.views.OrdersView;
import app.trading.model2.MarketStatus;
import app.trading.service.TradingServiceImpl;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;
import app.util.OrderTypeConstants;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.ShareEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainActivity;
import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class TradingPresenter extends ProviderBase implements OrdersView {

    static int defaultLimit = 20;
    protected MainActivity activity;
    protected Context appContext;
    protected android.support.v4.app.Fragment fragmentManager;
    /**
     * Receives every screen update; of the methods here, only updateSubmitState checks it for
     * null.
     */
    OrdersView.OrdersViewCallbacks view;
    TradingServiceImpl chartService;
    /**
     * The order-book listener currently registered with orderService, or null; kept so
     * cancelPriceListener can release it before a new one is made.
     */
    private KrakenClient.OrderBookListener priceListener;
    private TradeGateway orderService;
    /**
     * Non-null only while a timer runs; startRefreshTimer and stopRefreshTimer keep at most one
     * alive.
     */
    private Timer refreshTimer;
    private ArrayList<String> baseCurrencies;
    private ArrayList<String> percentages;
    private ArrayList<String> orderTypes;
    private String quoteCurrency = "";

    /**
     * price, units and total are kept in step: total is price times units times 1.0026. For
     * example, price 100 and units 2 give 200.52, and the reverse division gives units back from a
     * total.
     */
    private double price = 0;
    private double total = 0;
    /**
     * Set by clearMarket and cleared by reloadMarket and resetSelections. While it is true,
     * openMarketDetails shows the stop view, retryIfIdle skips reloading and refreshView shows the
     * confirm state.
     */
    boolean orderSubmitted = false;
    /**
     * Set by reloadMarket; refreshView treats it the same way as orderSubmitted.
     */
    boolean reloadPending = false;
    private double units = 0;
    double lastUnits = 0;
    /**
     * The amount that onPercentSelected takes a percentage of.
     */
    double availableTotal = 0;
    /**
     * When true, refreshAll starts the refresh timer and stopUpdates stops it.
     */
    boolean timerEnabled = false;
    double lastPrice = 0;
    /**
     * Copied into the price when the market type is chosen, and passed to the precision lookups
     * for units.
     */
    double bidPrice = 0;
    double askPrice = 0;
    String baseCurrency = "BTC";
    String coinSymbol = "";
    String orderType = "limit";
    private int baseIndex = -1;
    private int typeIndex = -1;
    /**
     * The US locale gives '.' as the decimal separator whatever the device locale.
     */
    DecimalFormat rateFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Passed to accountManager.isTypeActive. The answer decides whether the live price listener is
     * used and which panel loadChart hides.
     */
    int typeCode = 4;
    /**
     * Set by pauseUpdates and cleared by resumeUpdates; refreshAll does not subscribe to prices
     * while it is set.
     */
    boolean suspended = false;
    String chartPeriod;
    BillingBridge accountManager;

    /**
     * Builds the three service objects on the main-thread and io schedulers and copies the
     * currency and order-type labels into lists. The positions the view later reports index into
     * these lists.
     */
    public TradingPresenter(OrdersView.OrdersViewCallbacks viewCallbacks, Context context, MainActivity activity, android.support.v4.app.Fragment manager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = viewCallbacks;
        this.appContext = context;
        this.activity = activity;
        this.fragmentManager = manager;

        orderService = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        accountManager = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        chartService = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        baseCurrencies = new ArrayList<>();
        for (String item : CurrencyCodes.currencyCodes) {
            baseCurrencies.add(item);
        }
        chartPeriod = "30";
        percentages = new ArrayList<>();
        // onPercentSelected strips the '%' and parses the rest, so every entry must be a number
        // followed by '%'. The list order fixes which position means which share.
        percentages.add("100%");
        percentages.add("50%");
        percentages.add("25%");
        percentages.add("10%");
        percentages.add("5%");
        orderTypes = new ArrayList<>();
        for (String item : OrderTypeConstants.orderTypeLabels) {
            orderTypes.add(item);
        }
        rateFormat.setRoundingMode(RoundingMode.DOWN);
        // onPriceChanged reads this back, so no grouping and up to eight decimals.
        rateFormat.applyPattern("0.########");
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        // At least two and at most eight decimals, truncated: 1.5 prints as 1.50 and 0.123456789
        // as 0.12345678.
        amountFormat.applyPattern("0.00######");
    }

    /**
     * Zeroes the amounts but keeps price, so the chosen rate survives a fill in onOrderUpdate and
     * a base change in onBaseSelected.
     */
    final void resetAmounts() {
        total = units = lastUnits = 0;
        view.hideSell();
    }

    /**
     * Clears price as well as the amounts and resets the form widgets. It runs when the market
     * changes, so no old price carries over to a new pair.
     */
    private void resetOrderForm() {
        price = 0;
        total = 0;
        units = 0;
        price = 0;
        lastUnits = 0;
        view.showConfirm();
        view.showRetry();
        view.resetBuyInfo();
    }

    /**
     * Picks one of two button layouts by whether typeCode is active for the account.
     */
    final void updateButtons() {
        if (accountManager.isTypeActive(typeCode)) {
            view.hideCancelDialog();
            view.showHistory();
            view.hideTitle();
            view.showTakeProfit();
        } else {
            view.hideList();
            view.hideEmptyState();
            view.showOrders();
        }
    }

    private void updateAccessState() {
        if (accountManager.isOrdersV2Enabled()) {
            view.resetButtons();
        } else {
            view.showPositions();
        }
    }

    private void updateAvailableRate() {
        if (accountManager.isPurchaseFlagF()) {
            String item = accountManager.getWarningText();
            view.showWarning(item);
        } else {
            view.hideStatus();
        }
    }

    /**
     * Case-insensitive search that falls back to the first entry. With [BTC, ETH, USD], "eth"
     * selects 1 and "XRP" runs past the end and selects 0.
     */
    private void updateBaseCurrencySelection() {
        int index = 0;
        for (String value : baseCurrencies) {
            if (value.equalsIgnoreCase(baseCurrency))
                break;
            index++;
        }
        if (index >= baseCurrencies.size()) {
            index = 0;
        }
        view.showList(baseCurrencies, index);
    }

    private void updateOrderOptions() {
        if (accountManager.isEditMode()) {
            view.hideEditDialog();
        } else {
            view.hideBuy();
        }
    }

    final void showMarketPrice() {
        if (accountManager.isLanguageSet()) {
            String item = accountManager.getLanguageCode();
            view.showErrorText(item);
        } else {
            view.hideRetry();
        }
    }

    /**
     * Called from resumeUpdates and refreshAll. The banner is hidden only when billing works and
     * either premium or type 3 is active.
     */
    final void updateSubmitState() {
        if (view == null) {
            return;
        }
        boolean hasTypeThree = accountManager.isTypeActive(3);
        if (accountManager.isBillingAvailable() && (accountManager.isPremiumActive() || hasTypeThree)) {
            view.hideBanner();
        } else {
            view.showValidation();
        }
    }

    /**
     * Clears the coin and the submitted flag, then refills the percentage and order-type choices;
     * run once from initializeScreen.
     */
    private void resetSelections() {
        coinSymbol = "";
        orderSubmitted = false;
        view.setOptions(percentages);
        view.addItems(orderTypes, 0);
        view.showUpdated();
    }

    /**
     * orderSubmitted is set after the reset and keeps it that way. openMarketDetails then shows
     * the stop view, and retryIfIdle does nothing until reloadMarket clears the flag.
     */
    final void clearMarket() {
        resetOrderForm();
        stopRefreshTimer();
        view.showEmptyState();
        orderSubmitted = true;
    }

    /**
     * Each value is rounded to eight places and then truncated by amountFormat. For example, price
     * 0.000123456789 rounds to 0.00012346 and units 2.5 shows as 2.50. The symbol shown after
     * amounts comes from accountManager for the base currency.
     */
    private void showConfirmation() {
        String symbol = accountManager.getCryptoSymbol(baseCurrency);
        BigDecimal priceValue = new BigDecimal(price).setScale(8, RoundingMode.HALF_DOWN);
        BigDecimal cost = new BigDecimal(total).setScale(8, RoundingMode.HALF_DOWN);
        BigDecimal volume = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);
        String priceText = amountFormat.format(priceValue);
        String totalText = amountFormat.format(cost);
        String unitsText = amountFormat.format(volume);
        String message;
        if (orderType == "limit") {
            message = "Do you want to buy " + unitsText + " units of " + coinSymbol + " at " + priceText + symbol + " for a total of " + totalText + symbol + "?";
        } else if (orderType == "market") {
            message = "Do you want to buy " + unitsText + " units of " + coinSymbol + " at best market price for a total of " + totalText + symbol + "(aprox)?";
        } else if (orderType == "stop-loss") {
            message = "Do you want to buy " + unitsText + " units of " + coinSymbol + " once market price is >= than " + priceText + symbol + " for a total of " + totalText + symbol + "?";
        } else if (orderType == "take-profit") {
            message = "Do you want to buy " + unitsText + " units of " + coinSymbol + " once market price is <= than " + priceText + symbol + " for a total of " + totalText + symbol + "?";
        } else if (orderType == "settle-position") {
            message = "Do you want to buy " + unitsText + " units of " + coinSymbol + " at " + priceText + symbol + " for a total of " + totalText + symbol + "?";
        } else {
            message = "";
        }
        view.showMessage(message);
    }

    /**
     * Sends the current units and price as they stand, so they must already be cut to precision by
     * the change handlers; ErrorCallback receives the reply.
     */
    private void sendOrder() {
        double volume = units;
        orderService.submitBuyOrder(baseCurrency, coinSymbol, volume, price, false, orderType, "NONE", new ErrorCallback(this));
    }

    /**
     * The same active flag that picks the hidden panel is handed to TradesCallback, so the reply
     * is handled for the same mode.
     */
    final void loadChart() {
        boolean active = accountManager.isTypeActive(typeCode);
        if (active) {
            view.hideConfirm();
        } else {
            view.hideOrderForm();
        }
        chartService.loadTrades(baseCurrency, coinSymbol, chartPeriod, new TradesCallback(this, active));
    }

    /**
     * The old listener is released first, so only one listener per presenter stays registered with
     * orderService.
     */
    final void subscribePrice() {
        cancelPriceListener();
        priceListener = new MainThreadDispatcher(this);
        orderService.registerListener(baseCurrency, coinSymbol, priceListener);
    }

    final void watchMarketOrders() {
        loadTradesFor(coinSymbol);
    }

    /**
     * Stops any earlier timer first, because a cancelled java.util.Timer cannot be scheduled again
     * and two timers would double the polling. The task first runs after 3 s and then every 3 s on
     * the timer's own thread.
     */
    final void startRefreshTimer() {
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask2(this), 3000, 3000);
    }

    /**
     * Hands the registered listener to orderService.fetchMarketStatus, then drops the reference so
     * the next subscribePrice starts fresh. Without a listener it does nothing.
     */
    private void cancelPriceListener() {
        if (priceListener != null) {
            orderService.fetchMarketStatus(priceListener);
            priceListener = null;
        }
    }

    /**
     * The null check makes repeated calls, or calls with no timer, do nothing.
     */
    final void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    final void showUnfilledWarning() {
        view.setFlag("Order placed but not filled, price too low, check it at Orders screen", true);
    }

    final void showPartialFillMessage() {
        view.setFlag("Order partially filled", true);
    }

    /**
     * Requests data for the base currency only; BalanceUpdateListener handles the reply.
     */
    final void loadBalance() {
        orderService.fetchPrice(baseCurrency, new BalanceUpdateListener(this));
    }

    /**
     * Runs only when billing is available and flag H is set; all three connections use the main
     * activity.
     */
    private void connectAccount() {
        if (accountManager.isBillingAvailable() && accountManager.isPurchaseFlagH()) {
            BillingConnectionCallback connection = null;
            Activity billingActivity = (Activity) activity;
            accountManager.connectClientD(billingActivity, connection);
            accountManager.connectClientB(billingActivity, connection);
            accountManager.connectClientC(billingActivity, connection);
        }
    }

    /**
     * Charts open only when a coin is chosen and no order is marked as submitted.
     */
    @Override
    public void openMarketDetails() {
        if (coinSymbol == null || coinSymbol.isEmpty() || orderSubmitted) {
            view.showStop();
        } else {
            Navigator.openNewCharts(activity, coinSymbol, baseCurrency);
        }
    }

    @Override
    public void loadOpenOrders() {
        orderService.fetchStatus(baseCurrency, true, new OrderCompleteCallback(this));
    }

    /**
     * Order matters here: the plan currencies are read before resetSelections and updateButtons
     * run. When a flag is not yet set, a listener is added instead of acting now.
     */
    @Override
    public void initializeScreen() {
        view.showRefreshing();
        baseCurrency = accountManager.getPlanCurrency();
        quoteCurrency = accountManager.getPlanPrice();
        if (!accountManager.isEnabledFlag()) {
            accountManager.addListener(new RefreshOnChangeListener(this));
        }
        connectAccount();
        resetSelections();
        updateButtons();
        if (accountManager.isPurchaseFlagE()) {
            showMarketPrice();
        } else {
            accountManager.addListener(new RefreshCallback(this));
        }
    }

    @Override
    public void openAccountPage() {
        String str = accountManager.getHelpUrl();
        Navigator.openUrl(activity, str);
    }

    /**
     * Releases the account manager and disposes of the order service; the presenter is not meant
     * to request data afterwards.
     */
    @Override
    public void releaseResources() {
        accountManager.release();
        orderService.dispose();
    }

    /**
     * The confirm state is shown whenever no coin is chosen, an order is marked submitted or a
     * reload was requested.
     */
    @Override
    public void refreshView() {
        view.hideRefreshing();
        view.enableButtons();
        view.showProgress();
        view.setTitle(coinSymbol);
        if (coinSymbol == null || coinSymbol.isEmpty() || orderSubmitted || reloadPending) {
            view.showConfirm();
        }
    }

    @Override
    public boolean isAuthenticated() {
        return accountManager.isOrdersV2Enabled();
    }

    @Override
    public void showEmptyState() {
        view.showConfirm();
        view.showDialog();
    }

    /**
     * The flags change before the quote request, so the ResultCallback reply sees the new state.
     */
    @Override
    public void reloadMarket() {
        view.clearErrors();
        reloadPending = true;
        orderSubmitted = false;
        loadOrdersFor(coinSymbol);
    }

    /**
     * Opens the club screen, then logs an analytics event with the device's Android ID. The user's
     * email is added only when it is non-empty.
     */
    @Override
    public void onClubIconClicked() {
        Navigator.openClub(activity);
        SessionManager session = SessionManager.instance(appContext);
        String str = session.getUserEmail();
        Context applicationContext = appContext.getApplicationContext();
        ContentResolver resolver = applicationContext.getContentResolver();
        String str2 = Settings.Secure.getString(resolver, "android_id");
        if (str != null && !str.isEmpty()) {
            Answers instance = Answers.getInstance();
            CustomEvent builderPress = new CustomEvent("Club icon pressed");
            CustomEvent customEventPress = builderPress.putCustomAttribute("email", str);
            instance.logCustom(customEventPress.putCustomAttribute("userDevice", str2));
        } else {
            Answers eventPress = Answers.getInstance();
            CustomEvent builderPress = new CustomEvent("Club icon pressed");
            eventPress.logCustom(builderPress.putCustomAttribute("userDevice", str2));
        }
    }

    /**
     * Only the price listener is released here; the refresh timer keeps running until stopUpdates.
     */
    @Override
    public void pauseUpdates() {
        suspended = true;
        if (accountManager.isTypeActive(typeCode)) {
            cancelPriceListener();
        }
    }

    /**
     * Runs three toggles, each an either/or on one accountManager flag.
     */
    @Override
    public void updateButtonStates() {
        updateAvailableRate();
        updateAccessState();
        updateOrderOptions();
    }

    @Override
    public void resetButtons() {
        view.hideAll();
        view.hideCharts();
        view.hideWarning();
    }

    @Override
    public void showOrderTypeInfo() {
        String str = "";
        if (orderType == "limit") {
            str = appContext.getString(R.string.order_type_buy_limit_info);
        } else if (orderType == "market") {
            str = appContext.getString(R.string.order_type_buy_market_info);
        } else if (orderType == "stop-loss") {
            str = appContext.getString(R.string.order_type_buy_stop_loss_info);
        } else if (orderType == "take-profit") {
            str = appContext.getString(R.string.order_type_buy_take_profit_info);
        } else if (orderType == "settle-position") {
            str = appContext.getString(R.string.order_type_buy_settle_position_info);
        }
        view.showTitle(str);
    }

    @Override
    public void clearFormFields() {
        view.hideAll();
        view.showEmptyList();
        view.disableButtons();
    }

    /**
     * Unlike pauseUpdates this leaves suspended unchanged, so a later refreshAll can subscribe
     * again.
     */
    @Override
    public void stopUpdates() {
        if (timerEnabled) {
            stopRefreshTimer();
        }
        if (accountManager.isTypeActive(typeCode)) {
            cancelPriceListener();
        }
    }

    /**
     * Clears suspended before anything else and resubscribes only when a coin is chosen and the
     * type is active.
     */
    @Override
    public void resumeUpdates() {
        suspended = false;
        loadBalance();
        updateSubmitState();
        boolean active = accountManager.isTypeActive(typeCode);
        if (coinSymbol != null && !coinSymbol.isEmpty() && active) {
            subscribePrice();
        }
    }

    @Override
    public void retryIfIdle() {
        if (!orderSubmitted) {
            reloadMarket();
        }
    }

    /**
     * Requests run in this order: base list, balance, coin data when a coin is set, timer when
     * enabled, and the live listener unless suspended. The submit state is updated last.
     */
    @Override
    public void refreshAll() {
        updateBaseCurrencySelection();
        loadBalance();
        if (coinSymbol != null && !coinSymbol.isEmpty()) {
            loadMarketPrice(coinSymbol);
        }
        if (timerEnabled) {
            startRefreshTimer();
        }
        boolean active = accountManager.isTypeActive(typeCode);
        if (coinSymbol != null && !coinSymbol.isEmpty() && active && !suspended) {
            subscribePrice();
        }
        updateSubmitState();
    }

    /**
     * A null email is logged as an empty string. The share goes out as a plain-text SEND intent
     * started from the activity.
     */
    @Override
    public void shareApp() {
        String str = accountManager.getEmail();
        if (str == null) {
            str = "";
        }
        Answers eventShare = Answers.getInstance();
        ShareEvent builderWithDefaults = new ShareEvent();
        eventShare.logShare(builderWithDefaults.putCustomAttribute("email", str));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Increase your profits with ExampleApp: http://share.example/app");
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    /**
     * Same quote request as loadTradesFor; only the callback that handles the reply differs.
     */
    private void loadOrdersFor(String currency) {
        orderService.fetchQuotes(baseCurrency, currency, true, new ResultCallback(this));
    }

    private void loadTradesFor(String currency) {
        orderService.fetchQuotes(baseCurrency, currency, true, new RateUpdateListener(this));
    }

    /**
     * The order is sent before the analytics event, so the event logs units and total as
     * submitted. A missing or empty email leaves that attribute out.
     */
    @Override
    public void buyCoin() {
        view.setFlag("Creating order...", false);
        sendOrder();
        String email = accountManager.getEmail();
        Context ctx = appContext.getApplicationContext();
        String userDevice = Settings.Secure.getString(ctx.getContentResolver(), "android_id");
        if (email != null && !email.isEmpty()) {
            Answers instance = Answers.getInstance();
            CustomEvent builderBuyCoin = new CustomEvent("Buy Coin");
            CustomEvent customEventBuyCoin = builderBuyCoin.putCustomAttribute("email", email);
            customEventBuyCoin = customEventBuyCoin.putCustomAttribute("userDevice", userDevice);
            customEventBuyCoin = customEventBuyCoin.putCustomAttribute("currency", coinSymbol);
            customEventBuyCoin = customEventBuyCoin.putCustomAttribute("amount", units);
            instance.logCustom(customEventBuyCoin.putCustomAttribute("total", total));
        } else {
            Answers eventBuyCoin = Answers.getInstance();
            CustomEvent builderBuyCoin = new CustomEvent("Buy Coin");
            CustomEvent customEventBuyCoin = builderBuyCoin.putCustomAttribute("userDevice", userDevice);
            customEventBuyCoin = customEventBuyCoin.putCustomAttribute("currency", coinSymbol);
            customEventBuyCoin = customEventBuyCoin.putCustomAttribute("amount", units);
            eventBuyCoin.logCustom(customEventBuyCoin.putCustomAttribute("total", total));
        }
    }

    /**
     * Checks in order: market block, then units, then price. Only when all pass is the
     * confirmation shown.
     */
    @Override
    public void validateAndConfirm() {
        if (accountManager.isMarketBlocked()) {
            view.showMarket();
        } else if (units == 0) {
            view.setSymbol("Units or total must be set before buy");
        } else if (price == 0) {
            view.setSymbol("Price must be set before buy");
        } else {
            showConfirmation();
        }
    }

    @Override
    public void disableOrderControls() {
        view.hideOptions();
        view.hideCharts();
        view.disableButtons();
    }

    /**
     * Requests symbol info for the coin; BalanceCallback handles the reply.
     */
    final void loadMarketPrice(String coin) {
        orderService.fetchSymbolInfo(coin, new BalanceCallback(this));
    }

    @Override
    public void openBtcUsdPair() {
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    /**
     * Unparsable text becomes price 0. When the precision lookups throw, the stack trace is
     * printed and the price stays as parsed. The total is recalculated either way.
     */
    @Override
    public void onPriceChanged(String price2) {
        if (price2 != null) {
            double parsed = 0;
            try {
                parsed = Double.parseDouble(price2);
            } catch (NumberFormatException e) {
            }
            this.price = parsed;
            try {
                int precision = this.orderService.getLotDecimals(this.baseCurrency, this.coinSymbol, this.price);
                if (precision > 0) {
                    int inc = precision;
                    this.price = inc * (int) (this.price / inc);
                }
                int precision2 = this.orderService.getPairDecimals(this.baseCurrency, this.coinSymbol, this.price);
                String sb = "";
                for (int index = 0; index < precision2; index++) {
                    sb = sb + "#";
                }
                // Builds the pattern from the decimal count: 3 gives "#.###" and 0 gives "#". With
                // DOWN rounding, 1.23999 at precision 2 becomes 1.23.
                String sb2 = "#" + (!sb.isEmpty() ? "." + sb : sb);
                // Scale 8 first, so truncation works on the intended decimal value rather than on
                // the raw binary expansion of the double.
                BigDecimal priceValue = new BigDecimal(this.price).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                df.setRoundingMode(RoundingMode.DOWN);
                df.applyPattern(sb2);
                this.price = Double.valueOf(df.format(priceValue)).doubleValue();
                this.view.setFee(this.price);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // update derived total
            double newTotal = this.price * this.units * 1.0026;
            this.total = newTotal;
            this.view.setStop(newTotal);
        }
    }

    /**
     * A missing, closed or non-positive-rate status sends a range request to OrderFillCallback
     * instead. Otherwise the fill is shown, coin data and balance are reloaded, and the amounts
     * are cleared.
     */
    @Override
    public void onOrderUpdate(MarketStatus responseJSON) {
        if (responseJSON == null || !responseJSON.isOpen() || responseJSON.getRate() <= 0) {
            this.orderService.fetchRange(this.baseCurrency, true, new OrderFillCallback(this));
            return;
        }
        String formattedRate = String.format(LocaleConstants.usLocale, "%.8f", Double.valueOf(responseJSON.getRate()));
        String message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f", formattedRate, Double.valueOf(responseJSON.getVolume()));
        view.setFlag(message, false);

        loadMarketPrice(coinSymbol);
        loadBalance();
        resetAmounts();
    }

    /**
     * The label is turned into a share of availableTotal. "25%" gives 25, so an available 0.8
     * gives a total of 0.2. A non-zero total with no price only shows the sell view and leaves the
     * fields unchanged.
     */
    @Override
    public void onPercentSelected(int position) {
        String itemValue = percentages.get(position);
        String item = itemValue.replace("%", "");
        double totalValue = availableTotal * Double.valueOf(item) / 100;
        if (totalValue != 0 && price == 0) {
            view.showSell();
        } else {
            total = totalValue;
            view.setStop(total);
            // A zero price yields zero units instead of dividing by zero. Price 100 and total
            // 200.52 give units 2.
            units = price == 0 ? 0 : total / (price * 1.0026);
            try {
                // The volume precision comes from computeSpread with the current bid. A thrown
                // lookup leaves the units uncut, but they are still pushed to the view.
                int precision = this.orderService.computeSpread(this.baseCurrency, this.coinSymbol, this.bidPrice);
                String sb = "";
                for (int i = 0; i < precision; i++) {
                    sb = sb + "#";
                }
                String sb2 = "#" + (!sb.isEmpty() ? "." + sb : sb);
                BigDecimal priceVal = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                df.setRoundingMode(RoundingMode.DOWN);
                df.applyPattern(sb2);
                units = Double.valueOf(df.format(priceVal)).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.view.setVolume(this.units);
        }
    }

    final void notifyActivity(String message) {
        MainActivity activity = this.activity;
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    final void updateValues(double totalVal, double limitVal, double priceVal) {
        this.view.setTotal(totalVal, 0, true);
        this.view.setLimit(limitVal, 0, true);
        this.view.setAmount(priceVal, 0, true);
    }

    /**
     * BTC against a BTC base is rejected with a dialog. A different coin becomes current: its
     * listener is released, the form is reset and the market reloads. Buttons are enabled in every
     * case, even for a null symbol.
     */
    @Override
    public void onMarketSelected(String symbol) {
        if (symbol != null) {
            if (symbol.equalsIgnoreCase("BTC") && baseCurrency.equalsIgnoreCase("BTC")) {
                view.showCancelDialog();
            } else if (!symbol.equalsIgnoreCase(coinSymbol)) {
                coinSymbol = symbol;
                if (this.accountManager.isTypeActive(this.typeCode)) {
                    cancelPriceListener();
                }
                resetOrderForm();
                reloadMarket();
            } else if (symbol.isEmpty()) {
                clearMarket();
            } else if (!orderSubmitted) {
                view.hideRefreshing();
            }
        }
        view.enableButtons();
    }

    /**
     * Units are parsed, with 0 on bad text, and cut to the volume precision. The total is then
     * recalculated from the cut value: price 100 and units 1.23456 at precision 2 give units 1.23
     * and total 123.31998.
     */
    @Override
    public void onUnitsChanged(String unit) {
        if (unit != null) {
            double volume = 0;
            try {
                volume = Double.parseDouble(unit);
            } catch (NumberFormatException e) {
            }
            this.units = volume;
            try {
                int precision = this.orderService.computeSpread(this.baseCurrency, this.coinSymbol, this.bidPrice);
                String sb = "";
                for (int index = 0; index < precision; index++) {
                    sb = sb + "#";
                }
                String sb2 = "#" + (!sb.isEmpty() ? "." + sb : sb);
                BigDecimal volumeValue = new BigDecimal(this.units).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                df.setRoundingMode(RoundingMode.DOWN);
                df.applyPattern(sb2);
                this.units = Double.valueOf(df.format(volumeValue)).doubleValue();
                this.view.setVolume(this.units);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            // recalc totals
            double newTotal = this.price * this.units * 1.0026;
            this.total = newTotal;
            this.view.setStop(newTotal);
        }
    }

    /**
     * code must be a valid index into OrderTypeCodes.orderTypeCodes, or an
     * ArrayIndexOutOfBoundsException is thrown. Choosing the current type again does nothing.
     */
    @Override
    public void onOrderTypeSelected(int code) {
        String newType = OrderTypeConstants.orderTypeCodes[code];
        String currentType = orderType;
        if (!newType.equalsIgnoreCase(currentType)) {
            orderType = newType;
            if (orderType.equalsIgnoreCase("limit")) {
                view.dismissDialog();
                view.hideProgress();
            } else if (orderType.equalsIgnoreCase("market")) {
                // Market orders take the current bid as their price, passed as text through
                // onPriceChanged so it is cut to the pair's precision like a typed price.
                view.hidePrompt();
                String formatted = rateFormat.format(bidPrice);
                view.setFee(bidPrice);
                onPriceChanged(formatted);
                view.clearForm();
            } else if (orderType.equalsIgnoreCase("stop-loss")) {
                view.dismissDialog();
                view.hideProgress();
            } else if (orderType.equalsIgnoreCase("take-profit")) {
                view.dismissDialog();
                view.hideProgress();
            } else if (orderType.equalsIgnoreCase("settle-position")) {
                view.hidePrompt();
                view.hideProgress();
            }
        }
    }

    /**
     * Choosing the current base does nothing. Otherwise the form is cleared, the timer stops and
     * the balance reloads. The coin is cleared last, so any next market selection counts as new.
     */
    @Override
    public void onBaseSelected(int position) {
        String item = baseCurrencies.get(position);
        if (item.equalsIgnoreCase(baseCurrency)) {
            return;
        }
        baseCurrency = item;
        accountManager.setBaseCurrency(baseCurrency);
        resetAmounts();
        resetOrderForm();
        stopRefreshTimer();
        loadBalance();
        coinSymbol = "";
    }

    /**
     * Parses the total, with 0 on bad text, and derives the units from it. The total itself is not
     * pushed back to the view, only the cut units.
     */
    @Override
    public void onTotalChanged(String total) {
        if (total != null) {
            double totalValue = 0;
            try {
                totalValue = Double.parseDouble(total);
            } catch (NumberFormatException e) {
            }
            // A typed total with no price cannot give units, so only the sell view is shown and
            // the fields keep their values.
            if (totalValue != 0 && price == 0) {
                view.showSell();
            } else {
                this.total = totalValue;
                units = price == 0 ? 0 : totalValue / (price * 1.0026);
                try {
                    int precision = this.orderService.computeSpread(this.baseCurrency, this.coinSymbol, this.bidPrice);
                    String sb = "";
                    for (int index = 0; index < precision; index++) {
                        sb = sb + "#";
                    }
                    String sb2 = "#" + (!sb.isEmpty() ? "." + sb : sb);
                    BigDecimal unitsValue = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);
                    DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                    df.setRoundingMode(RoundingMode.DOWN);
                    df.applyPattern(sb2);
                    units = Double.valueOf(df.format(unitsValue)).doubleValue();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                this.view.setVolume(this.units);
            }
        }
    }
}
