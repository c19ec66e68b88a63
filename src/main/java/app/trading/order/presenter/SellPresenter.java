/*
 * Drives a sell-order screen for a base coin (coin) and a currency to sell (currencyName). It
 * keeps order type, price, units and total, and pushes every change to a MarketView callbacks
 * view. The input handlers round units and prices to per-market decimals taken from TradeGateway,
 * then recompute the total as price × units × 0.9974. The lifecycle methods start and stop a
 * 3-second polling Timer and an order-book subscription, gated by autoRefresh and by the session's
 * feature flag for sellMode. Choosing a new base coin or currency resets state and triggers fresh
 * loads, and sendSellAnalytics places the order and logs an analytics event.
 */
package app.trading.order.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;
import app.trade.views.MarketView;
import app.trading.model2.Market;
import app.trading.model2.MarketInfo;
import app.trading.service.TradingServiceImpl;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;
import app.util.OrderTypeConstants;

import com.crashlytics.android.answers.ShareEvent;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;
import com.profittrading.forkraken.R;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * Built on ProviderBase, which receives the Android main-thread scheduler and the io scheduler,
 * the same pair handed to every gateway this presenter creates.
 */
public class SellPresenter extends ProviderBase implements MarketView {
    protected MainRDActivity activity;
    TradeGateway orderManager;
    TradingServiceImpl orderService;
    protected Context context;
    protected android.support.v4.app.Fragment fragmentManager;
    BillingBridge userSession;
    /**
     * The order-book listener that is currently registered; it is non-null only between
     * subscribeOrderUpdates and unsubscribeOrderUpdates.
     */
    private KrakenClient.OrderBookListener pendingCallback;
    /**
     * Null whenever polling is off; startPolling replaces it and stopPolling cancels it and sets
     * it back to null.
     */
    private Timer refreshTimer;
    private ArrayList<String> recentFills;
    private PriceRepository tickerRepository;
    static int MAX_ITEMS = 20;
    /**
     * Base coin; it defaults to "BTC" and initialize replaces it with the session's stored base
     * coin.
     */
    String coin;
    /**
     * Holds one of the codes from OrderTypeConstants.orderTypeCodes; the five values "limit",
     * "market", "stop-loss", "take-profit" and "settle-position" each get their own branch in the
     * dialog, info and selection code.
     */
    String orderType;
    /**
     * Base-coin choices copied from CurrencyCodes; spinner positions index straight into this
     * list.
     */
    private ArrayList<String> coinNames;
    /**
     * Upper-cased market currencies for the current base coin, rebuilt from scratch by
     * loadAvailableOrders.
     */
    private ArrayList<String> coinEntries;
    /**
     * Position of currencyName in coinEntries, or -1 when there is none; onCurrencySelected
     * compares against it so that re-picking the same row does nothing.
     */
    private int selectedIndex = -1;
    private int pendingIndex = -1;
    private int savedIndex = -1;
    /**
     * Set by markRefreshing; while it is true, restoreView keeps the disable overlay shown.
     */
    boolean refreshing;
    /**
     * Set to true by stopAndWait and cleared by resetInputFields and markRefreshing; while it is
     * true, refreshIfIdle and onCoinSelected do nothing useful.
     */
    boolean orderInProgress;
    /**
     * Gates the polling Timer in resumeTasks, pauseTasks, stopTasks and onViewCreated.
     */
    boolean autoRefresh;
    double askPrice;
    /**
     * Current bid; it is the price passed in for unit-decimal lookups and the price filled in when
     * the order type becomes "market".
     */
    double bidPrice;
    /**
     * Base for the percentage buttons: onCoinDetailsRequested takes a fraction of this value as
     * the units.
     */
    double maxUnits;
    double lastUnits;
    double lastPrice;
    double price;
    private double total;
    private double units;
    DecimalFormat priceFormat;
    DecimalFormat amountFormat;
    /**
     * Digit count handed to the animated last, bid and ask setters in showPriceLevels; resetState
     * puts it back to 0.
     */
    int decimals;
    int otherDecimals;
    /**
     * Passed unchanged as the third argument to loadMarketHistory in submitSellOrder.
     */
    String defaultPercent;
    /**
     * Labels such as "25%"; onCoinDetailsRequested strips the '%' and parses the rest as the
     * percentage.
     */
    private ArrayList<String> percentOptions;
    /**
     * Spinner labels for order types; a selected position is looked up in
     * OrderTypeConstants.orderTypeCodes, so the two arrays must keep the same order.
     */
    private ArrayList<String> unitOptions;
    /**
     * Entries for the leverage spinner; resetState brings it back to just "NONE", and
     * onCurrencySelected replaces it with the market's own list.
     */
    private ArrayList<String> priceTypes;
    String currencyName;
    private String fiatCurrency;
    double filledTotal;
    /**
     * Entry chosen in the leverage spinner, sent along with every placeOrder call.
     */
    private String priceType;
    /**
     * Feature key passed to isFeatureEnabled; that flag decides between the enhanced chart with
     * live order book and the normal chart.
     */
    int sellMode;
    MarketView.MarketViewCallbacks view;
    /**
     * Starts true and becomes false only in resumeTasks; stopTasks sets it to true again, and
     * onViewCreated subscribes only while it is false.
     */
    boolean resumed;
    double leverageRate;

