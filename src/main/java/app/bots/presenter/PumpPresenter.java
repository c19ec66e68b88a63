/*
 * Drives a pump-bot trading screen: it reads trade settings through BillingBridge, turns them into
 * rounded buy and sell limit orders sent through TradeGateway, and pushes prices, labels and order
 * messages to PumpView. Trade state lives in fields shared by the order methods, the polling
 * timers and the callback objects built with this presenter. resetTrade, markReset and
 * resetPairState return that state to idle. Buy and sell clicks pass through login, key, session
 * and numeric step checks before placeBuyOrder or placeSellOrder runs. initialize loads the
 * selected coin and order info that later calls use, and destroy stops the three timers and
 * unsubscribes both helpers.
 */
package app.bots.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.bots.view.PumpView;
import app.reader.callback.PlayerView;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.trading.model2.MarketInfo;
import app.trading.model2.MarketStatus;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.main.presentation.ui.activity.MainRDActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Timer;

import rx.schedulers.Schedulers;

/**
 * Implements PlayerView while holding a PumpView for output; most fields are package-private, so
 * classes in this package that are handed this presenter can reach them.
 */
public class PumpPresenter extends ProviderBase implements PlayerView
{
    /**
     * Gateway for order sizing, submission, quotes and cancels; its calls report back through
     * callback objects built with this presenter.
     */
    TradeGateway orderCalculator;
    /**
     * Source and store of the user settings read here (percentages, multipliers, toggles, login
     * state); the setters below write user edits back through it.
     */
    BillingBridge settings;
    PumpView view;
    protected Context context;
    protected MainRDActivity activity;
    protected android.support.v4.app.Fragment fragmentManager;
    private PriceRepository symbolRepository;
    /**
     * Shared formatter that placeBuyOrder and placeSellOrder repattern before each use, so its
     * pattern at any moment is whatever the last of those calls applied; it truncates, prints '.'
     * and uses no grouping.
     */
    DecimalFormat priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Display format for sell units: at least one integer digit and up to eight truncated
     * decimals, e.g. 1.123456789 shows as 1.12345678 and 0.5 as 0.5.
     */
    DecimalFormat amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
    /**
     * Built with the default locale, then forced to '.', so strings from formatters using it parse
     * back with Double.parseDouble whatever the device locale.
     */
    DecimalFormatSymbols formatSymbols = new DecimalFormatSymbols();
    /**
     * Quote currency of the active pair; while empty, refreshOrders skips order loading and
     * openMarket shows the select-coin message.
     */
    String currency = "";
    /**
     * Read from settings by updatePrice; placeBuyOrder returns without an order while it is 0.0.
     */
    private double lastPrice = 0.0;
    /**
     * Quantity for the next buy; placeBuyOrder rounds it to the lot step and decimals in place, so
     * a later call starts from the rounded value.
     */
    double buyQuantity = 0.0;
    private double buyUnitPrice = 0.0;
    double balance = 0.0;
    /**
     * Computed in updateSellAmount as a percentage of balance; placeSellOrder passes it as the
     * order's price argument and stops when it is 0.0.
     */
    private double sellAmount = 0.0;
    double sellQuantity = 0.0;
    boolean isReset = true;
    /**
     * Set by markReset; while true, refreshOrders and openMarket skip the pair and restorePairView
     * clears order info. loadPair, onNewPair, reloadPair and resetPairState clear it again.
     */
    boolean manualReset = false;
    boolean pairSwitching = false;
    boolean pairChanged = false; // true when a new pair is started
    /**
     * Guards requestRefresh against overlapping refreshes; it stays true until onRefresh runs.
     */
    private boolean refreshing = false;
    /**
     * Selectable coins, copied from CurrencyCodes in the constructor; the asset selector's
     * positions index into this list.
     */
    private ArrayList<String> pairs;
    /**
     * Index 0 is OFF and 1 is ON, matching the positions updateSelectors passes and
     * onStopLossSelected reads.
     */
    private ArrayList<String> buyToggleOptions;
    /**
     * Same OFF/ON order for the take-profit selector read by onTakeProfitSelected.
     */
    private ArrayList<String> sellToggleOptions;

    private ArrayList<String> buyLog;
    private ArrayList<String> sellLog;
    private ArrayList<String> alertLog;


    /**
     * Current stop-loss selector value; onStopLossSelected compares against it so reselecting the
     * same option writes nothing.
     */
    private String buyToggle = "OFF";
    /**
     * Current take-profit selector value, used the same way by onTakeProfitSelected.
     */
    private String sellToggle = "OFF";

    /**
     * Selected coin, loaded from settings in loadPair and changed by onAssetSelected; typing this
     * same code as a pair triggers markReset.
     */
    String asset = "";


    /**
     * Active orders; while null, the matching refresh and cancel methods send nothing. resetTrade
     * clears both.
     */
    MarketStatus buyOrder = null;
    MarketInfo sellOrder = null;
    double buyPlacedQty = 0.0;
    /**
     * Base for the stop-loss and take-profit prices in updateStopPrices; resetTrade and markReset
     * zero it.
     */
    double buyBaseAmount = 0.0;
    boolean buyPending = false;

    double sellPlacedQty = 0.0;
    double sellCost = 0.0;
    boolean sellPending = false;

    boolean stopping = false;

    /**
     * Derived in updateStopPrices from buyBaseAmount; each keeps its previous value while its
     * option is off.
     */
    double stopLossPrice = 0.0;
    double takeProfitPrice = 0.0;


    /**
     * sellPlaced turns true when a sell is submitted and keeps resumeUpdates and onRefresh from
     * reloading orders; stopLoss and takeProfit mark a triggered exit and prefix sell messages,
     * stop loss winning when both are set.
     */
    boolean sellPlaced = false;
    boolean stopLoss = false;
    boolean takeProfit = false;

    boolean stopLossSent = false;
    boolean takeProfitSent = false;

    /**
     * resetTrade returns both orders to NOT_PLACED, and the place methods set PLACING just before
     * submitting.
     */
    public enum OrderState {
        NOT_PLACED, PLACING, NOT_FILLED, PARTIALLY_FILLED, FILLED,
        CANCELED, PARTIALLY_FILLED_CANCELED, ERROR
    }

    OrderState buyStatus = OrderState.NOT_PLACED;
    OrderState sellStatus = OrderState.NOT_PLACED;

    /**
     * Set when polling starts and cleared by the cancel methods before their timer is stopped.
     */
    boolean buyPollActive = false;
    boolean sellPollActive = false;

    /**
     * The price timer polls every 1000 ms and the buy and sell timers every 2000 ms; each slot
     * holds at most one timer because the start methods cancel the old one first.
     */
    private Timer priceTimer;
    private Timer buyTimer;
    private Timer sellTimer;

    double lastSignal = 0.0;

    private String orderType = "NONE";

