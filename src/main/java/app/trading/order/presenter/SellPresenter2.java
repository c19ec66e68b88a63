/*
 * Drives the sell order screen. It holds the selected coin, market, order type and the entered
 * units, price and total, and pushes every change to a MarketViewCallbacks view. User input
 * arrives through onUnitsChanged, onPercentSelected and onPriceSelected; each rounds its value to
 * decimals reported by the trade gateway and recomputes the total. Remote results come back
 * through callback objects that receive this presenter, while lifecycle methods start and stop a
 * repeating refresh timer and an order book listener. confirmSell validates the inputs before
 * showing the confirmation dialog, and submitSellOrder sends the order and logs an analytics
 * event.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;
import app.trade.views.MarketView;
import app.trading.model2.MarketInfo;
import app.trading.service.TradingServiceImpl;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;
import app.util.OrderTypeConstants;

import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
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

/**
 * Callback objects built here receive this presenter itself, and many fields are package-private,
 * so code in the same package can reach them directly.
 */
public class SellPresenter2 extends ProviderBase implements MarketView {
    static int defaultPrecision = 20;

    protected MainActivity activity;
    MarketView.MarketViewCallbacks view;
    TradingServiceImpl tradeService;
    private TradeGateway orderRepository;
    protected Context context;
    BillingBridge accountStore;
    private Timer timer;
    String coin;
    String marketName;
    /**
     * Set only by startOrder and cleared by resetOrderForm and onPause. While it is set,
     * openMarketDetails shows a warning, onResume keeps the screen disabled and refreshIfIdle does
     * nothing.
     */
    boolean busy;
    protected android.support.v4.app.Fragment fragmentManager;
    private double units;
    private double price;
    private double total;
    double balance;
    double coinBalance;
    /**
     * Gates the 3-second refresh timer in onStartUpdates and its cancellation in onStop.
     */
    boolean timerEnabled;
    /**
     * Holds an order type code, "limit" at start, replaced by onOrderTypeSelected with an entry
     * from OrderTypeConstants.orderTypeCodes.
     */
    String orderType;
    /**
     * Passed to accountStore.isPriceTypeActive, which chooses between the normal chart path and
     * the enhanced chart and order book path. It is assigned 4 in the constructor.
     */
    int pricePrecision;
    private String accountName;
    private KrakenClient.OrderBookListener orderWatcher;
    /**
     * Set by onPause; while it is set, onResume keeps the screen disabled.
     */
    boolean pendingRefresh;
    double lastPrice;
    double bidPrice;
    double askPrice;
    /**
     * Leverage string sent with the status request in placeOrder; it starts at "30".
     */
    String leverage;
    private int coinIndex;
    private ArrayList<String> coins;
    private ArrayList<String> orderTypes;
    private ArrayList<String> percentages;
    private int orderTypeIndex;
    /**
     * Starts true and is set again by onSellClicked. onResumeUpdates clears it, and onStartUpdates
     * starts the order watch only while it is false.
     */
    boolean paused;
    /**
     * Shared US-locale formatters configured in the constructor: priceFormat writes the market
     * prompt in onOrderTypeSelected, and amountFormat writes the figures in the confirmation
     * dialog.
     */
    DecimalFormat amountFormat;
    DecimalFormat priceFormat;