    public SellPresenter(MarketView.MarketViewCallbacks view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        // Every gateway below gets the same main-thread/io scheduler pair, so their callbacks are
        // delivered on the main thread.
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.fiatCurrency = "";
        this.currencyName = "";
        this.price = 0.0D;
        this.total = 0.0D;
        this.orderInProgress = false;
        this.refreshing = false;
        this.units = 0.0D;
        this.maxUnits = 0.0D;
        this.lastUnits = 0.0D;
        this.autoRefresh = false;
        this.lastPrice = 0.0D;
        this.bidPrice = 0.0D;
        this.askPrice = 0.0D;
        this.coin = "BTC";
        this.orderType = "limit";
        this.selectedIndex = -1;
        this.pendingIndex = -1;
        this.savedIndex = -1;
        // Both formats use the US locale, so '.' is the decimal separator and there is no
        // grouping, which matches what Double.parseDouble accepts.
        this.priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.decimals = 0;
        this.otherDecimals = 0;
        this.priceType = "NONE";
        this.filledTotal = 0.0;
        this.sellMode = 4;
        this.resumed = true;
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.orderManager = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.userSession = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.orderService = new TradingServiceImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.tickerRepository = new PriceRepository(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.coinNames = new ArrayList();
        String[] codes;
        // Copies the base-coin codes one by one into coinNames.
        int count = (codes = CurrencyCodes.currencyCodes).length;

        int index;
        for(index = 0; index < count; ++index) {
            String val = codes[index];
            this.coinNames.add(val);
        }

        this.coinEntries = new ArrayList();
        this.defaultPercent = "30";
        this.percentOptions = new ArrayList();
        this.percentOptions.add("100%");
        this.percentOptions.add("50%");
        this.percentOptions.add("25%");
        this.percentOptions.add("10%");
        this.percentOptions.add("5%");
        this.unitOptions = new ArrayList();
        // The same codes array is reused to copy the order-type labels.
        count = (codes = OrderTypeConstants.orderTypeLabels).length;

        for(index = 0; index < count; ++index) {
            String val = codes[index];
            this.unitOptions.add(val);
        }

        this.priceTypes = new ArrayList();
        this.priceTypes.add("NONE");
        this.priceFormat.setRoundingMode(RoundingMode.DOWN);
        // setPrice reads this back, so no grouping and up to eight decimals.
        this.priceFormat.applyPattern("0.########");
        this.amountFormat.setRoundingMode(RoundingMode.DOWN);
        // At least two decimals and at most eight, rounded down: 1.5 prints as "1.50" and
        // 0.123456789 as "0.12345678".
        this.amountFormat.applyPattern("0.00######");
        this.recentFills = new ArrayList();
    }

    /**
     * When the sellMode feature is enabled, it shows and sets up the enhanced chart and the
     * order-book chart; otherwise it shows and sets up the normal chart.
     */
    final void updateActionButtons() {
        if (!this.userSession.isFeatureEnabled(this.sellMode)) {
            this.view.showNormalChartView();
            this.view.hideEnhancedChartView();
            this.view.setupChart();
        } else {
            this.view.hideNormalChart();
            this.view.showEnhancedChartView();
            this.view.setupEnhancedChart();
            this.view.setupOrderBookChart();
        }
    }

    /**
     * Shows the club icon when the session reports cancel enabled, and hides it otherwise.
     */
    private void updateCancelView() {
        if (this.userSession.isCancelEnabled()) {
            this.view.showClubIcon();
        } else {
            this.view.hideClubIcon();
        }

    }

    /**
     * Shows the custom icon with the session's address text when one exists, and hides the icon
     * otherwise.
     */
    private void updateAddressView() {
        if (this.userSession.hasAddress()) {
            String cuurency = this.userSession.getAddress();
            this.view.showCustomIconLoading(cuurency);
        } else {
            this.view.hideCustomIcon();
        }

    }

    /**
     * Finds coin in coinNames, ignoring case. When it is missing, the loop ends with index equal
     * to the list size and falls back to 0; for example, with [BTC, ETH] and coin "usd" the index
     * reaches 2 and becomes 0.
     */
    private void selectCoinIndex() {
        int index = 0;
        Iterator iterator = this.coinNames.iterator();

        while(iterator.hasNext()) {
            String item = (String)iterator.next();
            if (item.equalsIgnoreCase(this.coin)) {
                break;
            }

            ++index;
        }

        if (index >= this.coinNames.size()) {
            index = 0;
        }

        this.view.setupMarketSpinner(this.coinNames, index);
    }

    /**
     * Shows or hides the news icon according to the session's ready flag.
     */
    private void updateReadyView() {
        if (this.userSession.isReady()) {
            this.view.showNewsIcon();
        } else {
            this.view.hideNewsIcon();
        }

    }

    /**
     * Shows the session's ticker text as the promoted coin when there is one, and hides it
     * otherwise.
     */
    final void updateTickerView() {
        if (this.userSession.hasTickerText()) {
            String loading = this.userSession.getTickerText();
            this.view.showPromotedCoin(loading);
        } else {
            this.view.hidePromotedCoin();
        }

    }

    /**
     * Rebuilds coinEntries from the markets cached for the base coin, then selects currencyName in
     * the spinner, or -1 when it is not listed.
     */
    final void loadAvailableOrders() {
        this.coinEntries.clear();
        ArrayList<Market> markets = this.orderManager.getMarkets(this.coin);
        if (markets != null && !markets.isEmpty()) {
            try {
                Iterator iterator = markets.iterator();

                while(iterator.hasNext()) {
                    Market item = (Market)iterator.next();
                    this.coinEntries.add(item.getMarketCurrency().toUpperCase());
                }
            } catch (Exception ignored) {
            }

            int index = this.findEntryIndex();
            this.view.setupSelectCoinSpinner(this.coinEntries, index);
        } else {
            // markets not loaded yet, try again shortly
            Handler handler = new Handler();
            handler.postDelayed(new ReloadRunnable(this), 500L);
        }

    }

    /**
     * Clears the selected currency and the busy flag, then sets up the units, order-type and
     * leverage spinners, with the order type at position 0.
     */
    private void resetInputFields() {
        this.currencyName = "";
        this.orderInProgress = false;
        this.view.setupUnitsSpinner(this.percentOptions);
        this.view.setupOrderTypeSpinner(this.unitOptions, 0);
        this.view.showOrderTypeView();
        this.view.setupLeverageSpinner(this.priceTypes, 0);
    }

    /**
     * Clears all amounts and polling, then sets orderInProgress to true, so refreshIfIdle and
     * onCoinSelected are blocked until markRefreshing or resetInputFields clears it.
     */
    final void stopAndWait() {
        this.resetState();
        this.stopPolling();
        this.view.showCoinNotAvailable();
        this.orderInProgress = true;
    }

    /**
     * Shows the loading state of whichever chart updateActionButtons chose, then requests market
     * history for the pair; the same feature flag goes to the callback so it can tell which chart
     * to fill.
     */
    final void submitSellOrder() {
        boolean isMarket = this.userSession.isFeatureEnabled(this.sellMode);
        if (isMarket) {
            this.view.showEnhancedChartLoading();
        } else {
            this.view.showChartLoading();
        }

        this.orderService.loadMarketHistory(this.coin, this.currencyName, this.defaultPercent, new PositionsLoadCallback(this, isMarket));
    }

    final void subscribeOrderUpdates() {
        // Unsubscribes first, so at most one listener is registered with the gateway at a time.
        this.unsubscribeOrderUpdates();
        this.pendingCallback = new OrderBookListener(this);
        this.orderManager.subscribeOrderBook(this.coin, this.currencyName, this.pendingCallback);
    }

    /**
     * Each number is first fixed to 8 decimals with HALF_DOWN and then printed through
     * amountFormat, which rounds down: units 0.5 shows as "0.50". When no order-type branch
     * matches, the dialog gets an empty message.
     */
    private void showConfirmDialog() {
        String curr = this.userSession.getCurrencySymbol(this.coin);
        String p = this.amountFormat.format((new BigDecimal(this.price)).setScale(8, RoundingMode.HALF_DOWN));
        String t = this.amountFormat.format((new BigDecimal(this.total)).setScale(8, RoundingMode.HALF_DOWN));
        String u = this.amountFormat.format((new BigDecimal(this.units)).setScale(8, RoundingMode.HALF_DOWN));
        String resume = " for a total of " + t + curr;
        String msg = "";
        if (this.orderType == "limit") {
            msg = "Do you want to sell " + u + " units of " + this.currencyName + " at " + p + curr + resume + "?";
        } else if (this.orderType == "market") {
            msg = "Do you want to sell " + u + " units of " + this.currencyName + " at best market price" + resume + "(aprox)?";
        } else if (this.orderType == "stop-loss") {
            msg = "Do you want to sell " + u + " units of " + this.currencyName + " once market price is <= than " + p + curr + resume + "?";
        } else if (this.orderType == "take-profit") {
            msg = "Do you want to sell " + u + " units of " + this.currencyName + " once market price is >= than " + p + curr + resume + "?";
        } else if (this.orderType == "settle-position") {
            msg = "Do you want to sell " + u + " units of " + this.currencyName + " at " + p + curr + resume + "?";
        }

        this.view.showAlertDialog(msg);
    }

    private void requestOrderQuote() {
        // The fifth argument is always false here, and the outcome is delivered to TradeCallback.
        this.orderManager.placeOrder(this.coin, this.currencyName, this.units, this.price, false, this.orderType, this.priceType, new TradeCallback(this));
    }

    /**
     * Requests fresh quotes for the current currency; the results go to PriceUpdateCallback.
     */
    final void refreshState() {
        this.refreshCurrency(this.currencyName);
    }

    final void startPolling() {
        this.stopPolling();
        // Calling stopPolling first ensures at most one Timer exists; the task then runs every
        // 3000 ms, starting 3000 ms from now, on the Timer's own background thread.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new RefreshTimerTask(this), 3000L, 3000L);
    }

    private void unsubscribeOrderUpdates() {
        // Hands the listener to fetchMarketStatus and then drops it, so a second call does
        // nothing.
        if (this.pendingCallback != null) {
            this.orderManager.fetchMarketStatus(this.pendingCallback);
            this.pendingCallback = null;
        }

    }

    final void stopPolling() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }

    }

    final void loadOpenOrders() {
        // Requests data for the base coin; the results go to BalanceCallback2.
        this.orderManager.fetchPrice(this.coin, new BalanceCallback2(this));
    }

    /**
     * Finds currencyName in coinEntries, ignoring case, and stores the result in selectedIndex.
     * For example, with [ETH, XRP], "xrp" gives 1 and "LTC" gives -1.
     */
    private int findEntryIndex() {
        int index = 0;
        boolean contained = false;
        Iterator iterator = this.coinEntries.iterator();

        while(iterator.hasNext()) {
            String item = (String)iterator.next();
            if (item.equalsIgnoreCase(this.currencyName)) {
                contained = true;
                break;
            }

            ++index;
        }

        if (index >= this.coinEntries.size() || !contained) {
            index = -1;
        }

        this.selectedIndex = index;
        return index;
    }

    final void showNotFilledMessage() {
        this.view.setSellInfo("Order placed but not filled, price too high, check it at Orders screen", true);
    }

    final void showPartialFillMessage() {
        this.view.setSellInfo("Order partially filled", true);
    }

    /**
     * Clears units, maxUnits and total and empties the input fields; price and currency are kept.
     */
    final void resetAmounts() {
        this.units = 0.0D;
        this.maxUnits = 0.0D;
        this.total = 0.0D;
        this.view.clearInputs();
    }

    /**
     * Resets price, amounts, decimals, selection and leverage, with priceTypes back to just "NONE"
     * and the leverage text set to "CROSS". It leaves coin and currencyName alone, so each caller
     * sets currencyName itself.
     */
    private void resetState() {
        this.price = 0.0D;
        this.total = 0.0D;
        this.units = 0.0D;
        this.price = 0.0D;
        this.maxUnits = 0.0D;
        this.decimals = 0;
        this.otherDecimals = 0;
        this.selectedIndex = -1;
        this.priceType = "NONE";
        this.recentFills.clear();
        this.filledTotal = 0.0D;
        this.priceTypes.clear();
        this.priceTypes.add("NONE");
        this.view.setupLeverageSpinner(this.priceTypes, 0);
        this.view.setLeverageText("CROSS");
        this.view.showDisableView();
        this.view.clearInputs();
        this.view.resetSellView();
        this.view.clearCurrencyIcon();
    }

    /**
     * Does nothing when no activity is attached.
     */
    final void showMessage(String msg) {
        if (this.activity != null) {
            this.activity.showSnackbar(msg);
        }

    }

    /**
     * Marks the order as being created and places it before logging. The "Sell Coin" event always
     * carries the device ID, currency, units and total, and it gets an email attribute only when
     * the session email is non-empty.
     */
    public void sendSellAnalytics() {
        this.view.setSellInfo("Creating order...", false);
        this.requestOrderQuote();
        String email = this.userSession.getEmail();
        boolean hasEmail = false;
        if (email != null && !email.isEmpty()) {
            hasEmail = true;
        }

        // Reads the ANDROID_ID value from Settings.Secure through the application context's
        // content resolver.
        String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        if (hasEmail) {
            Answers.getInstance().logCustom((CustomEvent)((CustomEvent)((CustomEvent)((CustomEvent)((CustomEvent)(new CustomEvent("Sell Coin")).putCustomAttribute("email", email)).putCustomAttribute("userDevice", android_id)).putCustomAttribute("currency", this.currencyName)).putCustomAttribute("amount", this.units)).putCustomAttribute("total", this.total));
        } else {
            Answers.getInstance().logCustom((CustomEvent)((CustomEvent)((CustomEvent)((CustomEvent)(new CustomEvent("Sell Coin")).putCustomAttribute("userDevice", android_id)).putCustomAttribute("currency", this.currencyName)).putCustomAttribute("amount", this.units)).putCustomAttribute("total", this.total));
        }

    }

    /**
     * Logs a share event with the session email, or "" when it is null, then opens the system send
     * chooser with a plain-text message. Unlike showMessage, this needs a non-null activity.
     */
    public void shareApp() {
        String email = this.userSession.getEmail();
        if (email == null) {
            email = "";
        }

        Answers.getInstance().logShare((ShareEvent)(new ShareEvent()).putCustomAttribute("email", email));
        Intent sendIntent = new Intent();
        sendIntent.setAction("android.intent.action.SEND");
        sendIntent.putExtra("android.intent.extra.TEXT", "Increase your profits with ExampleTrader: http://share-link.example/app");
        sendIntent.setType("text/plain");
        this.activity.startActivity(sendIntent);
    }

    public void disconnect() {
        // Disposes both gateways that hold subscriptions; the order gateway is disposed after the
        // session.
        this.userSession.dispose();
        this.orderManager.dispose();
        // Callbacks that check ready drop results arriving after this.
        this.ready = true;
    }

    /**
     * Hides the overlay and keyboard helpers and re-shows the overlay when no currency is chosen
     * or work is still pending, so the user cannot act on a half-loaded screen.
     */
    public void restoreView() {
        this.view.hideDisableView();
        this.view.hideDismissKeyboard();
        this.view.hideKeyboardFromCoinInput();
        this.view.setCoinText(this.currencyName);
        if (this.currencyName == null || this.currencyName.isEmpty() || this.orderInProgress || this.refreshing) {
            this.view.showDisableView();
        }

    }

    public void onLoaded() {
        this.view.showDisableView();
        this.view.showDismissKeyboard();
    }

    public void markRefreshing() {
        // Sets refreshing and clears orderInProgress, then requests quotes for the current
        // currency; the results go to MarketUpdateCallback.
        this.view.showProgressLoadCoin();
        this.refreshing = true;
        this.orderInProgress = false;
        this.loadSettings(this.currencyName);
    }

    /**
     * Logs a "News Section" event, with the email only when it is non-empty, before navigating to
     * the news screen.
     */
    public void openNews() {
        String email = this.userSession.getEmail();
        boolean hasEmail = false;
        if (email != null && !email.isEmpty()) {
            hasEmail = true;
        }

        String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        if (hasEmail) {
            Answers.getInstance().logCustom((CustomEvent)((CustomEvent)(new CustomEvent("News Section")).putCustomAttribute("email", email)).putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent)(new CustomEvent("News Section")).putCustomAttribute("userDevice", android_id));
        }

        Navigator.openNews(this.activity);
    }

    public void openSettings() {
        this.view.hideUpdateLeverageView();
    }

    /**
     * Navigates first and logs afterwards; the email here comes from SessionManager rather than
     * from userSession.
     */
    public void openClub() {
        Navigator.openClub(this.activity);
        String email = SessionManager.instance(this.context).getUserEmail();
        boolean hasEmail = false;
        if (email != null && !email.isEmpty()) {
            hasEmail = true;
        }

        String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), "android_id");
        if (hasEmail) {
            Answers.getInstance().logCustom((CustomEvent)((CustomEvent)(new CustomEvent("Club icon pressed")).putCustomAttribute("email", email)).putCustomAttribute("userDevice", android_id));
        } else {
            Answers.getInstance().logCustom((CustomEvent)(new CustomEvent("Club icon pressed")).putCustomAttribute("userDevice", android_id));
        }

    }

    /**
     * Sets resumed and releases the subscription and the polling timer that resumeTasks starts.
     */
    public void stopTasks() {
        this.resumed = true;
        if (this.userSession.isFeatureEnabled(this.sellMode)) {
            this.unsubscribeOrderUpdates();
        }

        if (this.autoRefresh) {
            this.stopPolling();
        }

    }

    /**
     * Refreshes the address, cancel and ready icons from the current session flags.
     */
    public void refreshAll() {
        this.updateAddressView();
        this.updateCancelView();
        this.updateReadyView();
    }

    /**
     * Of the enhanced chart, order book and open trades, this shows only the open trades;
     * hideLoading shows only the order book and showDetails only the chart.
     */
    public void showLoading() {
        this.view.hideEnhancedChartContainer();
        this.view.hideEnhancedOrderbook();
        this.view.showEnhancedOpenTrades();
    }

    /**
     * Picks the explanatory string resource for the current order type; with no match, the info
     * text is empty.
     */
    public void updateOrderTypeInfo() {
        String info = "";
        if (this.orderType == "limit") {
            info = this.context.getString(R.string.order_type_sell_limit_info);
        } else if (this.orderType == "market") {
            info = this.context.getString(R.string.order_type_sell_market_info);
        } else if (this.orderType == "stop-loss") {
            info = this.context.getString(R.string.order_type_sell_stop_loss_info);
        } else if (this.orderType == "take-profit") {
            info = this.context.getString(R.string.order_type_sell_take_profit_info);
        } else if (this.orderType == "settle-position") {
            info = this.context.getString(R.string.order_type_sell_settle_position_info);
        }

        this.view.showOrderTypeInfo(info);
    }

    public void hideLoading() {
        this.view.hideEnhancedChartContainer();
        this.view.showEnhancedOrderbook();
        this.view.hideEnhancedOpenTrades();
    }

    /**
     * Switches the activity to its trading-orders view when an activity is attached.
     */
    public void refreshActivity() {
        if (this.activity != null) {
            this.activity.showTradingOrders();
        }

    }

    /**
     * Same release as stopTasks, but resumed keeps its value, so after pauseTasks a later
     * onViewCreated can subscribe again, while after stopTasks it cannot.
     */
    public void pauseTasks() {
        if (this.autoRefresh) {
            this.stopPolling();
        }

        if (this.userSession.isFeatureEnabled(this.sellMode)) {
            this.unsubscribeOrderUpdates();
        }

    }

    /**
     * Sets resumed to false and starts the work that stopTasks and pauseTasks release. Open
     * orders always load, but the order book loads only when a currency is selected.
     */
    public void resumeTasks() {
        this.resumed = false;
        this.loadOpenOrders();
        if (this.currencyName != null && !this.currencyName.isEmpty()) {
            this.loadOrderHistory(this.currencyName);
        }

        boolean isMarket = this.userSession.isFeatureEnabled(this.sellMode);
        if (this.currencyName != null && !this.currencyName.isEmpty() && isMarket) {
            this.subscribeOrderUpdates();
        }

        if (this.autoRefresh) {
            this.startPolling();
        }

    }

    /**
     * Refreshes only when stopAndWait has not marked the screen as unavailable.
     */
    public void refreshIfIdle() {
        if (!this.orderInProgress) {
            this.markRefreshing();
        }

    }

    public void onViewCreated() {
        // Selects the base coin in its spinner, then schedules ReloadRunnable2 2000 ms later.
        this.selectCoinIndex();
        Handler mHandler = new Handler();
        mHandler.postDelayed(new ReloadRunnable2(this), 2000L);
        // The initial loads, polling and subscription run here only when the view reports it is
        // not visible to the user.
        if (!this.view.isVisibleToUser()) {
            this.loadOpenOrders();
            if (this.currencyName != null && !this.currencyName.isEmpty()) {
                this.loadOrderHistory(this.currencyName);
            }

            if (this.autoRefresh) {
                this.startPolling();
            }

            boolean isMarket = this.userSession.isFeatureEnabled(this.sellMode);
            // resumed starts true, so this subscribes only after resumeTasks has set it to false.
            if (this.currencyName != null && !this.currencyName.isEmpty() && isMarket && !this.resumed) {
                this.subscribeOrderUpdates();
            }
        }

    }

    /**
     * Checks run in order: trading blocked, then units set, then price set. A "market" order skips
     * the price check because its price comes from the bid.
     */
    public void onSellClicked() {
        if (this.userSession.isTradingBlocked()) {
            this.view.showTradingBlocked();
        } else if (this.units == 0.0D) {
            this.view.showAttentionMessage("Units must be set before sell");
        } else if (this.price == 0.0D && this.orderType != "market") {
            this.view.showAttentionMessage("Price must be set before sell");
        } else {
            this.showConfirmDialog();
        }

    }

    /**
     * The parameter is the currency to sell and this.coin is the base; the quotes are delivered to
     * MarketUpdateCallback.
     */
    private void loadSettings(String coin) {
        this.orderManager.fetchQuotes(this.coin, coin, true, new MarketUpdateCallback(this));
    }

    /**
     * Opens the market screen for the chosen currency only when one is set and the screen is not
     * blocked; otherwise it shows a warning.
     */
    public void onCoinSelected() {
        if (this.currencyName != null && !this.currencyName.isEmpty() && !this.orderInProgress) {
            Navigator.openMarket(this.activity, this.currencyName, this.coin);
        } else {
            this.view.showSelectCoinWarning();
        }

    }

    /**
     * Requests balances for the base coin with the flag false; the results go to
     * VirtualPlaceCallback.
     */
    public void loadBalance() {
        this.orderManager.fetchBalances(this.coin, false, new VirtualPlaceCallback(this));
    }

    /**
     * Loads the base coin and fiat from the session, and adds listeners when the session or ticker
     * is not loaded yet. Inputs and chart choice are set up right away from the current flags.
     */
    public void initialize() {
        this.view.showNormalMarket();
        this.coin = this.userSession.getBaseCoin();
        this.fiatCurrency = this.userSession.getFiatCurrency();
        if (!this.userSession.isLoaded()) {
            this.userSession.addListener(new SessionListener(this));
        }

        this.resetInputFields();
        this.updateActionButtons();
        if (this.userSession.isTickerLoaded()) {
            this.updateTickerView();
        } else {
            this.userSession.addListener(new InitListener(this));
        }

        this.view.showUnitsSpinner();
    }

    /**
     * Requests data for the given code; the results go to PriceListener.
     */
    final void loadOrderHistory(String code) {
        this.orderManager.fetchPrice(code, new PriceListener(this));
    }

    public void showDetails() {
        this.view.showEnhancedChartContainer();
        this.view.hideEnhancedOrderbook();
        this.view.hideEnhancedOpenTrades();
    }

    /**
     * Sets units to a percentage of maxUnits: with maxUnits 2.0 and "25%", units becomes 0.5. The
     * total is price × units × 0.9974, so price 100 gives 49.87; with no price the total is 0 and
     * the units are not shown.
     */
    public void onCoinDetailsRequested(int position) {
        String ptext = (String)this.percentOptions.get(position);
        ptext = ptext.replace("%", "");
        double percent = Double.valueOf(ptext);
        this.units = this.maxUnits * percent / 100.0D;

        try {
            // round the units down to the market's number of decimals
            int decimals = this.orderManager.getUnitDecimals(this.coin, this.currencyName, this.bidPrice);
            String decimalPart = "";

            int i;
            // Builds one '#' per decimal: 3 decimals give "#.###", and 0 decimals give "#", which
            // drops the fraction entirely.
            for(i = 0; i < decimals; ++i) {
                decimalPart = decimalPart + "#";
            }

            if (!decimalPart.isEmpty()) {
                decimalPart = "." + decimalPart;
            }

            String pattern = "#" + decimalPart;
            // Fixing the scale to 8 first keeps double noise out of the printed digits, and the
            // DOWN format then truncates: 0.123456 with 3 decimals becomes "0.123".
            BigDecimal uNow = (new BigDecimal(this.units)).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat priceAmountFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            priceAmountFormat.setRoundingMode(RoundingMode.DOWN);
            priceAmountFormat.applyPattern(pattern);
            String us = priceAmountFormat.format(uNow);
            this.units = Double.valueOf(us);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (this.price > 0.0D) {
            this.view.setUnitsValue(this.units);
            this.total = this.price * this.units * 0.9974D;
        } else {
            this.total = 0.0D;
        }

        this.view.setTotalValue(this.total);
    }

    public void openCoinChart() {
        String selected = this.userSession.getSelectedPair();
        Navigator.openChart(this.activity, selected);
    }

    public boolean isOrderPending() {
        return this.userSession.isCancelEnabled();
    }

    public void openBtcMarket() {
        Navigator.openMarket(this.activity, "BTC", "USD");
    }

    /**
     * Shows the leverage loading state and forwards the given value with the pair; the callback
     * receives the same value.
     */
    public void requestAddress(String address) {
        this.view.showUpdateLeverageLoading();
        this.tickerRepository.fetchAddress(address, this.coin, this.currencyName, new BuyOrderCallback(this, address));
    }

    public void onCoinNameEntered(String address) {
        this.setCoinName(address);
    }

    public void onAddressRequested(String address) {
        this.requestAddress(address);
    }

    /**
     * Same quote request as loadSettings, but the results go to PriceUpdateCallback.
     */
    private void refreshCurrency(String quantity) {
        this.orderManager.fetchQuotes(this.coin, quantity, true, new PriceUpdateCallback(this));
    }

    /**
     * On a fill with a positive price, it refreshes quotes, shows the price with 8 decimals and
     * the quantity with 4 (0.00012 and 3.5 print as "0.00012000" and "3.5000"), reloads both lists
     * and clears amounts. Anything else triggers a balance fetch instead.
     */
    public void onOrderFilled(MarketInfo result) {
        if (result != null && result.isFilled() && result.getPrice() > 0.0D) {
            this.refreshState();
            String msg = "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f";
            String price = String.format(LocaleConstants.usLocale, "%.8f", result.getPrice());
            msg = String.format(LocaleConstants.usLocale, msg, price, result.getQuantity());
            this.view.setSellInfo(msg, false);
            this.loadOrderHistory(this.currencyName);
            this.loadOpenOrders();
            this.resetAmounts();
        } else {
            this.orderManager.fetchBalances(this.coin, false, new VirtualOrderFilledCallback(this));
        }

    }

    /**
     * Positions beyond the end of priceTypes are ignored, and priceType keeps its old value.
     */
    public void onPriceTypeSelected(int position) {
        if (this.priceTypes != null && this.priceTypes.size() > position) {
            this.priceType = (String)this.priceTypes.get(position);
        }

    }

    /**
     * Picking the current base coin again does nothing. Otherwise the new coin is saved to the
     * session and everything is reset. currencyName is cleared before loadAvailableOrders, so the
     * rebuilt spinner gets index -1.
     */
    public void onBaseCoinSelected(int position) {
        String item = (String)this.coinNames.get(position);
        if (!item.equalsIgnoreCase(this.coin)) {
            this.coin = item;
            this.userSession.setBaseCoin(this.coin);
            this.resetAmounts();
            this.resetState();
            this.stopPolling();
            this.loadOpenOrders();
            this.currencyName = "";
            this.loadAvailableOrders();
            this.view.setCoinText("");
        }
    }

    /**
     * The position indexes orderTypeCodes, and choosing the current type does nothing. Limit,
     * stop-loss and take-profit unlock the price field; settle-position locks it but keeps the
     * bid/ask shortcuts.
     */
    public void onOrderTypeSelected(int position) {
        String option = OrderTypeConstants.orderTypeCodes[position];
        if (!option.equalsIgnoreCase(this.orderType)) {
            this.orderType = option;
            if (this.orderType.equalsIgnoreCase("limit")) {
                this.view.hideDisablePriceView();
                this.view.enableLastBidAskClicks();
            } else if (this.orderType.equalsIgnoreCase("market")) {
                this.view.showDisablePriceView();
                // The bid is formatted through priceFormat so that setPrice can parse it back.
                String pr = this.priceFormat.format(this.bidPrice);
                this.view.setPriceValue(this.bidPrice);
                // The market price is taken from bidPrice and sent through onPriceChanged, so it
                // is snapped and rounded like a typed price and the total is recomputed.
                this.setPrice(pr);
                this.view.disableLastBidAskClicks();
            } else if (this.orderType.equalsIgnoreCase("stop-loss")) {
                this.view.hideDisablePriceView();
                this.view.enableLastBidAskClicks();
            } else if (this.orderType.equalsIgnoreCase("take-profit")) {
                this.view.hideDisablePriceView();
                this.view.enableLastBidAskClicks();
            } else if (this.orderType.equalsIgnoreCase("settle-position")) {
                this.view.showDisablePriceView();
                this.view.enableLastBidAskClicks();
            }
        }

    }

    /**
     * Null text is ignored, and text that does not parse counts as 0 units. The units are rounded
     * down like the percentage path, and the total stays 0 while no price is set.
     */
    public void onUnitsChanged(String unitsText) {
        if (unitsText != null) {
            double u = 0.0D;

            try {
                u = Double.parseDouble(unitsText);
            } catch (NumberFormatException ignored) {
            }

            this.units = u;

            try {
                int decimals = this.orderManager.getUnitDecimals(this.coin, this.currencyName, this.bidPrice);
                String decimalPart = "";

                int i;
                for(i = 0; i < decimals; ++i) {
                    decimalPart = decimalPart + "#";
                }

                if (!decimalPart.isEmpty()) {
                    decimalPart = "." + decimalPart;
                }

                String pattern = "#" + decimalPart;
                BigDecimal uNow = (new BigDecimal(this.units)).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat priceAmountFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                priceAmountFormat.setRoundingMode(RoundingMode.DOWN);
                priceAmountFormat.applyPattern(pattern);
                String us = priceAmountFormat.format(uNow);
                this.units = Double.valueOf(us);
                this.view.setUnitsValue(this.units);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (this.price > 0.0D) {
                this.view.setUnitsValue(this.units);
                this.total = this.price * this.units * 0.9974D;
            } else {
                this.total = 0.0D;
            }

            this.view.setTotalValue(this.total);
        }

    }

    /**
     * The three values go, in order, to the last, bid and ask displays, all shown with decimals
     * digits.
     */
    final void showPriceLevels(double lowest, double previous, double lastToNow) {
        this.view.setLastPriceAnimated(lowest, this.decimals, true);
        this.view.setBidAnimated(previous, this.decimals, true);
        this.view.setAskAnimated(lastToNow, this.decimals, true);
    }

    /**
     * An empty name clears the currency and returns before hiding the keyboard. "BTC" on a BTC
     * base only warns, and a new name resubscribes, resets and refreshes. The same name re-enables
     * the view unless it is blocked, and null only hides the keyboard.
     */
    public void setCoinName(String addressTransaction) {
        if (addressTransaction != null && addressTransaction.isEmpty()) {
            this.stopPolling();
            this.resetState();
            this.currencyName = "";
            this.selectedIndex = -1;
            return;
        } else if (addressTransaction != null) {
            if (addressTransaction.equalsIgnoreCase("BTC") && this.coin.equalsIgnoreCase("BTC")) {
                this.view.showBtcOnlyUsdtWarning();
            } else if (!addressTransaction.equalsIgnoreCase(this.currencyName)) {
                this.currencyName = addressTransaction;
                this.findEntryIndex();
                if (this.userSession.isFeatureEnabled(this.sellMode)) {
                    this.unsubscribeOrderUpdates();
                }

                this.resetState();
                this.markRefreshing();
            } else if (addressTransaction.isEmpty()) {
                this.stopAndWait();
            } else if (!this.orderInProgress) {
                this.view.hideDisableView();
            }
        }

        this.view.hideDismissKeyboard();
    }

    /**
     * Unparseable text becomes 0. The total is always recomputed here, even with a zero price, in
     * which case it is 0.
     */
    public void setPrice(String price) {
        if (price != null) {
            double p = 0.0D;

            try {
                p = Double.parseDouble(price);
            } catch (NumberFormatException ignored) {
            }

            this.price = p;

            try {
                // snap the price down to a multiple of the market's price step
                int step = this.orderManager.getPriceStep(this.coin, this.currencyName, this.price);
                if (step > 0) {
                    // Truncates to a multiple of an integer step: price 123.7 with step 5 gives
                    // (int)24.74 = 24, so 120.
                    this.price = (double)((int)(this.price / (double)step) * step);
                }

                int decimals = this.orderManager.getPriceDecimals(this.coin, this.currencyName, this.price);
                String decimalPart = "";

                int i;
                for(i = 0; i < decimals; ++i) {
                    decimalPart = decimalPart + "#";
                }

                if (!decimalPart.isEmpty()) {
                    decimalPart = "." + decimalPart;
                }

                String pattern = "#" + decimalPart;
                // Then the price is rounded down to the market's decimals: with 1 decimal, 0.56
                // becomes "0.5".
                BigDecimal pNow = (new BigDecimal(this.price)).setScale(8, RoundingMode.HALF_DOWN);
                DecimalFormat priceAmountFormat = (DecimalFormat)NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                priceAmountFormat.setRoundingMode(RoundingMode.DOWN);
                priceAmountFormat.applyPattern(pattern);
                String us = priceAmountFormat.format(pNow);
                this.price = Double.valueOf(us);
                this.view.setPriceValue(this.price);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            this.total = this.price * this.units * 0.9974D;
            this.view.setTotalValue(this.total);
        }

    }

    public void onCurrencySelected(int position) {
        // Out-of-range positions and the row that is already selected are ignored.
        if (this.coinEntries != null && this.coinEntries.size() > position && position != this.selectedIndex) {
            String entry = (String)this.coinEntries.get(position);
            // setCoinName may reset state, including selectedIndex, so the position is stored only
            // after it returns.
            this.setCoinName(entry);
            this.selectedIndex = position;
            this.view.setCoinText(entry);
            // This removes the "NONE" entry that resetState put back, so when the gateway returns
            // null the leverage spinner is left empty.
            this.priceTypes.clear();
            ArrayList<String> priceTypes = this.orderManager.getPriceTypes(this.coin, this.currencyName, true);
            if (priceTypes != null) {
                this.priceTypes.addAll(priceTypes);
            }

            this.view.setupLeverageSpinner(this.priceTypes, 0);
        }
    }

}