    /**
     * Builds the three helpers with the same main-thread and io schedulers, then configures the
     * formatters and lists; the view and activity are kept for UI calls and navigation.
     */
    public PumpPresenter(PumpView playerView, Context context, MainRDActivity mainActivity,
                         android.support.v4.app.Fragment fragmentManager)
    {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = playerView;
        this.context = context;
        this.activity = mainActivity;
        this.fragmentManager = fragmentManager;
        this.orderCalculator = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.symbolRepository = new PriceRepository(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        formatSymbols.setDecimalSeparator('.');

        // priceFormat gets its pattern later, in placeBuyOrder and placeSellOrder; only
        // truncation, the '.' separator and no grouping are fixed here.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.setDecimalFormatSymbols(formatSymbols);
        priceFormat.setGroupingUsed(false);

        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.applyPattern("#######0.########");

        pairs = new ArrayList<String>();
        for (String code : CurrencyCodes.currencyCodes)
        {
            pairs.add(code);
        }

        buyToggleOptions = new ArrayList<String>();
        buyToggleOptions.add("OFF");
        buyToggleOptions.add("ON");

        sellToggleOptions = new ArrayList<String>();
        sellToggleOptions.add("OFF");
        sellToggleOptions.add("ON");

        buyLog = new ArrayList<String>();
        sellLog = new ArrayList<String>();
        alertLog = new ArrayList<String>();

    }

    /**
     * Clears buyPollActive first, then stops and drops the timer; with no timer it only clears the
     * flag.
     */
    final void cancelBuyTimer()
    {
        buyPollActive = false;
        if (buyTimer != null)
        {
            buyTimer.cancel();
            buyTimer = null;
        }
    }

    final void cancelSellTimer()
    {
        sellPollActive = false;
        if (sellTimer != null)
        {
            sellTimer.cancel();
            sellTimer = null;
        }
    }

    private void cancelPriceTimer()
    {
        if (priceTimer != null)
        {
            priceTimer.cancel();
            priceTimer = null;
        }
    }

    /**
     * Example: buyBaseAmount 200 with stop loss 10% gives stopLossPrice 200 * 90 / 100 = 180, and
     * take profit 15% gives 230. The view labels receive 0.0 for any option that is off.
     */
    private void updateStopPrices()
    {
        boolean stopLossEnabled = settings.isStopLossEnabled();
        if (stopLossEnabled)
        {
            double stopLossPercent = settings.getStopLossPercent();
            stopLossPrice = buyBaseAmount * (100 - stopLossPercent) / 100;
        }

        boolean takeProfitEnabled = settings.isTakeProfitEnabled();
        if (takeProfitEnabled)
        {
            double takeProfitPercent = settings.getTakeProfitPercent();
            takeProfitPrice = buyBaseAmount * (100 + takeProfitPercent) / 100;
        }

        double stopLossPercent = stopLossEnabled ? settings.getStopLossPercent() : 0.0;
        double takeProfitPercent = takeProfitEnabled ? settings.getTakeProfitPercent() : 0.0;

        view.setStopLossTakeProfitLabels(stopLossPercent, takeProfitPercent);
    }

    /**
     * Stores the last price in lastPrice, which placeBuyOrder later uses, and shows it as text.
     */
    private void updatePrice()
    {
        lastPrice = settings.getLastPrice();

        // format last price
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        // Two decimals are forced and six more are optional, with extra digits truncated: 0.5
        // shows as 0.50 and 0.123456789 as 0.12345678.
        numberFormat.applyPattern("0.00######");
        numberFormat.setDecimalFormatSymbols(formatSymbols);
        numberFormat.setGroupingUsed(false);
        String priceStr = numberFormat.format(lastPrice);

        view.setBtcValue(priceStr);
    }

    /**
     * Buy-side not-filled message; when immediate orders are off, the text points the user to the
     * Orders screen.
     */
    final void showOrderNotFilled()
    {
        if (settings.isImmediateOrder())
            view.setBuyInfo("Order not filled, price too low", true);
        else
            view.setBuyInfo("Order placed but not filled, price too low, check it at Orders screen", true);
    }

    final void showPartiallyFilled()
    {
        view.setBuyInfo("Order partially filled", true);
    }

    /**
     * Shows the value from getBalanceValue and the bid multiplier with three decimals, e.g. 1.5
     * becomes (ASK x1.500).
     */
    private void showAskBid()
    {
        double balance = settings.getBalanceValue();
        String askLabel = String.format(LocaleConstants.usLocale, "(ASK x%.3f)", balance);
        view.setBuyPrice(askLabel);
        double bidMultiplier = settings.getBidMultiplier();
        String bidLabel = String.format(LocaleConstants.usLocale, "(BID x%.3f)", bidMultiplier);
        view.setSellPrice(bidLabel);
    }

    /**
     * Sell-side not-filled message; a stop-loss or take-profit prefix marks which exit fired, and
     * when immediate orders are off, open orders are reloaded afterwards.
     */
    final void showBuyNotFilled()
    {
        if (settings.isImmediateOrder())
        {
            String message = "Order not filled, price too high";
            if (stopLoss)
            {
                message = "STOP LOSS! - " + message;
            }
            else if (takeProfit)
            {
                message = "TAKE PROFIT! - " + message;
            }
            view.setSellInfo(message, true);
        }

        else
        {
            String message = "Order placed but not filled, price too high, check it at Orders screen";
            if (stopLoss)
            {
                message = "STOP LOSS! - " + message;
            }
            else if (takeProfit)
            {
                message = "TAKE PROFIT! - " + message;
            }
            view.setSellInfo(message, true);

            // load open orders
            loadOpenOrders(currency);
        }
    }

    final void showSellPartial()
    {
        String message = "Order partially filled";
        if (stopLoss)
        {
            message = "STOP LOSS! - " + message;
        }
        else if (takeProfit)
        {
            message = "TAKE PROFIT! - " + message;
        }
        view.setSellInfo(message, true);
    }

    /**
     * Example: balance 2 and sell percent 25 give 0.5; the amount is then fixed to eight places
     * and truncated to the decimals computeSpread reports for minQuantity. If that rounding
     * throws, sellAmount keeps the unrounded product.
     */
    final void updateSellAmount()
    {
        double sellPercent = settings.getSellPercent();
        sellAmount = (balance * sellPercent) / 100;
        try
        {
            int spread = orderCalculator.computeSpread(asset, currency, minQuantity);
            String pricePattern = "";
            // Builds '#', '#.#', '#.##' and so on: spread 0 gives '#' and spread 3 gives '#.###'.
            for (int i = 0; i < spread; i++) pricePattern += "#";
            if (!pricePattern.isEmpty()) pricePattern = "." + pricePattern;
            pricePattern = "#" + pricePattern;

            // BigDecimal(double) carries the full binary expansion, so scaling to eight places
            // first limits the digits the truncating format sees.
            BigDecimal bd = new BigDecimal(sellAmount).setScale(8, RoundingMode.HALF_DOWN);

            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern(pricePattern);
            sellAmount = Double.valueOf(numberFormat.format(bd));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // Shown through amountFormat, which truncates to at most eight decimals.
        String capsample = amountFormat.format(sellAmount);
        view.setSellUnits(capsample);

        updateBalance();
    }

    private void updateBalance()
    {
        double sellPercent = settings.getSellPercent();
        view.setSellUnitsPerc(sellPercent, balance);
    }

    /**
     * The price always updates; open orders load only when a pair is set and no manual reset is
     * active.
     */
    final void refreshOrders()
    {
        updatePrice();
        if (currency != null && !currency.isEmpty() && !manualReset)
        {
            // update open order status
            loadOpenOrders(currency);
        }
    }

    /**
     * Connects only when the user is logged in and auto connect is on.
     */
    private void showLoginPrompt()
    {
        boolean logged = settings.isLoggedIn();
        if (logged) logged = settings.isAutoConnectEnabled();
        if (logged)
            settings.connect((Activity) activity, null);
    }

    /**
     * Clears the per-trade fields and restores the idle UI, cancelling the buy and sell polls
     * last. The price timer is left running; markReset and onPairInput stop it themselves when
     * they need it stopped.
     */
    final void resetTrade()
    {
        minQuantity = 0.0;
        maxQuantity = 0.0;

        stopLossPrice = 0.0;
        takeProfitPrice = 0.0;

        sellPlaced = false;
        stopLoss = false;
        takeProfit = false;
        stopLossSent = false;
        takeProfitSent = false;

        buyPending = false;
        buyStatus = OrderState.NOT_PLACED;
        buyPlacedQty = 0.0;
        buyBaseAmount = 0.0;

        sellPending = false;
        sellStatus = OrderState.NOT_PLACED;
        sellCost = 0.0;

        sellCost = 0.0;
        buyOrder = null;
        sellOrder = null;

        isReset = true;

        // Zeroes minQuantity and maxQuantity once more and puts the multiplier label back to ASK.
        selectAsk();

        view.resetOrderInfo();

        showAskBid();

        view.clearIncrementPerc();

        // A 0.0 signal hides the ticker arrow.
        updateSignal(0.0, 0.0);

        view.hideTickerIncrementImage();

        view.hideCancelBuyButton();

        resetBuyUi();

        resetSellUi();

        view.hideCancelSellButton();

        view.hideDisableView();

        view.setBuyInfo("No buy orders created", false);
        view.setSellInfo("No sell orders created", false);

        cancelBuyTimer();
        cancelSellTimer();

        view.hideIncrementPercLabel();
    }

    /**
     * Example: with pairs [BTC, ETH] and asset eth the loop stops at 1; an asset not in the list
     * leaves pairI at pairs.size(), which falls back to 0.
     */
    private void updateSelectors()
    {
        int pairI = 0;

        for (String pair : pairs)
        {
            if (pair.equalsIgnoreCase(asset)) break;
            pairI++;
        }
        if (pairI >= pairs.size()) pairI = 0;

        // Position 1 means ON, matching the order of the toggle option lists.
        int buyTypeI = 0;
        if (settings.isStopLossEnabled())
        {
            buyToggle = "ON";
            buyTypeI = 1;
        }
        else
            buyToggle = "OFF";

        int sellTypeI = 0;
        if (settings.isTakeProfitEnabled())
        {
            sellToggle = "ON";
            sellTypeI = 1;
        }
        else
            sellToggle = "OFF";

        view.setupSettings(pairs, pairI, buyToggleOptions, buyTypeI, sellToggleOptions, sellTypeI);

        // Ends by pushing the setting values to the view and requesting symbol info through
        // updateAllInfo.
        updateAllInfo();
    }

    /**
     * Shows the stored order reference when there is one; otherwise hides the ticker arrow image.
     */
    final void updateOrderInfo()
    {
        if (settings.hasOrderRef())
        {
            String orderRef = settings.getOrderRef();
            view.setBidAskLabel(orderRef);
        }
        else view.hideTickerIncrementImage();
    }

    /**
     * Takes the coin from settings and clears the pair, so order loading stays off until a new
     * pair is entered.
     */
    private void loadPair()
    {
        asset = settings.getSelectedCoin();
        currency = "";
        manualReset = false;
        view.clearCurrency();
        view.setSelectedMarket(asset);
        view.showDismissKeyboardView();
    }

    private void showBuyLoading()
    {
        view.hideCancelBuyButton();
    }

    private void hideSellLoading()
    {
        view.hideCancelSellButton();
    }

    final void resetBuyUi()
    {
        view.enableBuyButton();

        view.hideCancelBuyButton();
    }

    final void showSellPanel()
    {
        view.disableBuyButton();
    }

    final void hideSellPanel()
    {
        view.disableSellButton();
    }

    final void resetSellUi()
    {
        view.enableSellButton();

        view.hideCancelSellButton();
    }

    /**
     * Beyond resetTrade, this stops the price timer, zeroes the placed quantities and sell cost,
     * and leaves manualReset true, which blocks order refresh until a new pair or reloadPair
     * clears it.
     */
    final void markReset()
    {
        cancelPriceTimer();
        resetTrade();
        view.showResetButton();
        manualReset = true;
        buyPending = false;
        buyPlacedQty = 0.0;
        buyBaseAmount = 0.0;
        sellPending = false;
        sellPlacedQty = 0.0;
        sellCost = 0.0;

        view.hideDisableView();
    }

    /**
     * Marks the exit as a stop loss so sell messages carry the prefix, then sends the sell at
     * once; stopLossSent stays true until resetTrade.
     */
    final void onStopLossTriggered()
    {
        stopLoss = true;
        stopLossSent = true;

        view.showCancelSellButton();

        placeSellOrder();
    }

    /**
     * Take-profit counterpart of onStopLossTriggered, with the same order of flag setting and sell
     * submission.
     */
    final void onTakeProfitTriggered()
    {
        takeProfit = true;
        takeProfitSent = true;

        view.showCancelSellButton();

        placeSellOrder();
    }

    /**
     * Sizes and submits a buy: the price comes from lastPrice and buyQuantity, the quantity is cut
     * to the lot step, both are truncated to the decimals TradeGateway reports, then the order is
     * submitted and an analytics event logged. A zero quantity or zero last price ends it with the
     * idle message.
     */
    private void placeBuyOrder()
    {
        if (buyQuantity == 0.0)
        {
            view.hideDisableView();
            view.setBuyInfo("No buy orders created", false);
            return;
        }
        if (lastPrice == 0.0)
        {
            view.hideDisableView();
            view.setBuyInfo("No buy orders created", false);
            return;
        }
        // amount to buy, less 0.26 %, at the given price
        double lastPrice2 = lastPrice;
        // Example: lastPrice 100 and buyQuantity 4 give (100 - 0.26) / 4 = 24.935. It uses the
        // quantity before the lot rounding below.
        double draft = (lastPrice2 - (0.0026 * lastPrice2)) / buyQuantity;

        try
        {
            String pattern;
            // round the price down to a multiple of the step
            int period = orderCalculator.getLotDecimals(asset, currency, buyQuantity);
            // Example: step 5 and quantity 17.3 give 5 * (int) 3.46 = 15; a quantity under one
            // step becomes 0.
            if (period > 0) buyQuantity = period * ((int) (buyQuantity / period));
            int spread = orderCalculator.computeSpread(asset, currency, buyQuantity);
            pattern = "";
            for (int i = 0; i < spread; i++) pattern += "#";
            if (!pattern.isEmpty()) pattern = "." + pattern;
            // The leading '0' forces an integer digit; spread 2 makes '#######0.##', so 24.935
            // formats as 24.93 and parses back to 24.93.
            pattern = "#######0" + pattern;

            priceFormat.applyPattern(pattern);
            String unitCap = priceFormat.format(draft);
            draft = priceFormat.parse(unitCap).doubleValue();
            // if the amount rounds to 0 the quantity is too low
            if (draft == 0.0)
            {
                // Example: 0.004 with spread 2 truncates to 0, so nothing is submitted and the buy
                // button is re-enabled.
                view.setBuyInfo("Quantity too low", false);
                resetBuyUi();
                return;
            }
            // getPairDecimals's result sets the decimal count for the quantity, just as computeSpread's
            // result set it for draft.
            spread = orderCalculator.getPairDecimals(asset, currency, buyQuantity);

            pattern = "";
            for (int i = 0; i < spread; i++) pattern += "#";
            if (!pattern.isEmpty()) pattern = "." + pattern;
            pattern = "#" + pattern;

            priceFormat.applyPattern(pattern);
            String capital = priceFormat.format(buyQuantity);
            // Example: 15.678 with one allowed decimal becomes 15.6.
            buyQuantity = priceFormat.parse(capital).doubleValue();
        }
        catch (Exception exception)
        {
            // A failure here leaves draft and buyQuantity as far as they got, and the order below
            // is still submitted with them.
            exception.printStackTrace();
        }

        view.clearIncrementPerc();

        boolean env = settings.isImmediateOrder();

        // Set before submitOrder, so the state already reads PLACING with the sent quantity and
        // price when OrderSubmitCallback runs.
        buyStatus = OrderState.PLACING;
        buyPlacedQty = buyQuantity;
        buyUnitPrice = draft;

        String side = "limit";
        orderCalculator.submitOrder(asset, currency, draft, buyQuantity, env, side, "NONE",
                new OrderSubmitCallback(this, env));

        // The logged total is quantity times price, e.g. 15 * 24.93 = 373.95.
        final double cost = buyQuantity * draft;

        final String email = settings.getEmail();
        // device identifier for the analytics event
        final String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The email attribute is added only when settings hold a non-empty email; both variants
        // carry the device id, currency, price and total.
        if (email != null && !email.isEmpty())
        {
            Answers.getInstance().logCustom(new CustomEvent("Buy Pump")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice",  android_id)
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("amount", draft)
                    .putCustomAttribute("total", cost));
        }
        else
        {
            Answers.getInstance().logCustom(new CustomEvent("Buy Pump")
                    .putCustomAttribute("userDevice",  android_id)
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("amount", draft)
                    .putCustomAttribute("total", cost));
        }
    }

    private void askResetConfirm()
    {
        view.showCancelOrderDialog("Do you confirm you want to reset?");
    }

    /**
     * Sell-side counterpart of placeBuyOrder, with sellAmount as the price argument; a zero
     * quantity or zero amount re-enables the sell button and clears sellPlaced and the exit flags.
     */
    private void placeSellOrder()
    {
        if (sellQuantity == 0.0)
        {
            view.hideDisableView();

            view.enableSellButton();
            sellPlaced = false;
            stopLoss = false;
            takeProfit = false;
            return;
        }

        double lastPrice2 = sellAmount;
        if (lastPrice2 == 0.0)
        {
            String message = "You have no amount to sell";
            if (stopLoss)
            {
                message = "STOP LOSS! - " + message;
            }
            else if (takeProfit)
            {
                message = "TAKE PROFIT! - " + message;
            }
            view.setSellInfo(message, false);

            view.enableSellButton();
            sellPlaced = false;
            stopLoss = false;
            takeProfit = false;
            return;
        }

        try
        {
            String pattern;
            // round the price down to a multiple of the step
            int period = orderCalculator.getLotDecimals(asset, currency, sellQuantity);
            // Same lot cut as the buy side, e.g. step 10 and quantity 37 give 30.
            if (period > 0) sellQuantity = period * ((int) (sellQuantity / period));
            int spread = orderCalculator.computeSpread(asset, currency, sellQuantity);
            pattern = "";
            for (int i = 0; i < spread; i++) pattern += "#";
            if (!pattern.isEmpty()) pattern = "." + pattern;
            // Unlike the buy price pattern, this one has no forced integer digit.
            pattern = "#" + pattern;

            priceFormat.applyPattern(pattern);
            String unitCap = priceFormat.format(lastPrice2);
            lastPrice2 = priceFormat.parse(unitCap).doubleValue();
            // if the amount rounds to 0 the quantity is too low
            if (lastPrice2 == 0.0)
            {
                view.setSellInfo("Quantity too low", false);
                resetSellUi();
                return;
            }

            spread = orderCalculator.getPairDecimals(asset, currency, sellQuantity);

            pattern = "";
            for (int i = 0; i < spread; i++) pattern += "#";
            if (!pattern.isEmpty()) pattern = "." + pattern;
            pattern = "#" + pattern;

            priceFormat.applyPattern(pattern);
            String capital = priceFormat.format(sellQuantity);
            sellQuantity = priceFormat.parse(capital).doubleValue();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }

        // sellPlaced turns true before submitting and keeps resumeUpdates and onRefresh from
        // reloading orders until resetTrade clears it.
        view.showCancelSellButton();
        sellPlaced = true;

        boolean env = settings.isImmediateOrder();

        sellStatus = OrderState.PLACING;
        sellPlacedQty = sellQuantity;

        orderCalculator.submitOrder(asset, currency, lastPrice2, sellQuantity, env, "limit", "NONE",
                new OrderStatusCallback(this, env));

        // Logged as Sell Pump with quantity times price as the total, and the email attribute only
        // when one is stored.
        final double cost = sellQuantity * lastPrice2;

        final String email = settings.getEmail();
        // device identifier for the analytics event
        final String android_id = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (email != null && !email.isEmpty())
        {
            Answers.getInstance().logCustom(new CustomEvent("Sell Pump")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice",  android_id)
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("amount", lastPrice2)
                    .putCustomAttribute("total", cost));
        }
        else
        {
            Answers.getInstance().logCustom(new CustomEvent("Sell Pump")
                    .putCustomAttribute("userDevice", android_id)
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("amount", lastPrice2)
                    .putCustomAttribute("total", cost));
        }
    }

    /**
     * Reloads orders for the pair: loadOrdersFor asks for quotes with the flag false and routes
     * them to SellOrdersCallback.
     */
    final void reloadHistory()
    {
        loadOrdersFor(currency);
    }

    /**
     * Tears down the pair: stopping is set, the price poll stops, both orders are cancelled
     * silently if cancel-on-reset is on, and the pair is cleared; RunBotTask then runs 100 ms
     * later on the calling thread's Looper.
     */
    private void resetPairState()
    {
        stopping = true;
        cancelPriceTimer();
        if (settings.isCancelOnReset())
        {
            cancelBuyOrderAsync(true);
            cancelSellOrderAsync(true);
        }
        currency = "";
        manualReset = false;
        Handler handler = new Handler();
        handler.postDelayed(new RunBotTask(this), 100);
    }

    /**
     * Cancels any earlier buy poll, then runs TickerPollTask at once and every 2000 ms on the
     * timer's background thread.
     */
    final void startBuyPolling()
    {
        cancelBuyTimer();
        buyPollActive = true;
        buyTimer = new Timer();
        buyTimer.schedule(new TickerPollTask(this), 0, 2000);
    }

    /**
     * Same scheme for the sell poll, running AutoActionTask every 2000 ms.
     */
    final void startSellPolling()
    {
        cancelSellTimer();
        sellPollActive = true;
        sellTimer = new Timer();
        sellTimer.schedule(new AutoActionTask(this), 0, 2000);
    }

    /**
     * Static so classes in this package can reach the private finishSellCancel.
     */
    static void dispatchSellCancelResult(PumpPresenter presenter, boolean filled)
    {
        presenter.finishSellCancel(filled);
    }

    /**
     * Asks TradeGateway for the pair's price; the result goes to PriceUpdateCallback2.
     */
    final void loadOpenOrders(String currency)
    {
        orderCalculator.fetchPrice(currency, new PriceUpdateCallback2(this));
    }

    private void loadOrdersFor(String currency)
    {
        orderCalculator.fetchQuotes(asset, currency, false, new SellOrdersCallback(this));
    }

    /**
     * Replaces any running price poll with StatusPollTask, run at once and every 1000 ms.
     */
    private void startPriceTimer(String currency)
    {
        cancelPriceTimer();
        priceTimer = new Timer();
        priceTimer.schedule(new StatusPollTask(this), 0, 1000);
    }

    /**
     * Set by selectBid and selectAsk, which also zero minQuantity and maxQuantity; minQuantity
     * feeds computeSpread in updateSellAmount, and maxBuyAmount is the upper bound in
     * isValidBuyAmount.
     */
    boolean bidSide = false;
    double minQuantity = 0.0;
    double maxQuantity = 0.0;
    /**
     * When true, pauseUpdates stops the price poll and resumeUpdates restarts it.
     */
    boolean autoRefresh = false;
    double maxBuyAmount = 0.0;

    public void showCoinInfo()
    {
        String url = settings.getCoinInfoUrl();
        Navigator.openUrl(activity, url);
    }

    /**
     * Sends the current settings to the view, turning the stop-loss and take-profit switches into
     * 1 or 0, then requests symbol info for the coin, answered through AmountUpdateCallback.
     */
    public void updateAllInfo()
    {
        double ask = settings.getBalanceValue();
        double lastPrice = settings.getLastPrice();
        double bidMultiplier = settings.getBidMultiplier();
        boolean stopLoss = settings.isStopLossEnabled();
        boolean takeProfit = settings.isTakeProfitEnabled();
        double sellPercent = settings.getSellPercent();
        double stopLossPercent = settings.getStopLossPercent();
        double takeProfitPercent = settings.getTakeProfitPercent();
        boolean buyAuto = settings.isImmediateOrder();
        boolean sellAuto = settings.isCancelOnReset();
        view.setSettingsValues(ask,
                lastPrice,
                bidMultiplier,
                sellPercent,
                stopLoss ? 1 : 0,
                stopLossPercent,
                takeProfit ? 1 : 0,
                takeProfitPercent,
                buyAuto,
                sellAuto);
        orderCalculator.fetchSymbolInfo(asset, new AmountUpdateCallback(this));
    }

    /**
     * Last gate before placeBuyOrder: settings must report ready.
     */
    public void placeBuyIfReady()
    {
        if (settings.isReady())
        {
            placeBuyOrder();
        }
    }

    /**
     * Passes the literal key to handleBuyKey only when trading is allowed and isSellPermitted
     * holds, the same permission check the sell path uses.
     */
    public void placeBuyIfAllowed()
    {
        if (isBuyAllowed() && isBuyPermitted())
        {
            handleBuyKey("key");
        }
    }

    public boolean isBuyAllowed()
    {
        return settings.isTradingAllowed();
    }

    public boolean isBuyPermitted()
    {
        return settings.isSellPermitted();
    }

    public void sellIfReady()
    {
        if (settings.isReady())
        {
            placeSellOrder();
        }
    }

    public void placeSellIfAllowed()
    {
        if (isSellEnabled() && isSellAllowed())
        {
            handleSellKey("key");
        }
    }

    public boolean isSellEnabled()
    {
        return settings.isTradingAllowed();
    }

    public boolean isSellAllowed()
    {
        return settings.isSellPermitted();
    }

    /**
     * Step in the sell click chain; it continues with onBuyAmountPicked(30), which leads through
     * confirmSellStep and finishSellStep to placeSellIfAllowed.
     */
    public void setSellPrice(String unitCap)
    {
        unitCap.replace("asi32sd", "sdfsdf");

        pairLabelFor("asi32sd", "sdfsdf");

        onBuyAmountPicked(30);
    }

    /**
     * Any key other than the fixed literal compared here, ignoring case, goes on when settings
     * enable keys.
     */
    public void handleSellKey(String key)
    {
        if (!key.equalsIgnoreCase("sdfsd") && settings.isKeyEnabled())
        {
            sellIfReady();
        }
    }

    public void requestReset()
    {
        askResetConfirm();
    }

    public void onMenuClick()
    {
        Navigator.openPumpGroups(activity);
    }

    /**
     * Only the price poll stops; buy and sell polls keep running.
     */
    public void pauseUpdates()
    {
        if (autoRefresh)
        {
            cancelPriceTimer();
        }
    }

    public void confirmReset()
    {
        resetPairState();
    }

    /**
     * Does nothing while the view is busy. Otherwise it redraws multipliers, reloads orders unless
     * a sell is placed, recomputes the sell amount and stop prices, restarts the price poll if
     * autoRefresh is set, and finally refreshes the selectors and settings.
     */
    public void resumeUpdates()
    {
        if (!view.isBusy())
        {
            showAskBid();
            if (!sellPlaced) refreshOrders();
            updateSellAmount();
            updateStopPrices();
            if (autoRefresh) startPriceTimer(currency);
            updateSelectors();
        }
    }

    /**
     * A sell click runs: service check, login, API keys and session, then setSellPrice,
     * onBuyAmountPicked(30), confirmSellStep(400), finishSellStep(800), placeSellIfAllowed,
     * handleSellKey, sellIfReady and placeSellOrder.
     */
    public void onSellClick()
    {
        if (settings.isTradingBlocked())
        {
            view.showServiceDownMessage();
            return;
        }
        if (settings.isLoggedIn())
        {
            if (settings.hasApiKeys() && settings.isSessionValid())
            {
                view.setSellInfo("Creating order...", false);
                setSellPrice("price2");
            }
            else
            {
                view.showConfigureBotMessage();
            }
        }
        else
        {
            view.showPremiumNotEnabled();
        }
    }

    /**
     * The refreshing flag set here is cleared only in onRefresh, so a second request before then
     * returns at once.
     */
    public void requestRefresh()
    {
        if (refreshing)
        {
            return;
        }
        if (settings.isLoggedIn())
        {
            if (settings.hasApiKeys() && settings.isSessionValid())
            {
                updateAllInfo();
                view.showCoinLoading();
                refreshing = true;
                return;
            }
            view.showConfigureBotMessage();
            return;
        }
        view.showPremiumNotEnabled();
    }

    public void openSettings()
    {
        Navigator.openSettings(activity);
    }

    static void dispatchBuyCancelResult(PumpPresenter presenter, boolean filled)
    {
        presenter.finishBuyCancel(filled);
    }

    /**
     * Accepts values in (0, maxBuyAmount]; NaN fails both comparisons, unparsable text stays
     * invalid, and while maxBuyAmount is 0.0 no amount passes.
     */
    private boolean isValidBuyAmount(String amount)
    {
        boolean valid = false;
        if (amount != null)
        {
            try
            {
                double value = Double.parseDouble(amount);
                if (value > 0.0 && value <= maxBuyAmount) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    /**
     * Any parsed value above zero passes; there is no upper limit.
     */
    private boolean isPositiveSellAmount(String amount)
    {
        boolean valid = false;
        if (amount != null)
        {
            try
            {
                if (Double.parseDouble(amount) > 0.0) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    /**
     * Accepts (0, 100]: 100 passes, while 0 and 100.5 do not.
     */
    private boolean isValidStopPercent(String percent)
    {
        boolean valid = false;
        if (percent != null)
        {
            try
            {
                double value = Double.parseDouble(percent);
                if (value > 0.0 && value <= 100.0) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    /**
     * Buy counterpart of handleSellKey: any key other than the fixed literal goes on when settings
     * enable keys.
     */
    public void handleBuyKey(String key)
    {
        if (!key.equalsIgnoreCase("sdfsd") && settings.isKeyEnabled())
        {
            placeBuyIfReady();
        }
    }

    public void onHelpClick()
    {
        view.showSettingsView();
    }

    public void openPumpGuide()
    {
        Answers.getInstance().logCustom(new CustomEvent("Pump Guide"));
        Navigator.openPumpGuide(activity);
    }

    /**
     * Same (0, 100] range as isValidStopPercent, used for the sell units percentage.
     */
    private boolean isValidUnitsPercent(String percent)
    {
        boolean valid = false;
        if (percent != null)
        {
            try
            {
                double value = Double.parseDouble(percent);
                if (value > 0.0 && value <= 100.0) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    public void refreshBuyOrder()
    {
        // Without a buy order nothing is sent. The buy order's status is queried with the buy flag
        // true and handled by OrderStatusCallback2.
        String symbol = buyOrder != null ? buyOrder.getSymbol() : "";
        if (symbol != null && !symbol.isEmpty())
            orderCalculator.fetchQuoteDetails(asset, currency, symbol, true, new OrderStatusCallback2(this));
    }

    /**
     * Integer division lets both 30 and 31 pass, since each halves to 15; with a valid session it
     * moves on with 400.
     */
    public void onBuyAmountStep(int step)
    {
        boolean flag = step / 2 == 15;
        if (settings.isSessionValid() && flag)
            confirmBuyStep(400);
    }

    /**
     * 400 and 401 both halve to 200, and the next step receives step * 2.
     */
    public void confirmBuyStep(int step)
    {
        boolean flag = step / 2 == 200;
        if (settings.isStepEnabled() && flag)
            onSellStep(step * 2);
    }

    /**
     * Loads the coin and clears the pair, connects if auto connect applies, then shows the order
     * reference now or loads it first through ResetCallback.
     */
    public void initialize()
    {
        loadPair();
        showLoginPrompt();
        if (settings.isOrderInfoLoaded())
            updateOrderInfo();
        else
            settings.loadOrderInfo(new ResetCallback(this));
    }

    /**
     * Stops the three timers, then unsubscribes both helpers.
     */
    public void destroy()
    {
        cancelPriceTimer();
        cancelBuyTimer();
        cancelSellTimer();
        settings.unsubscribe();
        orderCalculator.unsubscribe();
    }

    public void confirmSellStep(int step)
    {
        boolean flag = step / 2 == 200;
        if (settings.isStepEnabled() && flag)
            finishSellStep(step * 2);
    }

    /**
     * Only 800 passes, since 800 * 3 = 2400.
     */
    public void finishSellStep(int step)
    {
        boolean flag = step * 3 == 2400;
        if (settings.isSellEditable() && flag)
            placeSellIfAllowed();
    }

    /**
     * Switches the multiplier label to BID and zeroes minQuantity and maxQuantity.
     */
    public void selectBid()
    {
        minQuantity = 0.0;
        maxQuantity = 0.0;
        bidSide = true;
        view.setBuyPriceMultiplierLabel("BID");
    }

    public void openOrders()
    {
        Navigator.openOrders(activity);
    }

    /**
     * First step of the buy click chain: onBuyAmountStep(30), confirmBuyStep(400),
     * onSellStep(800), placeBuyIfAllowed, handleBuyKey, placeBuyIfReady, then placeBuyOrder.
     */
    public void setBuyPrice(String unitCap)
    {
        unitCap.replace("asi32sd", "sdfsdf");

        pairLabel("asi32sd", "sdfsdf");

        onBuyAmountStep(30);
    }

    public void cancelSell()
    {
        cancelSellOrderAsync(false);
    }

    /**
     * Returns one of two fixed strings: the first when the arguments differ ignoring case and the
     * pair label setting is on, else the second.
     */
    public String pairLabelFor(String first, String second)
    {
        if (!first.equalsIgnoreCase(second) && settings.isPairLabelEnabled())
        {
            return "aas";
        }
        return "ssdfsd";
    }

    public boolean isPositiveBuyAmount(String amount)
    {
        boolean valid = false;
        if (amount != null)
        {
            try
            {
                if (Double.parseDouble(amount) > 0.0) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    /**
     * Clears manualReset before loading open orders again.
     */
    public void reloadPair()
    {
        manualReset = false;
        view.hideDismissKeyboardView();
        loadOpenOrders(currency);
    }

    public void cancelBuy()
    {
        cancelBuyOrderAsync(false);
    }

    public void refreshOrderInfo()
    {
        updateOrderInfo();
    }

    /**
     * Starts the price poll for the new pair; the coin loading indicator is shown and hidden
     * around it without waiting for any result.
     */
    public void onNewPair(String currency)
    {
        view.showCoinLoading();
        pairChanged = true;
        manualReset = false;
        pairSwitching = true;
        stopping = false;

        startPriceTimer(currency);

        view.hideCoinLoading();
    }

    /**
     * Sell-chain counterpart of onBuyAmountStep: 30 halves to 15, then 400 goes to
     * confirmSellStep.
     */
    public void onBuyAmountPicked(int step)
    {
        boolean flag = step / 2 == 15;
        if (settings.isSessionValid() && flag)
            confirmSellStep(400);
    }

    public void selectAsk()
    {
        minQuantity = 0.0;
        maxQuantity = 0.0;
        bidSide = false;
        view.setBuyPriceMultiplierLabel("ASK");
    }

    /**
     * A filled order disables the buy button; otherwise only the cancel button is hidden.
     */
    private void finishBuyCancel(boolean filled)
    {
        view.clearIncrementPerc();
        if (filled)
            view.disableBuyButton();
        else
            view.hideCancelBuyButton();
    }

    /**
     * Sell counterpart of refreshBuyOrder, with the buy flag false and OrderEventHandler receiving
     * the result.
     */
    public void refreshSellOrder()
    {
        String symbol = sellOrder != null ? sellOrder.getSymbol() : "";
        if (symbol != null && !symbol.isEmpty())
            orderCalculator.fetchQuoteDetails(asset, currency, symbol, false, new OrderEventHandler(this));
    }

    /**
     * Order info is cleared when there is no pair, after a manual reset, or once a new pair has
     * started.
     */
    public void restorePairView()
    {
        view.hideDismissKeyboardView();
        view.dismissKeyboard();
        view.showOrderTypeViews();
        view.setCaption(currency);
        if (currency == null || currency.isEmpty() || manualReset || pairChanged)
            view.resetOrderInfo();
    }

    public void clearPair()
    {
        view.resetOrderInfo();
        view.clearCoin();
    }

    /**
     * Static route for package classes to the private updateSignal.
     */
    static void dispatchSignal(PumpPresenter presenter, double signal, double reference)
    {
        presenter.updateSignal(signal, reference);
    }

    /**
     * Positions index sellToggleOptions, so 0 is OFF and 1 is ON; picking the current value
     * returns without touching the view or settings.
     */
    public void onTakeProfitSelected(int position)
    {
        String option = sellToggleOptions.get(position);
        if (sellToggle.equalsIgnoreCase(option)) return;
        sellToggle = option;
        boolean enabled;
        if (sellToggle.equalsIgnoreCase("OFF"))
        {
            view.hideLeverageRadios();
            enabled = false;
        }
        else
        {
            view.showLeverageRadios();
            enabled = true;
        }
        settings.setTakeProfitEnabled(enabled);
    }

    /**
     * Valid input is truncated to eight decimals, e.g. 12.3456789012 becomes 12.3456789; invalid
     * input shows an error and restores the stored percentage.
     */
    public void setTakeProfit(String sellPercent)
    {
        if (!isValidTakeProfit(sellPercent))
        {
            view.showError("Invalid take profit percentage");
            view.setTakeProfitValue(settings.getTakeProfitPercent());
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern("0.########");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(sellPercent)));
            settings.setTakeProfit(value);

            view.setTakeProfitValue(value);
        }
    }

    public void onBuyClick()
    {
        if (settings.isTradingBlocked())
        {
            view.showServiceDownMessage();
            return;
        }
        if (settings.isLoggedIn())
        {
            if (settings.hasApiKeys() && settings.isSessionValid())
            {
                view.setBuyInfo("Creating order...", false);
                setBuyPrice("price");
            }
            else
            {
                view.showConfigureBotMessage();
            }
        }
        else
        {
            view.showPremiumNotEnabled();
        }
    }

    /**
     * Only 800 passes; it is the buy chain's last numeric step before placeBuyIfAllowed.
     */
    public void onSellStep(int position)
    {
        boolean flag = position * 3 == 2400;
        if (settings.isSellEditable() && flag)
            placeBuyIfAllowed();
    }

    /**
     * Any positive value passes and is truncated to three decimals, e.g. 1.23456 becomes 1.234.
     */
    public void setSellMultiplier(String cap)
    {
        if (!isPositiveSellAmount(cap))
        {
            view.showError("Invalid sell multiplier");
            double bidMultiplier = settings.getBidMultiplier();
            view.setSellMultiplier(bidMultiplier);
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern("0.###");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(cap)));
            settings.setSellMultiplier(value);
            view.setSellMultiplier(value);
        }
    }

    /**
     * Counterpart of requestRefresh: redraws values, skips order reloading while a sell is placed,
     * hides loading and clears refreshing so another refresh may start.
     */
    public void onRefresh()
    {
        showAskBid();

        updateSellAmount();

        updateStopPrices();

        if (!sellPlaced) refreshOrders();

        view.hideCoinLoading();
        refreshing = false;
    }

    /**
     * Checks the (0, 100] range, truncates to eight decimals and stores the result with
     * setBalanceValue; invalid input restores the stored stop-loss percentage.
     */
    public void setStopLoss(String sellPercent)
    {
        if (!isValidStopPercent(sellPercent))
        {
            view.showError("Invalid stop loss percentage");
            view.setStopLossValue(settings.getStopLossPercent());
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern("0.########");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(sellPercent)));
            settings.setBalanceValue(value);

            view.setStopLossValue(value);
        }
    }

    /**
     * The cancel button is shown first; when not filled it is hidden again, and a filled order
     * instead disables the sell button while the cancel button stays visible.
     */
    private void finishSellCancel(boolean filled)
    {
        view.showCancelSellButton();
        if (filled)
            view.disableSellButton();
        else
            view.hideCancelSellButton();
    }

    private boolean isValidTakeProfit(String percent)
    {
        boolean valid = false;
        if (percent != null)
        {
            try
            {
                if (Double.parseDouble(percent) > 0.0) valid = true;
            }
            catch (NumberFormatException e)
            {
                // not a number, stays invalid
            }
        }
        return valid;
    }

    public void setSellAuto(boolean flag)
    {
        settings.setSellAuto(flag);
    }

    /**
     * Requests depth for the given coin against asset and currency; LeveragePriceCallback also
     * receives the coin.
     */
    public void loadCoinPrice(String coin)
    {
        view.showCoinLoading();
        symbolRepository.requestDepth(coin, asset, currency, new LeveragePriceCallback(this, coin));
    }

    /**
     * Opens the market only when a pair is set and no manual reset is active.
     */
    public void openMarket()
    {
        if (currency != null && !currency.isEmpty() && !manualReset)
            Navigator.openMarket(activity, currency, asset);
        else
            view.showSelectCoinMessage();
    }

    /**
     * Same (0, 100] check as the stop percent, truncated to eight decimals and stored as the sell
     * units.
     */
    public void setSellUnits(String sellPercent)
    {
        if (!isValidUnitsPercent(sellPercent))
        {
            view.showError("Invalid sell units percentage");
            view.setUnitsValue(settings.getSellPercent());
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern("0.########");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(sellPercent)));
            settings.setSellUnits(value);

            view.setUnitsValue(value);
        }
    }

    /**
     * Any positive value passes; it is truncated to three decimals, e.g. 2.5678 becomes 2.567, and
     * stored as the buy multiplier.
     */
    public void setBuyMultiplier(String cap)
    {
        if (!isPositiveBuyAmount(cap))
        {
            view.showError("Invalid buy multiplier");
            double balance = settings.getBalanceValue();
            view.setBuyMultiplier(balance);
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            numberFormat.applyPattern("0.###");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(cap)));
            settings.setBuyMultiplier(value);
            view.setBuyMultiplier(value);
        }
    }

    public void setAutoTrade(boolean flag)
    {
        settings.setAutoTrade(flag);
    }

    /**
     * Stop-loss selector: 0 is OFF and 1 is ON, and picking the current value changes nothing.
     */
    public void onStopLossSelected(int position)
    {
        String option = buyToggleOptions.get(position);
        if (buyToggle.equalsIgnoreCase(option)) return;
        buyToggle = option;
        boolean enabled;
        if (buyToggle.equalsIgnoreCase("OFF"))
        {
            view.disableLeverage();
            enabled = false;
        }
        else
        {
            view.enableLeverage();
            enabled = true;
        }
        settings.setStopLossEnabled(enabled);
    }

    public void loadPrice(String coin)
    {
        loadCoinPrice(coin);
    }

    public String pairLabel(String first, String second)
    {
        if (!first.equalsIgnoreCase(second) && settings.isPairLabelEnabled())
        {
            return "aas";
        }
        return "ssdfsd";
    }

    /**
     * Checked against maxBuyAmount. BTC keeps eight decimals and other assets two, so 0.123456789
     * becomes 0.12345678 for BTC and 0.12 otherwise.
     */
    public void setSellAmount(String sellCap)
    {
        if (!isValidBuyAmount(sellCap))
        {
            String str = "Invalid " + asset + " amount";
            view.showError(str);
            double lastPrice = settings.getLastPrice();
            view.setBtcAmount(lastPrice);
        }
        else
        {
            DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            numberFormat.setRoundingMode(RoundingMode.DOWN);
            if (!asset.equalsIgnoreCase("BTC"))
                numberFormat.applyPattern("0.##");
            else
                numberFormat.applyPattern("0.########");
            numberFormat.setDecimalFormatSymbols(formatSymbols);
            numberFormat.setGroupingUsed(false);
            double value = Double.parseDouble(numberFormat.format(Double.valueOf(sellCap)));
            settings.setSellAmount(value);
            view.setBtcAmount(value);
        }
    }

    /**
     * A signal above the reference calls setTickerIncrementArrow(false) and one below calls it
     * with true; an equal non-zero signal leaves the image as it was.
     */
    private void updateSignal(double signal, double reference)
    {
        if (signal == 0.0)
        {
            view.hideTickerIncrementImage();
        }
        else if (signal > reference)
        {
            view.setTickerIncrementArrow(false);
            view.showTickerIncrementImage();
        }
        else if (signal < reference)
        {
            view.setTickerIncrementArrow(true);
            view.showTickerIncrementImage();
        }
    }

    /**
     * Handles the typed pair in order: empty input resets the pair, the coin itself triggers
     * markReset, a new code resets the trade and starts polling, and the same code only hides the
     * keyboard view unless a manual reset is active. Login or session failures clear the coin
     * field.
     */
    public void onPairInput(String currency)
    {
        // clearing the pair input resets the bot
        if (currency != null && currency.isEmpty())
        {
            resetPairState();
            return;
        }

        if (settings.isLoggedIn())
        {
            if (settings.hasApiKeys() && settings.isSessionValid())
            {
                if (currency != null)
                {
                    // Example: with asset BTC, typing btc is treated as a reset rather than as a
                    // pair.
                    if (currency.equalsIgnoreCase(asset)) markReset();
                    else if (!currency.equalsIgnoreCase(this.currency))
                    {
                        this.currency = currency;
                        resetTrade();
                        cancelPriceTimer();
                        onNewPair(currency);
                    }
                    else if (currency.isEmpty())
                        markReset();
                    else if (!manualReset)
                        view.hideDismissKeyboardView();
                }
                view.dismissKeyboard();
            }
            else
            {
                view.showConfigureBotMessage();
                view.clearCoin();
                view.dismissKeyboard();
            }
        }
        else
        {
            view.showPremiumNotEnabled();
            view.clearCoin();
            view.dismissKeyboard();
        }
    }

    /**
     * Does nothing without a sell order; silent skips the UI messages, and the result reaches
     * CancelHighOrderResultCallback with the buy flag false.
     */
    public void cancelSellOrderAsync(boolean silent)
    {
        if (sellOrder != null)
        {
            if (!silent)
            {
                hideSellLoading();
                view.setSellInfo("Canceling sell order...", true);
            }
            orderCalculator.cancelOrder(asset, currency, sellOrder.getSymbol(), false, new CancelHighOrderResultCallback(this, silent));
        }
    }

    /**
     * A new coin is stored, the stored sell amount is zeroed, the pair is torn down and the
     * selectors are redrawn; reselecting the current coin does nothing.
     */
    public void onAssetSelected(int position)
    {
        String coin = pairs.get(position);
        if (coin.equalsIgnoreCase(asset)) return;
        asset = coin;
        settings.setSelectedCoin(asset);
        settings.setSellAmount(0.0);
        resetPairState();
        updateSelectors();
        view.setSelectedMarket(asset);
    }

    /**
     * Buy-side cancel with the buy flag true; CancelOrderCallback receives the result.
     */
    public void cancelBuyOrderAsync(boolean silent)
    {
        if (buyOrder != null)
        {
            if (!silent)
            {
                showBuyLoading();
                view.setBuyInfo("Canceling buy order...", true);
            }
            orderCalculator.cancelOrder(asset, currency, buyOrder.getSymbol(), true, new CancelOrderCallback(this, silent));
        }
    }
}