    /**
     * Sets defaults (BTC, empty market, limit order, zero amounts) and builds the gateway, billing
     * bridge and trading service on the main-thread and IO schedulers.
     */
    public SellPresenter2(MarketViewCallbacks view, Context context, MainActivity activity,
                          android.support.v4.app.Fragment fragmentManager) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        timerEnabled = false;
        lastPrice = 0;
        bidPrice = 0;
        askPrice = 0;
        coin = "BTC";
        busy = false;
        pendingRefresh = false;
        this.marketName = "";
        orderType = "limit";
        units = 0.0;
        balance = 0.0;
        price = 0.0;
        total = 0.0;
        coinBalance = 0.0;
        coinIndex = -1;
        orderTypeIndex = -1;
        accountName = "";
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        pricePrecision = 4;
        paused = true;
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.orderRepository = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.accountStore = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.tradeService = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        coins = new ArrayList<String>();
        // The coin list copies CurrencyCodes in order, so selectCoinIndex and onCoinSelected index
        // the same list the spinner shows.
        for (String currency : CurrencyCodes.currencyCodes) {
            coins.add(currency);
        }
        leverage = "30";
        // Choices for onPercentSelected, which parses the text before "%" as a percentage of
        // balance, so each entry must keep that form.
        percentages = new ArrayList<>();
        percentages.add("100%");
        percentages.add("50%");
        percentages.add("25%");
        percentages.add("10%");
        percentages.add("5%");
        orderTypes = new ArrayList<>();
        for (String orderTypeStr : OrderTypeConstants.orderTypeLabels) {
            orderTypes.add(orderTypeStr);
        }
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // onPriceSelected reads this back, so no grouping and up to eight decimals.
        priceFormat.applyPattern("0.########");
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        // Amounts show at least two and at most eight decimals, truncated: 1.5 becomes "1.50" and
        // 0.123456789 becomes "0.12345678".
        amountFormat.applyPattern("0.00######");
    }

    /**
     * Zeroes price, total, units and balance and puts the view back into its disabled, open-trades
     * layout; coinBalance is left as is.
     */
    private void resetAmounts() {
        price = 0.0;
        total = 0.0;
        units = 0.0;
        price = 0.0;
        balance = 0.0;
        view.showDisableView();
        view.hideEnhancedOrderbook();
        view.showEnhancedOpenTrades();
    }

    /**
     * Logs a share event with the user's email, or an empty string when none is known, then opens
     * the system share sheet with a plain-text message.
     */
    public void shareApp() {
        String email = accountStore.getUserEmailOrNull();
        if (email == null) {
            email = "";
        }
        Answers.getInstance().logShare(new ShareEvent().putCustomAttribute("email", email));
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Increase your profits with SampleTrader: http://link.example/app");
        sendIntent.setType("text/plain");
        activity.startActivity(sendIntent);
    }

    /**
     * Charts need a chosen market and no order being started; otherwise the user is asked to
     * select a coin.
     */
    public void openMarketDetails() {
        if (marketName == null || marketName.isEmpty() || busy) {
            view.showSelectCoinWarning();
        } else {
            Navigator.openNewCharts(activity, marketName, coin);
        }

    }


    public void openNews() {
        String token = accountStore.getUserToken();
        Navigator.openUrl(activity, token);
    }

    @Override
    public void openBtcUsdPair() {
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    private void updateLeverage() {
        if (accountStore.isLeverageEnabled()) {
            view.showClubIcon();
        } else {
            view.hideClubIcon();
        }
    }

    private void updateStatus() {
        if (accountStore.isPurchaseFlagF()) {
            String status = accountStore.getLeverageValue();
            view.showPromotedCoin(status);
        } else {
            view.hidePromotedCoin();
        }

    }

    /**
     * Finds coin in coins by case-insensitive match; with no match the loop ends at coins.size(),
     * which falls back to 0. For example, with coins [BTC, ETH] the coin "eth" gives index 1 and
     * "XRP" gives 0.
     */
    private void selectCoinIndex() {
        int i = 0;
        for (String coinStr : coins) {
            if (coinStr.equalsIgnoreCase(coin)) {
                break;
            }
            i++;
        }
        if (i >= coins.size()) {
            i = 0;
        }
        view.setupMarketSpinner(coins, i);
    }

    /**
     * Shows the loading icon labelled with accountStore.getLanguageCode() when units are
     * available, and hides the custom icon otherwise.
     */
    final void refreshUnits() {
        if (accountStore.isUnitsAvailable()) {
            String units = accountStore.getLanguageCode();
            view.showCustomIconLoading(units);
        } else {
            view.hideCustomIcon();
        }
    }

    /**
     * When the price type is active for pricePrecision, the normal chart is shown and set up;
     * otherwise the enhanced chart and the order book chart are set up. The same check decides
     * elsewhere whether an order book listener runs.
     */
    final void refreshOrderButtons() {
        if (accountStore.isPriceTypeActive(pricePrecision)) {
            view.showNormalChartView();
            view.hideEnhancedChartView();
            view.setupChart();
            view.hideNormalChart();
        } else {
            view.showEnhancedChartView();
            view.setupEnhancedChart();
            view.setupOrderBookChart();
        }
    }


    /**
     * Clears the market and the busy flag, then fills the units and order type spinners with the
     * first order type selected.
     */
    private void resetOrderForm() {
        marketName = "";
        busy = false;
        view.setupUnitsSpinner(percentages);
        view.setupOrderTypeSpinner(orderTypes, 0);
        view.showOrderTypeView();
    }

    /**
     * Fetches quotes for the current coin and the given market; QuoteUpdateCallback handles the
     * result. reloadMarket calls it with marketName.
     */
    private void loadMarketData(String marketName) {
        orderRepository.fetchQuotes(coin, marketName, true, new QuoteUpdateCallback(this));
    }

    /**
     * Reached from setMarket when the target is empty and equal to the current market. It clears
     * amounts, stops the timer and marks busy, so later chart and resume actions are refused.
     */
    final void startOrder() {
        resetAmounts();
        cancelTimer();
        view.showCoinNotAvailable();
        busy = true;
    }

    /**
     * Shows or hides the leverage loading indicator according to isPriceTypeActive, and passes
     * that same flag to PositionsListCallback along with the status request for coin, market and
     * leverage.
     */
    final void placeOrder() {
        boolean trailingEnabled = accountStore.isPriceTypeActive(pricePrecision);

        if (trailingEnabled)
            view.showUpdateLeverageLoading();
        else
            view.hideUpdateLeverageLoading();

        tradeService.fetchStatus(coin, marketName, leverage,
                new PositionsListCallback(this, trailingEnabled));
    }

    /**
     * Removes any previous listener first, so this presenter registers at most one order book
     * listener at a time.
     */
    final void startOrderWatch() {
        stopOrderWatch();
        orderWatcher = new MainThreadCallback(this);
        orderRepository.registerListener(coin, marketName, orderWatcher);
    }

    /**
     * Sends the current units and price with orderType; ErrorListener receives the outcome.
     */
    private void sendSellOrder() {
        double volume = units;
        this.orderRepository.submitSellOrder(coin, marketName, volume, price, false,
                orderType, "NONE", new ErrorListener(this));
    }

    final void reloadMarket() {
        loadMarketData(marketName);
    }

    /**
     * Cancels any running timer before creating a new one, so repeated calls do not stack timers.
     * RefreshTimerTask3 first runs after 3 s and then every 3 s on the Timer's own background
     * thread.
     */
    final void startTimer() {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new RefreshTimerTask3(this), 3000, 3000);
    }

    private void stopOrderWatch() {
        if (orderWatcher != null) {
            orderRepository.removeOrderBookListener(orderWatcher);
            orderWatcher = null;
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, so the field is nulled and startTimer always
     * builds a new one.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Fetches a value for coin through fetchPrice and hands it to UnitsValueCallback.
     */
    final void subscribeBalance() {
        orderRepository.fetchPrice(coin, new UnitsValueCallback(this));
    }

    final void showPartialMessage() {
        view.setSellInfo("Order placed but not filled, price too high, check it at Orders screen", true);
    }

    final void showPartialFillMessage() {
        view.setSellInfo("Order partially filled", true);
    }

    /**
     * Clears units, total and balance but leaves price and coinBalance as they are.
     */
    final void clearOrderState() {
        units = 0;
        total = 0;
        balance = 0;
        view.clearInputs();
    }

    /**
     * Reads the plan currency as coin and the plan price as accountName. PriceRefreshListener is
     * registered when the enabled flag is off, and RefreshTrigger when purchase flag E is off;
     * otherwise refreshUnits runs at once.
     */
    public void initialize() {
        view.showNormalMarket();
        coin = accountStore.getPlanCurrency();
        accountName = accountStore.getPlanPrice();
        if (!accountStore.isEnabledFlag()) {
            accountStore.onReady(new PriceRefreshListener(this));
        }
        resetOrderForm();
        refreshOrderButtons();
        if (accountStore.isPurchaseFlagE()) {
            refreshUnits();
        } else {
            accountStore.addListener(new RefreshTrigger(this));
        }
    }

    /**
     * Frees the billing bridge and the gateway; the timer and order watch are left to onStop.
     */
    public void release() {
        accountStore.release();
        orderRepository.dispose();
    }

    /**
     * Enables the screen first, then disables it again when no market is chosen, an order is being
     * started or a refresh from onPause is pending.
     */
    public void onResume() {
        view.hideDisableView();
        view.hideDismissKeyboard();
        view.hideKeyboardFromCoinInput();
        view.setCoinText(marketName);
        if (marketName == null || marketName.isEmpty() || busy || pendingRefresh) {
            view.showDisableView();
        }
    }

    public boolean isLoggedIn() {
        return accountStore.isLeverageEnabled();
    }

    public void onStart() {
        view.showDisableView();
        view.showDismissKeyboard();
    }

    /**
     * Also called by setMarket and refreshIfIdle. It shows the coin loading state, marks a pending
     * refresh, clears busy and fetches quotes for the market through TradeResultCallback.
     */
    public void onPause() {
        view.showProgressLoadCoin();
        pendingRefresh = true;
        busy = false;
        watchMarketOrders(marketName);
    }

    /**
     * The order watch is stopped only on the path where isPriceTypeActive registered it.
     */
    public void onStop() {
        if (timerEnabled) {
            cancelTimer();
        }
        if (accountStore.isPriceTypeActive(pricePrecision)) {
            stopOrderWatch();
        }
    }

    public void onRefresh() {
        updateStatus();
        updateLeverage();
    }

    /**
     * The first argument feeds the last-price display, the second the bid and the third the ask.
     */
    final void updateValues(double ask, double bid, double spread) {
        view.setLastPriceAnimated(ask, 0, true);
        view.setBidAnimated(bid, 0, true);
        view.setAskAnimated(spread, 0, true);
    }

    /**
     * Opens the club screen and logs an analytics event with the device's Android ID, adding the
     * session email only when it is non-empty.
     */
    public void onClubIconClicked() {
        Navigator.openClub(activity);
        String userEmail = SessionManager.getInstance(this.context).getEmail();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if(userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Club icon pressed")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", androidId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Club icon pressed")
                    .putCustomAttribute("userDevice", androidId));
        }
    }

    /**
     * Marks the screen paused and, on the order book path, removes the listener; onResumeUpdates
     * clears the flag and registers the listener again.
     */
    public void onSellClicked() {
        paused = true;
        if (accountStore.isPriceTypeActive(pricePrecision)) {
            stopOrderWatch();
        }
    }

    /**
     * The layout methods switch between the chart container, the order book and open trades: this
     * one shows open trades, onPaused shows the order book, and showSummary and
     * showSummaryCardOnly show the chart container.
     */
    public void disableOrderControls() {
        view.hideEnhancedChartContainer();
        view.hideEnhancedOrderbook();
        view.showEnhancedOpenTrades();
    }

    /**
     * Picks the info string for the current order type; a type that matches no branch leaves the
     * hint empty.
     */
    public void showOrderTypeInfo() {
        String trailingType = orderType;
        String hint = "";

        if (trailingType == "limit")
            hint = context.getString(R.string.order_type_sell_limit_info);
        else if (trailingType == "market")
            hint = context.getString(R.string.order_type_sell_market_info);
        else if (trailingType == "stop-loss")
            hint = context.getString(R.string.order_type_sell_stop_loss_info);
        else if (trailingType == "take-profit")
            hint = context.getString(R.string.order_type_sell_take_profit_info);
        else if (trailingType == "settle-position")
            hint = context.getString(R.string.order_type_sell_settle_position_info);

        view.showOrderTypeInfo(hint);
    }

    public void onPaused() {
        view.hideEnhancedChartContainer();
        view.showEnhancedOrderbook();
        view.hideEnhancedOpenTrades();
    }

    public void showSummary() {
        view.showEnhancedChartContainer();
        view.hideEnhancedOrderbook();
        view.hideEnhancedOpenTrades();
    }

    /**
     * Unlike onStartUpdates, it clears paused, skips the coin spinner and the timer, and starts
     * the order watch without checking paused.
     */
    public void onResumeUpdates() {
        paused = false;
        subscribeBalance();
        if (marketName != null && !marketName.isEmpty()) {
            loadOrdersFor(marketName);
        }
        boolean trailingEnabled = accountStore.isPriceTypeActive(pricePrecision);
        if (marketName != null && !marketName.isEmpty() && trailingEnabled) {
            startOrderWatch();
        }
    }

    public void refreshIfIdle() {
        if (!busy) {
            onPause();
        }
    }

    /**
     * Restores the coin spinner, refreshes balance and orders, restarts the timer when enabled,
     * and starts the order watch only when a market is chosen, the order book path is active and
     * the screen is not paused.
     */
    public void onStartUpdates() {
        selectCoinIndex();
        subscribeBalance();
        if (marketName != null && !marketName.isEmpty()) {
            loadOrdersFor(marketName);
        }
        if (timerEnabled) {
            startTimer();
        }
        boolean trailingEnabled = accountStore.isPriceTypeActive(pricePrecision);
        if ((marketName != null && !marketName.isEmpty()) && trailingEnabled && !paused) {
            startOrderWatch();
        }
    }

    /**
     * Checks run in order: a pending order blocks everything, then zero units, then zero price,
     * each with its own message. Only when all three pass is the confirmation dialog built.
     */
    public void confirmSell() {
        if (accountStore.isOrderPending()) {
            view.showServiceDownError();
        } else if (units == 0.0) {
            view.showAttentionMessage("Units must be set before sell");
        } else if (price == 0.0) {
            view.showAttentionMessage("Price must be set before sell");
        } else {
            showConfirmDialog();
        }
    }

    /**
     * Sends the order before logging. The analytics event carries market, units and total, plus
     * the email only when it is non-empty.
     */
    public void submitSellOrder() {
        view.setSellInfo("Creating order...", false);
        sendSellOrder();
        String userEmail = accountStore.getUserEmailOrNull();
        String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        if (userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Sell Coin")
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", androidId)
                    .putCustomAttribute("currency", marketName)
                    .putCustomAttribute("amount", units)
                    .putCustomAttribute("total", total));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Sell Coin")
                    .putCustomAttribute("userDevice", androidId)
                    .putCustomAttribute("currency", marketName)
                    .putCustomAttribute("amount", units)
                    .putCustomAttribute("total", total));
        }
    }

    public void checkOrderStatus() {
        orderRepository.fetchStatus(coin, false, new LeverageLoadCallback(this));
    }

    public void showSummaryCardOnly() {
        view.showEnhancedChartContainer();
        view.hideEnhancedOrderbook();
        view.hideEnhancedOpenTrades();
    }



    /**
     * Parses units, truncates them to the gateway's unit decimals for this coin, market and last
     * price, then recomputes the total.
     */
    public void onUnitsChanged(String after) {
        if (after == null) {
            return;
        }
        double buyUnits = 0;
        try {
            buyUnits = Double.parseDouble(after);
        } catch (NumberFormatException nfe) {
            // unparsable input counts as zero
        }
        units = buyUnits;
        try {
            // The pattern is "#", then "." and one "#" per decimal. With 3 decimals it is "#.###",
            // so input "1.23456" becomes 1.234; with 0 decimals it is just "#", so 1.9 becomes 1.
            int countDigits = orderRepository.getUnitDecimals(coin, marketName, lastPrice);
            String result = "";
            for (int i = 0; i < countDigits; i++) {
                result = result + "#";
            }
            if (!result.isEmpty()) {
                result = "." + result;
            }
            result = "#" + result;
            // The double is first rounded half-down to 8 places, then the pattern truncates it
            // toward zero.
            BigDecimal unitsDec = new BigDecimal(units);
            unitsDec = unitsDec.setScale(8, BigDecimal.ROUND_HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(result);
            units = Double.valueOf(formatter.format(unitsDec));
            view.setUnitsValue(units);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // total with a 0.26% deduction
        total = price * units * 0.9974;
        // For example, price 100 and units 2 give a total of 200 × 0.9974 = 199.48.
        view.setTotalValue(total);
    }

    /**
     * A non-null, open info with a positive rate is reported as a fill: the market, orders and
     * balance are reloaded, the message shows the rate to 8 decimals and the volume to 4, and the
     * entered amounts are cleared. Any other info, including null, triggers fetchRange with
     * OrderResultListener.
     */
    public void onMarketUpdate(MarketInfo info) {
        if (info != null && info.isOpen() && info.getRate() > 0.0) {
            reloadMarket();
            String priceStr = String.format(LocaleConstants.usLocale, "%.8f", info.getRate());
            String msg = String.format(LocaleConstants.usLocale,
                    "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f", priceStr, info.getVolume());
            view.setSellInfo(msg, false);
            loadOrdersFor(marketName);
            subscribeBalance();
            clearOrderState();
        } else {
            orderRepository.fetchRange(coin, false, new OrderResultListener(this));
        }
    }

    /**
     * Re-selecting the current type returns early. Limit, stop-loss and take-profit enable the
     * price input and bid/ask clicks; market locks the price to lastPrice; settle-position locks
     * the price input but keeps the clicks. The spinner shows orderTypeLabels, so position indexes
     * orderTypeCodes correctly only while both arrays line up.
     */
    public void onOrderTypeSelected(int position) {
        String mode = OrderTypeConstants.orderTypeCodes[position];
        if (mode.equalsIgnoreCase(orderType)) {
            return;
        }
        orderType = mode;
        if (orderType.equalsIgnoreCase("limit")) {
            view.hideDisablePriceView();
            view.enableLastBidAskClicks();
        } else if (orderType.equalsIgnoreCase("market")) {
            view.showDisablePriceView();
            String prompt = priceFormat.format(lastPrice);
            view.setPriceValue(lastPrice);
            // For market orders the last price is passed through onPriceSelected, so price and
            // total are recomputed from it.
            onPriceSelected(prompt);
            view.disableLastBidAskClicks();
        } else if (orderType.equalsIgnoreCase("stop-loss")) {
            view.hideDisablePriceView();
            view.enableLastBidAskClicks();
        } else if (orderType.equalsIgnoreCase("take-profit")) {
            view.hideDisablePriceView();
            view.enableLastBidAskClicks();
        } else if (orderType.equalsIgnoreCase("settle-position")) {
            view.showDisablePriceView();
            view.enableLastBidAskClicks();
        }
    }

    /**
     * Sets units to a share of balance, for example "25%" with balance 8 gives 2, then truncates
     * them to the gateway's unit decimals as onUnitsChanged does. Here the units field is updated
     * even when the truncation throws.
     */
    public void onPercentSelected(int position) {
        String percent = percentages.get(position);
        String result = "";
        double selection = Double.valueOf(percent.replace("%", ""));
        units = (balance * selection) / 100;
        try {
            int countDigits = orderRepository.getUnitDecimals(coin, marketName, lastPrice);
            for (int i = 0; i < countDigits; i++) {
                result = result + "#";
            }
            if (!result.isEmpty()) {
                result = "." + result;
            }
            result = "#" + result;
            BigDecimal unitsDec = new BigDecimal(units);
            unitsDec = unitsDec.setScale(8, BigDecimal.ROUND_HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(result);
            units = Double.valueOf(formatter.format(unitsDec));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        view.setUnitsValue(units);
        total = price * units * 0.9974;
        view.setTotalValue(total);
    }

    public void onMarketSelected(String marketName) {
        setMarket(marketName);
    }

    /**
     * Parses the price, snaps it down to a multiple of getDefaultOrderLimit when that is positive,
     * truncates it to the gateway's price decimals, then recomputes the total.
     */
    public void onPriceSelected(String value) {
        if (value == null) {
            return;
        }
        double buyPrice = 0;
        try {
            buyPrice = Double.parseDouble(value);
        } catch (NumberFormatException nfe) {
            // unparsable input counts as zero
        }
        price = buyPrice;
        try {
            int adjustment = orderRepository.getDefaultOrderLimit(coin, marketName, price);
            if (adjustment > 0) {
                // The int cast truncates the quotient: with adjustment 5 and price 23.7, 23.7 / 5
                // = 4.74 becomes 4, so the price is 20. Any price below the step becomes 0.
                price = (int) (price / adjustment) * adjustment;
            }
            int countDigits = orderRepository.getPriceDecimals(coin, marketName, price);
            String result = "";
            for (int i = 0; i < countDigits; i++) {
                result = result + "#";
            }
            if (!result.isEmpty()) {
                result = "." + result;
            }
            result = "#" + result;
            BigDecimal bookPrice = new BigDecimal(price);
            bookPrice = bookPrice.setScale(8, BigDecimal.ROUND_HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(result);
            // With 2 price decimals the pattern is "#.##", so 20.129 becomes 20.12.
            price = Double.valueOf(formatter.format(bookPrice));
            view.setPriceValue(price);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        total = price * units * 0.9974;
        view.setTotalValue(total);
    }

    private void watchMarketOrders(String marketName) {
        orderRepository.fetchQuotes(coin, marketName, true, new TradeResultCallback(this));
    }

    /**
     * Re-selecting the current coin does nothing. A new coin is saved to the account, amounts and
     * timer are reset and the balance is fetched for it; the market is cleared last, so one must
     * be chosen again.
     */
    public void onCoinSelected(int position) {
        String selectedCoin = coins.get(position);
        if (selectedCoin.equalsIgnoreCase(coin)) {
            return;
        }
        coin = selectedCoin;
        accountStore.setSelectedCoin(coin);
        clearOrderState();
        resetAmounts();
        cancelTimer();
        subscribeBalance();
        marketName = "";
    }

    /**
     * Cases in order: null only hides the keyboard; "BTC" while the coin is BTC shows a warning; a
     * different market (case-insensitive) replaces marketName, stops the order watch on that path,
     * resets amounts and refreshes quotes via onPause; an empty target equal to the current market
     * starts an order; the same non-empty market re-enables the screen unless busy. The keyboard
     * is hidden in every case.
     */
    public void setMarket(String target) {
        if (target != null) {
            if (target.equalsIgnoreCase("BTC") && coin.equalsIgnoreCase("BTC")) {
                view.showBtcOnlyUsdtWarning();
            } else if (!target.equalsIgnoreCase(marketName)) {
                marketName = target;
                if (accountStore.isPriceTypeActive(pricePrecision)) {
                    stopOrderWatch();
                }
                resetAmounts();
                onPause();
            } else if (target.isEmpty()) {
                startOrder();
            } else if (!busy) {
                view.hideDisableView();
            }
        }
        view.hideDismissKeyboard();
    }

    private void showConfirmDialog() {
        String symbol = accountStore.getCryptoSymbol(coin);
        // Each value is rounded at 8 places, then formatted with amountFormat (2 to 8 decimals,
        // truncated). The coin symbol is appended after the price and the total.
        String unitsStr = amountFormat.format(new BigDecimal(units).setScale(8, BigDecimal.ROUND_HALF_DOWN));
        // For example, units of 1.123456789 round to 1.12345679 and print as "1.12345679", while
        // 0.5 prints as "0.50".
        String priceStr = amountFormat.format(new BigDecimal(price).setScale(8, BigDecimal.ROUND_HALF_DOWN));
        String totalStr = amountFormat.format(new BigDecimal(total).setScale(8, BigDecimal.ROUND_HALF_DOWN));
        String dialogText = "";

        // The market wording leaves out the price and marks the total as approximate; a type that
        // matches no branch leaves the text empty.
        if (orderType == "limit")
            dialogText = "Do you want to sell " + unitsStr + " units of " + marketName + " at " + priceStr + symbol +
                    " for a total of " + totalStr + symbol + "?";
        else if (orderType == "market")
            dialogText = "Do you want to sell " + unitsStr + " units of " + marketName + " at best market price" +
                    " for a total of " + totalStr + symbol + "(aprox)?";
        else if (orderType == "stop-loss")
            dialogText = "Do you want to sell " + unitsStr + " units of " + marketName + " once market price is <= than " + priceStr + symbol +
                    " for a total of " + totalStr + symbol + "?";
        else if (orderType == "take-profit")
            dialogText = "Do you want to sell " + unitsStr + " units of " + marketName + " once market price is >= than " + priceStr + symbol +
                    " for a total of " + totalStr + symbol + "?";
        else if (orderType == "settle-position")
            dialogText = "Do you want to sell " + unitsStr + " units of " + marketName + " at " + priceStr + symbol +
                    " for a total of " + totalStr + symbol + "?";
        view.showAlertDialog(dialogText);
    }

    /**
     * Passes the market name, not the coin, to fetchPrice; OrdersPresenterCallback handles the
     * result.
     */
    final void loadOrdersFor(String marketName) {
        orderRepository.fetchPrice(marketName, new OrdersPresenterCallback(this));
    }

    /**
     * Shows a snackbar only while an activity reference is held.
     */
    final void notifyActivity(String msg) {
        if (this.activity != null) {
            this.activity.showSnackbar(msg);
        }
    }
}
