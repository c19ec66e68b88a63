/*
 * Turns what the user types or picks on the buy form into a buy request. Price, units and total
 * stay linked by total = price * units * 1.0026, and price and units are each truncated to the
 * step and decimal count that orderBookService gives for the market. Account and feature flags
 * from settings decide which layouts and panels the view shows. Picking a base currency rebuilds
 * symbolList, and picking a market resets the form and loads that market's details. onBuyClicked
 * validates the form and asks for confirmation, and onDialogButtonClicked sends the order; the
 * lifecycle calls start and stop the order book listener and the refresh timer.
 */
package app.trading.order.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import app.billing.callback.PurchaseFlowCallback;
import app.billing.orders.sync.SessionManager;
import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;
import app.trade.views.OrdersView;
import app.trading.model2.Market;
import app.trading.model2.MarketStatus;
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
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * Presenter for the buy form. It keeps price, units and total in step with each other, drives the
 * view through OrdersViewCallbacks, and ties the order book listener and refresh timer to start,
 * pause, resume and stop.
 */
public class BuyOrderPresenter extends ProviderBase implements OrdersView {

    /**
     * Receives every UI update. updateSubmitButton is the only method that checks it for null;
     * every other method calls it directly.
     */
    OrdersView.OrdersViewCallbacks view;
    protected Context context;
    /**
     * Used for snackbars, navigation, sharing and the billing clients. Only showMessage and
     * refreshActivity do nothing when it is null.
     */
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;

    /**
     * Only refreshPanel uses it, to load trades for the current base and symbol.
     */
    TradingServiceImpl orderCreator;
    /**
     * Used only by onPriceEntered, which passes it the raw text to request a fee.
     */
    private PriceRepository orderPlacer;
    /**
     * Supplies markets, quotes, order book listeners and the per-market price steps and decimal
     * counts that trim price and units. It also submits the buy order and is disposed in
     * onDestroy.
     */
    TradeGateway orderBookService;

    /**
     * Source of the account and feature flags that choose which views are shown. It is released in
     * onDestroy.
     */
    BillingBridge settings;

    /**
     * Base currencies in picker order. Both showBaseCurrencies and onMarketSelected index into it,
     * so its order must match what the picker shows.
     */
    private ArrayList<String> coinList;
    /**
     * Upper-cased market currencies for the current base, rebuilt by loadSymbols.
     * onLeverageSelected indexes into it with the picker position.
     */
    private ArrayList<String> symbolList;
    /**
     * Passed unchanged to loadTrades by refreshPanel.
     */
    String amountText;

    private ArrayList<String> percentOptions;
    private ArrayList<String> orderTypeLabels;
    /**
     * Options of the time-in-force picker. onQuantitySelected copies the chosen entry into
     * timeInForce, so the list and the picker must hold the same entries in the same order.
     */
    private ArrayList<String> openOrderIds;

    private String exchange = "";
    String symbol = "";
    /**
     * price, units and total are linked by total = price * units * 1.0026. A new price or new
     * units recompute total, and a new total recomputes units, so all three must change through
     * those handlers to stay consistent.
     */
    double price = 0;
    private double total = 0;
    /**
     * Set by restart and cleared by loadSymbolDetails. While it is true, restoreView disables the
     * form, refreshIfIdle loads nothing, and openMarketDetails shows the stop view instead of
     * opening charts.
     */
    boolean orderPending = false;
    /**
     * Set by loadSymbolDetails. Once it is true, restoreView disables the form whatever the
     * symbol.
     */
    boolean detailsLoaded = false;
    private double units = 0;
    double previousUnits = 0;
    /**
     * The capital that onSpinnerItemSelected takes a percentage of. While it is 0, every
     * percentage gives a total of 0.
     */
    double availableBalance = 0;
    /**
     * Decides whether reloadSymbol, onResume, onPaused and cancelTimers start or stop the refresh
     * timer.
     */
    boolean autoRefresh = false;
    double lastPrice = 0;
    /**
     * Market orders take this as their price in onOrderTypeSelected. All unit decimal lookups are
     * keyed on it rather than on price.
     */
    double bidPrice = 0;

    double askPrice = 0;

    /**
     * Quote currency for every request. onStart replaces this default with the stored one, and
     * onMarketSelected changes it.
     */
    String baseCurrency = "BTC";
    /**
     * Set from OrderTypeConstants.orderTypeCodes by onOrderTypeSelected. It chooses the
     * confirmation text and the info text, and it decides whether a price is required before
     * buying.
     */
    String orderType = "limit";
    /**
     * -1 means no market is selected. onLeverageSelected ignores a pick equal to this index, so it
     * must be kept in step with the picker.
     */
    private int selectedSymbolIndex = -1;
    private int typeIndex = -1;
    private int exchangeIndex = -1;

    DecimalFormat unitsFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);

    static int DEFAULT_DEPTH = 20;
    /**
     * Row that updateSummary writes into. resetOrderState sets it back to 0.
     */
    int rowIndex = 0;
    int tabIndex = 0;
    /**
     * Sent with the order by placeOrder. It starts as "NONE", matching the first picker option.
     */
    private String timeInForce = "NONE";
    double pendingAmount = 0;
    private ArrayList<String> pendingItems;
    /**
     * Null whenever no timer is running. startRefreshTimer and stopRefreshTimer keep at most one
     * alive.
     */
    private Timer refreshTimer;
    /**
     * Non-null while an order book subscription is registered. stopOrderBookUpdates both removes
     * it and nulls it, so a second call does nothing.
     */
    private KrakenClient.OrderBookListener orderBookListener;

    /**
     * Level passed to settings.isDepthEnabled to choose the enhanced layout and to decide whether
     * the order book is subscribed. updateSubmitButton checks level 3 instead.
     */
    int depthLevel = 4;
    boolean sessionPaused = false;
    double leverage = 0;


    /**
     * Every helper gets the same main-thread and io scheduler pair as the base class, so results
     * arrive on the main thread. Nothing is loaded here; onStart fills the form.
     */
    public BuyOrderPresenter(OrdersView.OrdersViewCallbacks view, Context context, MainRDActivity activity, android.support.v4.app.Fragment fragmentManager) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.orderBookService = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.settings = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);

        orderCreator = new TradingServiceImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        orderPlacer = new PriceRepository(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);

        coinList = new ArrayList<>();
        // The picker shows coins in this order, and onMarketSelected indexes into coinList
        // directly.
        for (String coin : CurrencyCodes.currencyCodes)
            coinList.add(coin);

        symbolList = new ArrayList<>();

        amountText = "30";
        percentOptions = new ArrayList<>();
        percentOptions.add("100%");
        percentOptions.add("50%");
        percentOptions.add("25%");
        percentOptions.add("10%");
        percentOptions.add("5%");

        orderTypeLabels = new ArrayList<>();
        for (String label : OrderTypeConstants.orderTypeLabels) {
            orderTypeLabels.add(label);
        }

        openOrderIds = new ArrayList<>();
        // "NONE" is the default time-in-force option and matches the initial timeInForce.
        openOrderIds.add("NONE");

        // DOWN rounding makes formatting truncate toward zero, so a positive value is never shown
        // larger than computed.
        unitsFormat.setRoundingMode(RoundingMode.DOWN);
        // onPriceChanged reads this back, so no grouping and up to eight decimals.
        unitsFormat.applyPattern("0.########");
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        // Shows at least two and at most eight decimals, truncated: 0.5 shows as "0.50" and
        // 0.123456789 as "0.12345678".
        priceFormat.applyPattern("0.00######");

        pendingItems = new ArrayList<>();
    }

    /**
     * Chooses between two layouts by the same depth flag that gates the order book subscription
     * elsewhere. onStart calls it after initForm.
     */
    final void updateMainButtons() {
        boolean isEnabled = settings.isDepthEnabled(depthLevel);
        if (isEnabled) {
            view.hideCancelDialog();
            view.showEnhancedChartView();
            view.hideTitle();
            view.showTakeProfit();
        } else {
            view.hideList();
            view.hideEmptyState();
            view.setupChart();
        }
    }

    private void updateOrderFlowSection() {
        boolean orderFlowEnabled = settings.isOrderFlowEnabled();
        if (orderFlowEnabled) {
            view.enableButtons();
        } else {
            view.showPositions();
        }
    }

    private void updateWarning() {

        boolean flagF = settings.isPurchaseFlagF();
        if (flagF) {
            String self = settings.getWarningMessage();
            view.showWarning(self);
        } else {
            view.hideStatus();
        }
    }

    private void showBaseCurrencies() {
        // The search ignores case, so "btc" matches "BTC". When nothing matches, the loop leaves
        // selectedIndex equal to coinList.size(), for example 5 in a five-coin list.
        int selectedIndex = 0;
        for (String coinItem : coinList) {
            if (coinItem.equalsIgnoreCase(baseCurrency))
                break;
            else
                selectedIndex++;
        }

        // Falls back to the first coin when baseCurrency is not in coinList.
        if (selectedIndex >= coinList.size())
            selectedIndex = 0;

        view.showMarkets(coinList, selectedIndex);
    }

    private void updateEditSection() {
        boolean flagE = settings.isEditable();
        if (flagE) {
            view.hideEditDialog();
        } else {
            view.hideBuy();
        }
    }

    /**
     * onStart calls this directly only when purchase flag E is set. Otherwise onStart registers
     * ConfirmDialogListener instead.
     */
    final void refreshPriceView() {
        if (settings.hasNotice()) {
            String notice = settings.getNotice();
            view.showErrorText(notice);
        } else {
            view.hideRetry();
        }
    }

    /**
     * Only onStart calls this. Clients are connected in the order D, B, C.
     */
    private void connectBillingClients() {
        boolean statusPremium = settings.isAccountReady();
        if (!statusPremium)
            return;

        boolean flagH = settings.isPurchaseFlagH();
        // Runs only for ready accounts with flag H set. No callback is passed, so purchase results
        // are not reported here.
        if (flagH) {
            settings.connectClientD((Activity) activity, (PurchaseFlowCallback) null);
            settings.connectClientB((Activity) activity, (PurchaseFlowCallback) null);
            settings.connectClientC((Activity) activity, (PurchaseFlowCallback) null);
        }
    }

    /**
     * Clears the derived amounts but keeps price, the symbol and the pickers. After a filled
     * order, this leaves the market ready for another buy.
     */
    final void resetAmounts() {
        units = 0;
        previousUnits = 0;
        total = 0;

        view.hideSell();
    }

    /**
     * Clears the whole form, including price and the selected market index, but not symbol or
     * baseCurrency. Callers that change the market set symbol themselves, before or after this
     * call.
     */
    private void resetOrderState() {
        price = 0;
        total = 0;
        units = 0;
        price = 0;
        previousUnits = 0;
        rowIndex = 0;
        tabIndex = 0;
        selectedSymbolIndex = -1;
        timeInForce = "NONE";
        pendingItems.clear();
        pendingAmount = 0;

        openOrderIds.clear();
        openOrderIds.add("NONE");
        // Puts the time-in-force picker back to the single "NONE" option.
        view.setOptionsAt(openOrderIds, 0);

        view.setLabel("CROSS");
        view.showDisableView();
        view.hideSell();
        view.resetBuyInfo();
        view.clearCurrency();
    }

    /**
     * Called only through refreshOrderBook, with the current symbol. TickerListener receives the
     * quotes.
     */
    private void loadTicker(String symbol) {

        orderBookService.fetchQuotes(baseCurrency, symbol, true, new TickerListener(this));
    }

    final void loadSymbols() {
        symbolList.clear();
        ArrayList<Market> holdings = orderBookService.getHoldings(baseCurrency);
        // symbolList is already cleared and showItems is not called, so the picker keeps its
        // previous items until a retry finds markets.
        if (holdings == null || holdings.isEmpty()) {
            // markets not available yet, try again shortly
            new Handler().postDelayed(new ActionRunnable(this), 500);
            return;
        }

        // A market that throws while mapping ends the loop, but the symbols added so far are still
        // shown.
        try {
            for (Market market : holdings) {
                // Upper-casing keeps the picker labels consistent. findSymbolIndex compares
                // case-insensitively anyway.
                String currency = market.getMarketCurrency().toUpperCase();
                symbolList.add(currency);
            }
        } catch (Exception e) {
        }

        // Runs after the list is complete, so the picker selection and selectedSymbolIndex both
        // refer to the new list.
        int index = findSymbolIndex();
        view.showGroups(symbolList, index);
    }

    /**
     * Refreshes everything for the current base and symbol, much like onResume. It also shows the
     * base picker and posts PlaceOrderTask, and unlike onResume it still honours sessionPaused and
     * view.isBusy().
     */
    public void reloadSymbol() {
        showBaseCurrencies();

        new Handler().postDelayed(new PlaceOrderTask(this), 2000);

        updateSubmitButton();

        // The fetches and subscriptions below run only when view.isBusy() returns false.
        // PlaceOrderTask runs 2 s later either way.
        if (!view.isBusy()) {
            subscribeTicker();

            if (symbol != null && !symbol.isEmpty())
                loadOrderHistory(symbol);

            if (autoRefresh)
                startRefreshTimer();

            boolean isEnabled = settings.isDepthEnabled(depthLevel);
            if (symbol != null && !symbol.isEmpty() && isEnabled && !sessionPaused)
                subscribeOrderBook();
        }
    }

    /**
     * Requests the price for the whole base currency, not for one market; MarketValueCallback gets
     * the result. Runs on start-up paths, after a base change and after a filled order.
     */
    final void subscribeTicker() {

        orderBookService.fetchPrice(baseCurrency, new MarketValueCallback(this));
    }

    /**
     * Example: with symbolList [ETH, LTC], symbol "ltc" gives 1. Symbol "XRP" leaves index at 2
     * with no match, so the result is -1.
     */
    private int findSymbolIndex() {
        int index = 0;
        boolean aSelected = false;
        for (String coinItem : symbolList) {
            if (coinItem.equalsIgnoreCase(symbol)) {
                aSelected = true;
                break;
            } else
                index++;
        }

        // -1 means the current symbol isn't in the list. The result is also stored as
        // selectedSymbolIndex.
        if (index >= symbolList.size() || !aSelected)
            index = -1;

        selectedSymbolIndex = index;

        return index;
    }

    /**
     * Only builds and shows the text. The order is sent later by onDialogButtonClicked when the
     * user confirms.
     */
    private void showBuyConfirmation() {
        String quotesSymbol = settings.getCryptoSymbol(baseCurrency);
        // Values are rounded to 8 places half-down, then priceFormat truncates them. Units use the
        // price format too.
        String priceStr = priceFormat.format(new BigDecimal(price).setScale(8, RoundingMode.HALF_DOWN));
        String totalStr = priceFormat.format(new BigDecimal(total).setScale(8, RoundingMode.HALF_DOWN));
        String unitsStr = priceFormat.format(new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN));

        // quotesSymbol follows each amount with no space between them.
        String description = " for a total of " + totalStr + quotesSymbol;
        String message = "";

        if (orderType == "limit")
            message = "Do you want to buy " + unitsStr + " units of " + symbol + " at " + priceStr + quotesSymbol + description + "?";
        else if (orderType == "market")
            message = "Do you want to buy " + unitsStr + " units of " + symbol + " at best market price" + description + "(aprox)?";
        else if (orderType == "stop-loss")
            message = "Do you want to buy " + unitsStr + " units of " + symbol + " once market price is >= than " + priceStr + quotesSymbol + description + "?";
        else if (orderType == "take-profit")
            message = "Do you want to buy " + unitsStr + " units of " + symbol + " once market price is <= than " + priceStr + quotesSymbol + description + "?";
        else if (orderType == "settle-position")
            message = "Do you want to buy " + unitsStr + " units of " + symbol + " at " + priceStr + quotesSymbol + description + "?";

        // If orderType matches none of the five codes, message stays empty but is still passed to
        // showMessage.
        view.showMessage(message);
    }

    /**
     * Sends units and price as they stand at confirmation. For a market order, price is whatever
     * onOrderTypeSelected copied from bidPrice; OrderErrorCallback gets the outcome.
     */
    private void placeOrder() {
        double quantity = units;

        orderBookService.submitBuyOrder(baseCurrency, symbol, quantity, price, false, orderType, timeInForce, new OrderErrorCallback(this));
    }

    /**
     * The depth flag is read once here and reused by the callback, so both layouts follow the same
     * value even if the setting changes meanwhile.
     */
    final void refreshPanel() {
        boolean stopLoss = settings.isDepthEnabled(depthLevel);
        if (stopLoss)
            view.hideConfirm();
        else
            view.hideOrderForm();

        // The callback receives the depth flag so it knows which of the two layouts was prepared
        // above.
        orderCreator.loadTrades(baseCurrency, symbol, amountText, new OpenOrdersCallback(this, stopLoss));
    }

    final void updateSubmitButton() {
        if (view == null)
            return;

        boolean isBlocked = settings.isBlocked();
        boolean hasMore = settings.isDepthEnabled(3);

        // Reads as !isBlocked && (!ready || (!premium && !hasMore)). Blocked accounts never see
        // the validation banner. Otherwise it shows when the account isn't ready, or when it is
        // neither premium nor has depth level 3.
        if (!isBlocked && (!settings.isAccountReady() || !settings.isPremium() && !hasMore)) {
            view.showValidation();
        } else {
            view.hideBanner();
        }
    }

    /**
     * Fills the three pickers from the lists built in the constructor, each at position 0, and
     * clears symbol so the form opens with no market. Only onStart calls it.
     */
    private void initForm() {
        symbol = "";
        orderPending = false;
        view.setOptions(percentOptions);
        view.addItems(orderTypeLabels, 0);

        view.showUpdated();
        view.setOptionsAt(openOrderIds, 0);
    }

    final void subscribeOrderBook() {

        // Removes any previous listener so only one order book subscription is live at a time.
        stopOrderBookUpdates();

        // Each subscription gets a fresh ChartDataCallback, bound to the baseCurrency and symbol
        // current at this call.
        orderBookListener = new ChartDataCallback(this);
        orderBookService.registerListener(baseCurrency, symbol, orderBookListener);
    }

    final void refreshOrderBook() {

        loadTicker(symbol);
    }

    final void startRefreshTimer() {
        // A cancelled Timer cannot be rescheduled, so a new one is created each time. Its task
        // runs on the Timer's own thread, first after 3 s and then every 3 s.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTimerTask4(this), 3000, 3000);
    }

    private void stopOrderBookUpdates() {
        if (orderBookListener != null) {
            orderBookService.removeListener(orderBookListener);
            orderBookListener = null;
        }
    }

    /**
     * With no timer running this does nothing, so callers can invoke it unconditionally before
     * restarting or resetting.
     */
    final void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * The true flag sets these fill-outcome messages apart from "Creating order..." and the
     * success message, which both pass false.
     */
    final void showNotFilledMessage() {
        String message = "Order placed but not filled, price too low, check it at Orders screen";
        view.setFlag(message, true);
    }

    final void showPartialMessage() {
        String message = "Order partially filled";
        view.setFlag(message, true);
    }

    /**
     * On top of resetOrderState, this also stops the refresh timer and shows the empty state. Only
     * loadSymbolDetails clears the pending flag afterwards.
     */
    final void restart() {
        resetOrderState();
        stopRefreshTimer();
        view.showEmptyState();
        // Set after the reset so refreshIfIdle, openMarketDetails and restoreView treat the form as
        // waiting.
        orderPending = true;
    }


    final void showMessage(String message) {

        if (activity != null) {
            activity.showSnackbar(message);
        }
    }

    /**
     * Reports the same order flow flag that updateOrderFlowSection uses to pick its layout.
     */
    public boolean isEnhancedMode() {
        return settings.isOrderFlowEnabled();
    }

    /**
     * Always opens the BTC and USD chart, whatever market is selected; openMarketDetails opens the
     * selected one.
     */
    public void openTradePage() {
        Navigator.openNewCharts(activity, "BTC", "USD");
    }

    public void onSpinnerItemSelected(int buttonIndex) {
        // Options run from "100%" down to "5%", so button 0 is 100%. Stripping the sign leaves the
        // number; a balance of 0.2 at "50%" gives a total of 0.1.
        String percentage = percentOptions.get(buttonIndex).replace("%", "");
        double percentValue = Double.valueOf(percentage);
        // A totalValue of 0, for example from a zero balance, takes the else branch even without a
        // price. Total is then set to 0 and units become 0 below.
        double capital = availableBalance;
        double totalValue = capital * percentValue / 100;
        // With no price the units can't be derived, so the total stays as it was.
        if (totalValue != 0 && price == 0) {

            view.showSell();

            return;
        } else
            total = totalValue;

        view.setStop(total);

        // Same inverse formula as onTotalChanged. If the decimal lookup throws, the untruncated
        // value is kept.
        units = price == 0 ? 0 : total / (price * 1.0026);
        double value = units;

        try {
            int scale = orderBookService.getUnitDecimals(baseCurrency, symbol, bidPrice);

            String str = "";
            for (int i = 0; i < scale; i++) {
                str = str + "#";
            }
            if (!str.isEmpty())
                str = "." + str;

            // Scale 4 gives "#.####", so 0.123456 becomes 0.1234. Scale 0 gives "#" and drops
            // every decimal.
            String pattern = "#" + str;
            BigDecimal bigDecimal = new BigDecimal(value).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(pattern);
            value = Double.valueOf(formatter.format(bigDecimal));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        units = value; 

        view.setVolume(units);
    }

    public void onBuyClicked() {
        // A trade lock stops the flow before any validation and shows the market view instead.
        boolean isLocked = settings.isTradeLocked();
        if (isLocked) {
            view.showMarket();
            return;
        }

        // Market orders may go ahead without a price, but every order type needs units.
        if (units == 0) {
            view.setTitle("Units or total must be set before buy");
            return;
        } else if (price == 0 && orderType != "market") {
            view.setTitle("Price must be set before buy");
            return;
        }

        showBuyConfirmation();
    }

    /**
     * Writes the three values into row rowIndex of the view, passing true for each.
     */
    public void updateSummary(double firstPrice, double secondPrice, double thirdPrice) {
        view.setTotal(firstPrice, rowIndex, true);
        view.setLimit(secondPrice, rowIndex, true);
        view.setAmount(thirdPrice, rowIndex, true);
    }


    /**
     * Order matters: baseCurrency and exchange are read from settings before initForm and before
     * any request, so every later call uses the stored currency.
     */
    public void onStart() {
        view.showNormalMarketView();

        // Replaces the "BTC" default with the currency stored in settings.
        baseCurrency = settings.getPlanCurrency();

        exchange = settings.getPlanPrice();

        // Each listener is registered only when its flag is not already set.
        if (!settings.isEnabledFlag())
            settings.addListener(new PositionChangeListener(this));

        connectBillingClients();

        initForm();
        updateMainButtons();

        boolean flagE = settings.isPurchaseFlagE();
        if (flagE)
            refreshPriceView();
        else
            settings.addListener(new ConfirmDialogListener(this));
    }

    public void openWebsite() {
        String self = settings.getSupportUrl();
        Navigator.openUrl(activity, self);
    }

    /**
     * Releases settings first, then disposes orderBookService. ready is inherited, since this
     * class does not declare it.
     */
    public void onDestroy() {
        settings.release();
        orderBookService.dispose();
        // Callbacks that check ready drop results arriving after this.
        ready = true;
    }

    public void restoreView() {
        view.hideRefreshing();
        view.hideDismissKeyboardView();
        view.showProgress();

        view.setSymbol(symbol);

        if ((symbol == null || symbol.isEmpty()) || orderPending || detailsLoaded)
            view.showDisableView();
    }

    public void closePanels() {
        view.showDisableView();
        view.disableButtons();
    }

    public void loadSymbolDetails() {
        view.hideTitleDialog();

        // Marks details as requested and clears the pending flag that restart set.
        detailsLoaded = true;
        orderPending = false;
        loadQuoteDetails(symbol);
    }

    private void loadQuoteDetails(String symbol) {
        orderBookService.fetchQuoteDetails(baseCurrency, symbol, true, new OrderCancelCallback(this));
    }

    /**
     * Logs the share event first, then opens the system share sheet with a fixed text message.
     * activity must be non-null here.
     */
    public void shareApp() {
        String emailAddress = settings.getAccountEmail();
        // A null email is logged as an empty attribute.
        String email = emailAddress == null ? "" : emailAddress;

        ShareEvent shareEvent = new ShareEvent();
        shareEvent.putCustomAttribute("email", email);
        Answers.getInstance().logShare(shareEvent);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", "Increase your profits with Marketly: http://marketly.example/get");
        intent.setType("text/plain");
        activity.startActivity(intent);
    }

    public void openNews() {
        String emailAddress = settings.getAccountEmail();
        // ANDROID_ID is read through the application context's content resolver and sent as
        // userDevice with every event.
        final String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The email attribute is attached only when it is non-empty.
        if (emailAddress != null && !emailAddress.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("News Section").putCustomAttribute("email", emailAddress).putCustomAttribute("userDevice", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("News Section").putCustomAttribute("userDevice", deviceId));
        }

        Navigator.openNews(activity);
    }

    public void onMenuClick() {
        view.hideUpdateLeverageView();
    }

    /**
     * Unlike openNews, this navigates before logging and reads the email from SessionManager
     * rather than settings.
     */
    public void onClubIconClicked() {
        Navigator.openClub(activity);

        String emailAddress = SessionManager.instance(this.context).getUserEmail();
        final String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (emailAddress != null && !emailAddress.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Club icon pressed").putCustomAttribute("email", emailAddress).putCustomAttribute("userDevice", deviceId));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Club icon pressed").putCustomAttribute("userDevice", deviceId));
        }
    }

    public void onMarketSelected(int index) {
        // index must be a valid coinList position, because an out-of-range one throws from get.
        String currencySelected = coinList.get(index);
        // Reselecting the current base currency leaves the form untouched.
        if (currencySelected.equalsIgnoreCase(baseCurrency))
            return;

        baseCurrency = currencySelected;

        settings.setCurrentSymbol(baseCurrency);

        // Order matters: amounts and the form are cleared and the old timer stopped, then the
        // ticker is requested for the new base before symbolList is rebuilt.
        resetAmounts();
        resetOrderState();
        stopRefreshTimer();
        subscribeTicker();
        // symbol is emptied before loadSymbols, so findSymbolIndex yields -1 and no earlier
        // selection carries over to the new base.
        symbol = "";

        loadSymbols();

        view.setSymbol("");
    }

    /**
     * Forwards to onPriceEntered. The text goes into the fee request as given and is not parsed
     * here.
     */
    public void setLeverage(String desireType) {
        onPriceEntered(desireType);
    }

    public void onPaused() {
        // start checks this flag before subscribing to the order book, and resume clears it.
        sessionPaused = true;

        // The listener is removed only when the depth flag is on, matching the condition under
        // which onResume and reloadSymbol add it.
        boolean intensityEnabled = settings.isDepthEnabled(depthLevel);
        if (intensityEnabled)
            stopOrderBookUpdates();

        if (autoRefresh) {
            stopRefreshTimer();
        }
    }

    public void refreshAll() {
        updateWarning();
        updateOrderFlowSection();
        updateEditSection();
    }

    public void resetFields() {
        view.hideProgress();
        view.hideCharts();
        view.hideOptions();
    }

    /**
     * Chooses the help text by orderType. A type that matches none of the five shows an empty
     * string.
     */
    public void updateOrderTypeInfo() {
        String orderInfo = "";
        if (orderType == "limit")
            orderInfo = context.getString(R.string.order_type_buy_limit_info);
        else if (orderType == "market")
            orderInfo = context.getString(R.string.order_type_buy_market_info);
        else if (orderType == "stop-loss")
            orderInfo = context.getString(R.string.order_type_buy_stop_loss_info);
        else if (orderType == "take-profit")
            orderInfo = context.getString(R.string.order_type_buy_take_profit_info);
        else if (orderType == "settle-position")
            orderInfo = context.getString(R.string.order_type_buy_settle_position_info);

        view.showTitle(orderInfo);
    }

    public void resetViews() {
        view.hideProgress();
        view.showEnhancedOrderbookContainer();
        view.hideAll();
    }

    public void refreshActivity() {

        if (activity != null) {
            activity.showTradingOrders();
        }
    }

    /**
     * Stops the same things as onPaused but leaves sessionPaused unchanged, so a later
     * reloadSymbol may subscribe again.
     */
    public void cancelTimers() {
        if (autoRefresh)
            stopRefreshTimer();

        boolean depthIntensityEnabled = settings.isDepthEnabled(depthLevel);
        if (depthIntensityEnabled)

            stopOrderBookUpdates();
    }

    public void onResume() {
        sessionPaused = false;
        // Repeats the refresh steps of reloadSymbol without checking view.isBusy() and without
        // posting PlaceOrderTask.
        subscribeTicker();

        if (symbol != null && !symbol.isEmpty())
            loadOrderHistory(symbol);

        updateSubmitButton();

        boolean isEnabled = settings.isDepthEnabled(depthLevel);
        // sessionPaused was cleared above, so only the symbol and the depth setting gate the
        // subscription.
        if (symbol != null && !symbol.isEmpty() && isEnabled)
            subscribeOrderBook();

        if (autoRefresh) {
            startRefreshTimer();
        }
    }

    public void refreshIfIdle() {
        if (!orderPending)
            loadSymbolDetails();
    }

    public void onSymbolChanged(String newSymbol) {
        // An empty symbol clears the selection. A null symbol skips straight to refreshing the
        // picker.
        if (newSymbol != null && newSymbol.isEmpty()) {
            stopRefreshTimer();
            resetOrderState();
            symbol = "";
            selectedSymbolIndex = -1;
            return;
        }

        if (newSymbol != null) {
            // Buying BTC with BTC as the base currency is rejected.
            boolean isReference = newSymbol.equalsIgnoreCase("BTC") && baseCurrency.equalsIgnoreCase("BTC");
            // A non-empty symbol has three outcomes. BTC on a BTC base only warns. A different
            // market resets the form and loads its details. The same market, compared ignoring
            // case so "eth" equals "ETH", only hides the refresh indicator when no restart is
            // pending.
            if (isReference) {
                view.showBtcUsdtOnlyWarning();
            } else if (!newSymbol.equalsIgnoreCase(symbol)) {
                symbol = newSymbol;
                // symbol is set before the index lookup so the lookup finds the new market, but
                // resetOrderState below sets selectedSymbolIndex back to -1.
                findSymbolIndex();

                // The old symbol's order book listener is removed before the reset, and
                // loadSymbolDetails then loads data for the new symbol.
                boolean stopLoss = settings.isDepthEnabled(depthLevel);
                if (stopLoss)
                    stopOrderBookUpdates();

                resetOrderState();
                loadSymbolDetails();
            } else if (newSymbol.isEmpty()) {
                restart();
            } else if (!orderPending)
                view.hideRefreshing();
        }

        // Runs for every null or non-empty symbol, including the rejected BTC case.
        view.hideDismissKeyboardView();
    }

    final void loadOrderHistory(String symbol) {
        // Only the symbol is passed, not baseCurrency. TotalValueCallback receives the result.
        orderBookService.fetchTotalValue(symbol, new TotalValueCallback(this));
    }

    public void onDialogButtonClicked() {
        view.setFlag("Creating order...", false);
        // The order request goes out before the event is logged. The event records units and total
        // as they were at confirmation.
        placeOrder();

        String emailAddress = settings.getAccountEmail();
        final String deviceId = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (emailAddress != null && !emailAddress.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Buy Coin").putCustomAttribute("email", emailAddress).putCustomAttribute("userDevice", deviceId).putCustomAttribute("currency", symbol).putCustomAttribute("amount", units).putCustomAttribute("total", total));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Buy Coin").putCustomAttribute("userDevice", deviceId).putCustomAttribute("currency", symbol).putCustomAttribute("amount", units).putCustomAttribute("total", total));
        }
    }

    public void resetLayout() {
        view.hideWarning();
        view.hideCharts();
        view.hideAll();
    }

    public void openMarketDetails() {
        if (symbol == null || symbol.isEmpty() || orderPending)
            view.showStop();
        else
            Navigator.openNewCharts(activity, symbol, baseCurrency);
    }

    public void loadOpenOrders() {

        orderBookService.fetchStatus(baseCurrency, true, new OrderPlacedCallback(this));
    }

    public void onOrderUpdate(MarketStatus result) {
        // Only a filled result with a positive price counts as success. Anything else, including
        // null, triggers an order status request instead.
        if (result != null && result.isFilled() && result.getPrice() > 0) {
            String priceText = String.format(LocaleConstants.usLocale, "%.8f", Double.valueOf(result.getPrice()));
            // Example: price 0.00012 and quantity 2 give "Price: 0.00012000  Quantity: 2.0000".
            String message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f", priceText,
                    Double.valueOf(result.getQuantity()));
            view.setFlag(message, false);
            // After a fill, history and ticker are requested again and units and total are
            // cleared. Price and the market stay selected for another order.
            loadOrderHistory(symbol);
            subscribeTicker();
            resetAmounts();
            return;
        }

        // TotalValueCallback does not handle this answer; OrderFilledCallback receives the range
        // for the base currency.
        orderBookService.fetchRange(baseCurrency, true, new OrderFilledCallback(this));
    }

    public void onPriceChanged(String priceText) {

        if (priceText == null)
            return;

        double value = 0;

        // Unparseable text falls through as 0, so the price is cleared rather than kept. Null text
        // returns above without changing anything.
        try {
            value = Double.parseDouble(priceText);
        } catch (NumberFormatException ignored) {
        }

        // price is assigned before the lookups, so if a lookup throws, the typed value stays in
        // place for the total below.
        price = value;

        try {
            // round down to the price step, then to the allowed number of decimals
            int intervel = orderBookService.getPriceStep(baseCurrency, symbol, price);
            if (intervel > 0) {
                // Truncates to a multiple of the integer step for this price. For example, 1234.7
                // with step 5 gives (int)246.94 = 246, so 1230. Any price below the step becomes
                // 0. A step of 0 or less leaves the price as typed.
                price = (int) (price / intervel) * intervel;
            }

            int scale = orderBookService.getPriceDecimals(baseCurrency, symbol, price);
            // Builds the pattern "#" plus one "#" per allowed decimal. Scale 3 gives "#.###" and
            // scale 0 gives "#". With DOWN rounding this truncates: 0.12399 becomes 0.123.
            String str = "";
            for (int i = 0; i < scale; i++) {
                str = str + "#";
            }
            if (!str.isEmpty())
                str = "." + str;

            String pattern = "#" + str;
            // new BigDecimal(double) carries the full binary expansion of the double, so it is cut
            // to 8 places half-down before the pattern trims it.
            BigDecimal bigDecimal = new BigDecimal(price).setScale(8, RoundingMode.HALF_DOWN);
            // The US locale, and a pattern with no grouping comma, keep the output parseable by
            // Double.valueOf: 1234.5 formats as "1234.5", not "1,234.5".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(pattern);
            price = Double.valueOf(formatter.format(bigDecimal));

            // Shows the trimmed price, so the field shows what will be sent. This is skipped when
            // a lookup throws.
            view.setFee(price);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This still runs when the step or decimal lookup throws, and then uses the untrimmed
        // price. Example: price 100 and units 2 give 200.52.
        total = price * units * 1.0026;
        view.setStop(total);
    }

    public void onTotalChanged(String totalText) {
        if (totalText == null)
            return;

        double value = 0;

        try {
            value = Double.parseDouble(totalText);
        } catch (NumberFormatException ignored) {
        }

        // A nonzero total needs a price to derive units, so the previous total and units are kept.
        if (value != 0 && price == 0) {
            view.showSell();

            return;
        }

        // An unparseable total becomes 0 here, and units become 0 with it.
        total = value;

        // Inverse of the total formula: total 200.52 at price 100 gives units 2.0, before
        // truncation to the allowed decimals.
        units = price == 0 ? 0 : total / (price * 1.0026);

        try {
            // Units are trimmed by the decimal count for bidPrice, not for the price just used to
            // derive them.
            int scale = orderBookService.getUnitDecimals(baseCurrency, symbol, bidPrice);

            String str = "";
            for (int i = 0; i < scale; i++) {
                str = str + "#";
            }
            if (!str.isEmpty())
                str = "." + str;

            String pattern = "#" + str;
            BigDecimal bigDecimal = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(pattern);
            units = Double.valueOf(formatter.format(bigDecimal));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // This runs even when the decimal lookup throws, and then shows the untruncated units. The
        // total field itself is not rewritten.
        view.setVolume(units);
    }

    public void onLeverageSelected(int index) {
        // index must not be negative. A negative value passes this check and makes get throw.
        if (symbolList == null || symbolList.size() <= index)
            return;

        if (index == selectedSymbolIndex) {
            return;
        }

        String selection = symbolList.get(index);
        // onSymbolChanged may only warn, in the BTC-on-BTC case, yet the index, the label and the
        // time-in-force options below are still applied.
        onSymbolChanged(selection);

        // onSymbolChanged runs resetOrderState, which sets selectedSymbolIndex to -1, so the index
        // has to be stored afterwards.
        selectedSymbolIndex = index;
        view.setSymbol(selection);

        // This drops the "NONE" entry that resetOrderState put back. If listSymbols returns null
        // the list stays empty, and onQuantitySelected then ignores every index.
        openOrderIds.clear();
        ArrayList<String> openOrders = orderBookService.listSymbols(baseCurrency, symbol, true);
        if (openOrders != null)
            openOrderIds.addAll(openOrders);

        view.setOptionsAt(openOrderIds, 0);
    }

    public void onOrderTypeSelected(int index) {
        // The picker is filled from orderTypeLabels, and index i is looked up in orderTypeCodes,
        // so the two arrays must stay in the same order. Reselecting the current type does
        // nothing.
        String newOrderType = OrderTypeConstants.orderTypeCodes[index];
        if (newOrderType.equalsIgnoreCase(orderType))
            return;

        orderType = newOrderType;

        if (orderType.equalsIgnoreCase("limit")) {
            view.resetButtons();
            view.enablePriceViews();
        } else if (orderType.equalsIgnoreCase("market")) {
            view.hidePrompt();

            // unitsFormat gives plain digits with up to eight decimals: bidPrice 0.000123456789
            // becomes "0.00012345", which onPriceChanged can parse back. A bidPrice of 0 sets
            // price to 0, which onBuyClicked still accepts for market orders.
            String value = unitsFormat.format(bidPrice);
            view.setFee(bidPrice);

            // Sends bidPrice through onPriceChanged, so it is step-rounded and the total is
            // recomputed just like a typed price.
            onPriceChanged(value);

            view.clearForm();
        } else if (orderType.equalsIgnoreCase("stop-loss")) {
            view.resetButtons();
            view.enablePriceViews();
        } else if (orderType.equalsIgnoreCase("take-profit")) {
            view.resetButtons();
            view.enablePriceViews();
        } else if (orderType.equalsIgnoreCase("settle-position")) {
            // Like market, settle-position hides the prompt, but the price stays editable and the
            // current price is kept.
            view.hidePrompt();
            view.enablePriceViews();
        }
    }

    public void onUnitsChanged(String unitsText) {
        if (unitsText == null)
            return;

        double value = 0;

        try {
            value = Double.parseDouble(unitsText);
        } catch (NumberFormatException ignored) {
        }

        // Unparseable text sets units to 0, which makes the total below 0 as well.
        units = value;

        try {
            int scale = orderBookService.getUnitDecimals(baseCurrency, symbol, bidPrice);

            String str = "";
            for (int i = 0; i < scale; i++) {
                str = str + "#";
            }
            if (!str.isEmpty())
                str = "." + str;

            String pattern = "#" + str;
            BigDecimal bigDecimal = new BigDecimal(units).setScale(8, RoundingMode.HALF_DOWN);
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            formatter.setRoundingMode(RoundingMode.DOWN);
            formatter.applyPattern(pattern);
            units = Double.valueOf(formatter.format(bigDecimal));

            // Unlike onTotalChanged, this call sits inside the try, so a failed decimal lookup
            // leaves the units field as typed.
            view.setVolume(units);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Without a price the total is shown as 0 rather than derived.
        if (price > 0)
            total = price * units * 1.0026;
        else
            total = 0;
        // Example: price 50 and units 0.1 give a total of 5.013.
        view.setStop(total);
    }

    public void onQuantitySelected(int index) {
        // Out-of-range indexes keep the current timeInForce.
        if (openOrderIds == null || openOrderIds.size() <= index)
            return;

        // placeOrder sends this value as the time in force.
        timeInForce = openOrderIds.get(index);
    }

    /**
     * Shows the buy view at once, then requests a fee for the text. LeverageUpdateCallback
     * receives both the result and the original text, which is not parsed or checked here.
     */
    public void onPriceEntered(String priceText) {

        view.showBuy();

        orderPlacer.requestOrderFee(priceText, baseCurrency, symbol, new LeverageUpdateCallback(this, priceText));
    }

}
