/*
 * The presenter behind the trading-bot creation screen keeps an ordered list of PositionEntry legs
 * for one quote currency and one selected coin. From what the user types or picks, it derives each
 * leg's units, total and price, using the current ask and bid prices and the market rounding steps
 * from TradeGateway, and sends every change to the TrackListener view. initialize picks the
 * currency from a saved order or from BillingBridge settings, resets the view and, when editing,
 * reloads the saved legs. validateBot checks the list against the pair's market limits before
 * saveBot hands a StrategyOrder to SignalPresenter. Side codes 0 to 5 on each leg choose the
 * formula in every calculation method.
 */
package app.bots.presenter;

import android.content.Context;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import rx.android.schedulers.AndroidSchedulers;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.TrackView;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateTradingBotNewActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

public class NewTradingBotPresenter extends ProviderBase implements TrackView {

    protected Context context;
    TrackListener listener;

    BillingBridge userSettings;
    private ArrayList<String> coins;
    /**
     * The three formatters get the same setup in the constructor. The rounding methods rewrite
     * stepFormat's pattern on every call, so it keeps whatever pattern was applied last;
     * priceFormat and amountFormat keep their 8-decimal pattern.
     */
    DecimalFormat priceFormat;
    DecimalFormat amountFormat;
    DecimalFormat stepFormat;
    /**
     * An empty string means no coin is chosen. validateBot and openCharts treat empty as not
     * ready, and selectCurrency and resetViews set it back to empty.
     */
    String selectedCoin = "";
    /**
     * These option lists are handed once to setupOperations. The selection methods later index
     * into them with the position the view reports, so their order has to match what the view
     * shows.
     */
    private ArrayList<String> totalPercents;
    private ArrayList<String> unitPercents;
    private ArrayList<String> triggerOperators;
    private ArrayList<String> priceDownSteps;
    private ArrayList<String> priceUpSteps;
    private ArrayList<String> sellStepPercents;
    private ArrayList<String> buyStepPercents;
    private ArrayList<String> totalModes;
    /**
     * The bot's legs in execution order. Order matters: recalculateBalances accumulates through
     * the list front to back, and StopLoss and BuyStop legs are checked against the entry directly
     * before them.
     */
    private ArrayList<PositionEntry> operations;
    /**
     * Set by initialize in edit mode. saveBot reuses this same object when editing, replacing its
     * legs in place.
     */
    private StrategyOrder savedBot;
    protected CreateTradingBotNewActivity activity;

    private TradeGateway marketInfo;
    /**
     * startOver sets loading to true, and resetViews and reloadPrices clear it. While it is true,
     * validateBot rejects the coin and openCharts does nothing. reloadPrices sets resetPending to
     * true before each price fetch.
     */
    boolean loading = false, resetPending = false;
    private boolean editing;
    /**
     * These start at 0. A floating buy's price is askPrice scaled by its percent, so it stays 0
     * until askPrice holds a quote. selectTotalPercent takes its share from availableBalance, and
     * recalculateBalances starts each leg's threshold from startingAmount.
     */
    double bidPrice = 0, askPrice = 0, availableBalance = 0, startingAmount = 0;
    /**
     * initialize replaces this default with the saved order's symbol or the stored plan currency
     * before anything is fetched.
     */
    String currency = "BTC";
    private int selectedPosition = -1, selectedOperation = -1;
    /**
     * Newly added legs take this value as their floating flag, and so do fixed legs reloaded by
     * loadBot. togglePriceMode copies the last toggled leg's state into it.
     */
    private boolean percentEnabled = false;

    /**
     * Builds all option lists and formatters up front. Nothing is fetched here; the currency and
     * view state are set later by initialize.
     */
    public NewTradingBotPresenter(final TrackListener listener, Context context,
                                  CreateTradingBotNewActivity activity, boolean editing) {
        // The base class and both helpers get the same pair of schedulers: the Android main thread
        // and the io pool.
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.listener = listener;
        this.context = context;
        this.activity = activity;
        marketInfo = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        userSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        coins = new ArrayList<>();
        // showCurrencies searches this list and selectCurrency indexes into it, so its order is
        // the order the market picker shows.
        for (String code : CurrencyCodes.currencyCodes) {
            coins.add(code);
        }
        // US symbols with '.' as the decimal separator keep the formatted text parseable by
        // Double.valueOf and Double.parseDouble, which expect '.' whatever the device locale.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
        otherSymbols.setDecimalSeparator('.');
        priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        // RoundingMode.DOWN truncates, so a formatted amount never exceeds its input. For example,
        // 0.123456789 with the 8-place pattern becomes 0.12345678.
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.setDecimalFormatSymbols(otherSymbols);
        // Grouping is off so that a large value such as 12345.5 formats without a separator, which
        // Double.valueOf would reject.
        priceFormat.setGroupingUsed(false);
        priceFormat.applyPattern("0.########");

        amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        amountFormat.setRoundingMode(RoundingMode.DOWN);
        amountFormat.setDecimalFormatSymbols(otherSymbols);
        amountFormat.setGroupingUsed(false);
        amountFormat.applyPattern("0.########");

        stepFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        stepFormat.setRoundingMode(RoundingMode.DOWN);
        stepFormat.setDecimalFormatSymbols(otherSymbols);
        stepFormat.setGroupingUsed(false);
        stepFormat.applyPattern("0.########");

        totalPercents = new ArrayList<>();
        totalPercents.add("100%");
        totalPercents.add("50%");
        totalPercents.add("25%");
        totalPercents.add("10%");
        totalPercents.add("5%");

        unitPercents = new ArrayList<>();
        unitPercents.add("100%");
        unitPercents.add("50%");
        unitPercents.add("25%");
        unitPercents.add("10%");
        unitPercents.add("5%");

        triggerOperators = new ArrayList<>();
        triggerOperators.add("<=");
        triggerOperators.add(">=");

        // The first and last entries hold only a character, while the middle ones are a percent
        // followed by the 0x25BC character. selectPriceStep treats a one-character entry as a
        // direction-only choice. It splits the others on '%', so "2.5%" plus the character gives
        // 2.5 and the character.
        priceDownSteps = new ArrayList<>();
        priceDownSteps.add(""+(char)0x25BC);
        priceDownSteps.add("2.5%"+(char)0x25BC);
        priceDownSteps.add("5%"+(char)0x25BC);
        priceDownSteps.add("7.5%"+(char)0x25BC);
        priceDownSteps.add("10%"+(char)0x25BC);
        priceDownSteps.add("15%"+(char)0x25BC);
        priceDownSteps.add("20%"+(char)0x25BC);
        priceDownSteps.add(""+(char)0x25B2);

        // Mirrors priceDownSteps with the two characters swapped; selectPriceStep reads it for
        // side 1 legs.
        priceUpSteps = new ArrayList<>();
        priceUpSteps.add(""+(char)0x25B2);
        priceUpSteps.add("2.5%"+(char)0x25B2);
        priceUpSteps.add("5%"+(char)0x25B2);
        priceUpSteps.add("7.5%"+(char)0x25B2);
        priceUpSteps.add("10%"+(char)0x25B2);
        priceUpSteps.add("15%"+(char)0x25B2);
        priceUpSteps.add("20%"+(char)0x25B2);
        priceUpSteps.add(""+(char)0x25BC);

        // Each entry splits on '%' into exactly two parts, and parts[0] is the percent.
        // sellStepPercents feeds trigger steps for sides 2 and 5 and stop-offset steps for side 4.
        // buyStepPercents feeds trigger steps for sides 3 and 4 and stop-offset steps for side 5.
        sellStepPercents = new ArrayList<>();
        sellStepPercents.add("2.5%"+(char)0x25BC);
        sellStepPercents.add("5%"+(char)0x25BC);
        sellStepPercents.add("7.5%"+(char)0x25BC);
        sellStepPercents.add("10%"+(char)0x25BC);
        sellStepPercents.add("15%"+(char)0x25BC);
        sellStepPercents.add("20%"+(char)0x25BC);

        buyStepPercents = new ArrayList<>();
        buyStepPercents.add("2.5%"+(char)0x25B2);
        buyStepPercents.add("5%"+(char)0x25B2);
        buyStepPercents.add("7.5%"+(char)0x25B2);
        buyStepPercents.add("10%"+(char)0x25B2);
        buyStepPercents.add("15%"+(char)0x25B2);
        buyStepPercents.add("20%"+(char)0x25B2);

        // selectTotalMode maps these two labels to the leg flags FT and FU.
        totalModes = new ArrayList<>();
        totalModes.add("FIXED TOTAL");
        totalModes.add("FIXED UNITS");

        operations = new ArrayList<>();
        // editing decides whether initialize pulls a pending order from SignalPresenter, and
        // whether saveBot creates a new order or rewrites the saved one remotely.
        this.editing = editing;
    }

    @Override
    public void initialize() {
        // In edit mode the pending order is copied and then cleared in SignalPresenter. A second
        // initialize therefore finds nothing there and keeps the savedBot it already has.
        if (editing) {
            StrategyOrder order = SignalPresenter.getInstance(context).getOrder();
            if(order != null){
                savedBot = new StrategyOrder(order);
                SignalPresenter.getInstance(context).clearOrder();
            }
        }
        listener.showNormalMarketView();
        // The currency must be set before resetViews and loadBot run: loadBot's selectCoin
        // compares the coin against it, and the price reload fetches for it.
        if(savedBot  != null){
            this.currency = savedBot.getSymbol();
        }else {
            this.currency = userSettings.getPlanCurrency();
        }
        // resetViews empties selectedCoin, so loadBot's selectCoin call that follows always sees a
        // different coin and starts a fresh price load.
        resetViews();
        if(savedBot  != null){
            loadBot(savedBot);
        }
    }

    /**
     * Returns the form to its no-coin state. It clears the selection and the loading flag, sends
     * the stored default label with the edit flag to the coin input, and sends all option lists
     * together with the purchase flag read from settings.
     */
    private void resetViews(){
        this.selectedCoin = "";
        loading = false;
        String defaultLabel = userSettings.getDefaultLabel();
        listener.initCoinInput(defaultLabel, editing);
        boolean purchaseFlag = userSettings.isPurchaseFlagG();
        listener.setupOperations(totalPercents, unitPercents,
                triggerOperators, priceDownSteps, priceUpSteps,
                sellStepPercents, buyStepPercents, totalModes,
                false, purchaseFlag);
    }

    /**
     * Empties the legs and shows the coin spinner. loading then stays true until resetViews or
     * reloadPrices clears it, which blocks validateBot and openCharts in the meantime.
     */
    final void startOver() {
        clearOperations();
        listener.showCoinProgress();
        loading = true;
    }

    /**
     * Walks the legs in order. Each leg gets startingAmount as its threshold and the running unit
     * sum of the earlier legs as its offset, and only then adds its own effect, so the first leg
     * always gets offset 0. Side 0 adds its units less 0.0026 of them, side 1 subtracts its units,
     * and other sides leave the sum unchanged. Example: with startingAmount 0 and legs buy 10 then
     * sell 4, the buy gets offset 0 and the sell gets 10 − 0.026 = 9.974.
     */
    final void recalculateBalances() {
        double initialValue = startingAmount, accum = 0;
        if (operations != null) {
            for (PositionEntry op : operations) {
                op.setThreshold(initialValue);
                op.setOffset(accum);
                if (op.getSide() == 0) {
                    accum += op.getPrice();
                    accum -= op.getPrice() * 0.0026;
                } else if (op.getSide() == 1) {
                    accum -= op.getPrice();
                }
            }
        }
    }

    /**
     * Labels the ask for the view. addOperation, loadBot and removeOperation call this or
     * updateBidPrice according to the side of the last leg.
     */
    final void updateAskPrice() {
        listener.showCurrentCoinValue("ASK", askPrice);
    }

    private void updateBidPrice() {
        listener.showCurrentCoinValue("BID", bidPrice);
    }

    /**
     * Skips the refresh when no listener is set.
     */
    final void notifyChanged() {
        if (null != listener) {
            listener.refreshOperations();
        }
    }

    /**
     * Requests symbol info for the quote currency; BalanceUpdateCallback receives the result along
     * with this presenter.
     */
    private void fetchMarketInfo() {
        marketInfo.fetchSymbolInfo(currency, new BalanceUpdateCallback(this));
    }

    /**
     * Checks, in order: maintenance, coin readiness, a non-empty list, the leg-count limit, and
     * then each leg's fields. The first failing leg stops the loop and only the last message
     * written is shown. Returns true, with no warning, when everything passes.
     */
    private boolean validateBot() {
        String messageError = "";
        boolean dataOk = true;

        // Reads three limits for the pair once. As the messages below show, they serve as the
        // minimum price (expectedRate), the minimum price times units (expectedPriceLimit) and the
        // minimum units (expectedQuantityBase).
        double expectedRate = marketInfo.getBalance(currency, selectedCoin);
        double expectedPriceLimit = marketInfo.getRate(currency, selectedCoin);
        double expectedQuantityBase = marketInfo.getLatestPrice(currency, selectedCoin);

        if (userSettings.isUnderMaintenance()) {
            messageError =  "Trading bot is under maintenance. Please try again later";
            dataOk = false;
        } else if(selectedCoin == null || selectedCoin.isEmpty() || loading){
            messageError =  "Please, select a valid coin";
            dataOk = false;
        } else if(operations == null || operations.isEmpty()){
            messageError = "Please, add operations to the bot";
            dataOk = false;
        } else {
            // Going over the limit sets the message, but the loop still runs the first leg's
            // checks. If that leg fails too, its message replaces the count message; otherwise the
            // loop breaks after the first leg with the count message.
            int maxOperationsAllowed = userSettings.hasExtendedLimit() ? 50 : 10;
            if(operations != null && operations.size() > maxOperationsAllowed){
                messageError = "Max operations allowed is " + maxOperationsAllowed;
                dataOk = false;
            }
            // operationCount is the 1-based label used in messages. operations.get(operationCount
            // - 2) is therefore the leg just before the current one.
            int operationCount = 1;
            double strikePrice;
            for (PositionEntry entry : operations) {
                if (entry.getSide() == 0 || entry.getSide() == 1) {
                    if(entry.isFloating()){
                        if(entry.getSide() == 0) {
                            // A floating leg's price comes from the live quote: an ask of 100 with
                            // a signed change of −5 gives a strike of 95. A buy uses the ask and a
                            // sell the bid.
                            strikePrice = askPrice * (1 + entry.getSignedPriceChange()/100);
                        }else{
                            strikePrice= bidPrice *(1 + entry.getSignedPriceChange()/100);
                        }
                        // Within a leg, else-if makes the first failing check the one reported.
                        // Floating buys and sells check units first and then the three limits;
                        // fixed ones first require a price, a trigger and units.
                        if(entry.getPrice() == 0){
                            messageError = "Please, introduce Op" + operationCount + " units";
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        } else if(strikePrice < expectedRate){
                            messageError = "Error Op" + operationCount + " Min buy/sell price is " +
                                    amountFormat.format(expectedRate);
                            dataOk = false;
                        } else if(strikePrice * entry.getPrice() < expectedPriceLimit){
                            messageError = "Error Op" + operationCount +
                                    " Min buy/sell trade (price x units) is " + amountFormat.format(expectedPriceLimit);
                            dataOk = false;
                        }
                    } else {
                        if(entry.getStrike() == 0){
                            messageError = "Please, introduce Op" + operationCount + " price";
                            dataOk = false;
                        } else if(entry.getWeight() == 0){
                            messageError = "Please, introduce Op" + operationCount + " trigger";
                            dataOk = false;
                        } else if(entry.getPrice() == 0){
                            messageError = "Please, introduce Op" + operationCount + " units";
                            dataOk = false;
                        } else if(entry.getStrike() < expectedRate){
                            messageError = "Error Op" + operationCount + " Min buy/sell price is " +
                                    amountFormat.format(expectedRate);
                            dataOk = false;
                        } else if(entry.getStrike() * entry.getPrice() < expectedPriceLimit){
                            messageError = "Error Op" + operationCount + " Min buy/sell trade (price x units) is " +
                                    amountFormat.format(expectedPriceLimit);
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        }
                    }
                } else if (entry.getSide() == 2) {
                    // Floating stop legs need a trigger percent (last change) and a multiplier.
                    // Fixed ones need a trigger price (weight) and a multiplier, and also a
                    // trigger on the right side of the current quote.
                    if(entry.isFloating()){
                        if(entry.getLastChange() == 0){
                            messageError = "Please, introduce StopLoss Trigger Price";
                            dataOk = false;
                        } else if(entry.getRate() == 0){
                            messageError = "Please, introduce StopLoss multiplier";
                            dataOk = false;
                        }
                    } else {
                        if(entry.getWeight() == 0){
                            messageError = "Please, introduce StopLoss Trigger Price";
                            dataOk = false;
                        } else if(entry.getRate() == 0){
                            messageError = "Please, introduce StopLoss multiplier";
                            dataOk = false;
                        } else if(entry.getWeight() >= bidPrice){
                            messageError = "StopLoss Trigger price should be lower than current BID value";
                            dataOk = false;
                        }
                    }
                    // This runs even when a field check on this leg already failed, so its message
                    // can replace that one. The leg before must be a side 1 or side 4 sell, and a
                    // StopLoss in first place always fails.
                    if(operationCount <= 1){
                        messageError = "StopLoss operation should be preceded by a sell operation";
                        dataOk = false;
                    }else {
                        PositionEntry previousEntry = operations.get(operationCount -2);
                        if(previousEntry.getSide() != 1 && previousEntry.getSide() != 4){
                            messageError = "StopLoss operation should be preceded by a sell operation";
                            dataOk = false;
                        }
                    }
                }  else if (entry.getSide() == 3) {
                    if(entry.isFloating()){
                        if(entry.getLastChange() == 0){
                            messageError = "Please, introduce BuyStop Trigger Price";
                            dataOk = false;
                        } else if(entry.getRate() == 0){
                            messageError = "Please, introduce BuyStop multiplier";
                            dataOk = false;
                        }
                    } else {
                        if(entry.getWeight() == 0){
                            messageError = "Please, introduce BuyStop Trigger Price";
                            dataOk = false;
                        } else if(entry.getRate() == 0){
                            messageError = "Please, introduce BuyStop multiplier";
                            dataOk = false;
                        } else if(entry.getWeight() <= askPrice){
                            messageError = "BuyStop Trigger price should be higher than current ASK value";
                            dataOk = false;
                        }
                    }
                    if(operationCount <= 1){
                        messageError = "BuyStop operation should be preceded by a buy operation";
                        dataOk = false;
                    }else {
                        PositionEntry previousEntry = operations.get(operationCount -2);
                        if(previousEntry.getSide() != 0 && previousEntry.getSide() != 5){
                            messageError = "BuyStop operation should be preceded by a buy operation";
                            dataOk = false;
                        }
                    }
                }else if (entry.getSide() == 5) {
                    // For side 5, getQuantity holds the total. A fixed leg compares that total
                    // directly against the minimum trade value, and a floating leg needs a
                    // non-zero total, multiplier and offset.
                    if(entry.isFloating()){
                        if(entry.getQuantity() == 0){
                            messageError = "Please, introduce Op" + operationCount + " total";
                            dataOk = false;
                        } else if(entry.getRate() == 0){
                            messageError = "Please, introduce a Buy multiplier";
                            dataOk = false;
                        } else if(entry.getFee() == 0){
                            messageError = "Error Op" + operationCount + " Please, introduce a StopOffset value";
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        }
                    } else {
                        if(entry.getQuantity() <= 0){
                            messageError = "Please, introduce Op" + operationCount + " total";
                            dataOk = false;
                        } else if(entry.getFee() == 0){
                            messageError = "Error Op" + operationCount + " Please, introduce a StopOffset value";
                            dataOk = false;
                        } else if(entry.getQuantity() < expectedPriceLimit){
                            messageError = "Error Op" + operationCount + " Min buy/sell trade (price x units) is " +
                                    amountFormat.format(expectedPriceLimit);
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        }
                    }
                } else if (entry.getSide() ==4) {
                    if(entry.isFloating()){
                        if(entry.getRate() == 0){
                            messageError = "Please, introduce a Sell multiplier";
                            dataOk = false;
                        } else if(entry.getPrice() == 0){
                            messageError = "Please, introduce Op" + operationCount + " units";
                            dataOk = false;
                        } else if(entry.getFee() == 0){
                            messageError = "Error Op" + operationCount + " Please, introduce a StopOffset value";
                            dataOk = false;
                        } else if(entry.getFee() >= 100){
                            messageError = "Error Op" + operationCount + " StopOffset should be lower than 100%";
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        }
                    } else {
                        if(entry.getWeight() == 0){
                            messageError = "Please, introduce Op" + operationCount + " trigger";
                            dataOk = false;
                        } else if(entry.getPrice() == 0){
                            messageError = "Please, introduce Op" + operationCount + " units";
                            dataOk = false;
                        } else if(entry.getFee() == 0){
                            messageError = "Error Op" + operationCount + " Please, introduce a StopOffset value";
                            dataOk = false;
                        } else if(entry.getFee() >= 100){
                            messageError = "Error Op" + operationCount + " StopOffset should be lower than 100%";
                            dataOk = false;
                        } else if(entry.getWeight() * entry.getRate() * entry.getPrice() < expectedPriceLimit){
                            messageError = "Error Op" + operationCount +
                                    " Min buy/sell trade (price x units) is " + amountFormat.format(expectedPriceLimit);
                            dataOk = false;
                        } else if(entry.getPrice() < expectedQuantityBase){
                            messageError = "Error Op" + operationCount + " Min trade units is " +
                                    amountFormat.format(expectedQuantityBase);
                            dataOk = false;
                        }
                    }
                }
                // Stops at the first failing leg so its message is the one shown.
                if (!dataOk) {
                    break;
                }
                operationCount ++;
            }
        }
        if (!dataOk) {
            listener.showWarning(messageError);
        }
        return dataOk;
    }

    private void addBuyOperation() {
        // A new buy leg starts with operator "<=", multiplier 1.02, the 0x25BC character in both
        // arrow fields, the current percentEnabled mode and book side ASK.
        PositionEntry entry = new PositionEntry();
        entry.setSide(0); // Buy
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote("<=");
        entry.setRate(1.02);
        entry.setArrow(""+(char)0x25BC);
        entry.setChangeArrow(""+(char)0x25BC);
        entry.setFloating(percentEnabled);
        entry.setBookSide("ASK");
        // Only a buy added to an empty list starts active; a later one is set inactive.
        if(operations.size() == 0){
            entry.setActive(true);
        } else {
            entry.setActive(false);
        }
        operations.add(entry);
        // Balances are recalculated before the view gets the leg, so the leg already has its
        // threshold and offset when it is shown.
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    private void addBuyStopOperation() {
        // A BuyStop leg uses ">=", multiplier 1.02 and the 0x25B2 character. No active flag is set
        // here, so it keeps whatever PositionEntry starts with.
        PositionEntry entry = new PositionEntry();
        entry.setSide(3);
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote(">=");
        entry.setRate(1.02);
        entry.setArrow(""+(char)0x25B2);
        entry.setChangeArrow(""+(char)0x25B2);
        entry.setFloating(percentEnabled);
        entry.setBookSide("ASK");
        operations.add(entry);
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    private void addSellOperation() {
        // A sell leg uses ">=", multiplier 0.98, the 0x25B2 character and book side BID. As the
        // first leg it is also made active and not preferred.
        PositionEntry entry = new PositionEntry();
        entry.setSide(1); // Sell
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote(">=");
        entry.setRate(.98);
        entry.setArrow(""+(char)0x25B2);
        entry.setChangeArrow(""+(char)0x25B2);
        entry.setFloating(percentEnabled);
        entry.setBookSide("BID");
        if(operations.size() == 0){
            entry.setActive(true);
            entry.setPreferred(false);
        } else {
            entry.setActive(false);
        }
        operations.add(entry);
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    private void addStopLossOperation() {
        // A StopLoss leg uses "<=", multiplier 0.98, the 0x25BC character and book side BID. Its
        // active flag is left unset.
        PositionEntry entry = new PositionEntry();
        entry.setSide(2);
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote("<=");
        entry.setRate(.98);
        entry.setArrow(""+(char)0x25BC);
        entry.setChangeArrow(""+(char)0x25BC);
        entry.setFloating(percentEnabled);
        entry.setBookSide("BID");
        operations.add(entry);
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    private void addTrailingBuyOperation() {
        // Side 5 starts with an offset of 5 (setFee) and flag FT. Unlike buys and sells, it is set
        // active wherever it lands in the list.
        PositionEntry entry = new PositionEntry();
        entry.setSide(5);
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote("<=");
        entry.setRate(1.02);
        entry.setFee(5);
        entry.setArrow(""+(char)0x25BC);
        entry.setChangeArrow(""+(char)0x25BC);
        entry.setFloating(percentEnabled);
        entry.setBookSide("ASK");
        entry.setFlag("FT");
        entry.setActive(true);
        operations.add(entry);
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    private void addTrailingSellOperation() {
        // Side 4 starts with multiplier 0.98 and offset 5, and is active only when it is the first
        // leg.
        PositionEntry entry = new PositionEntry();
        entry.setSide(4);
        entry.setSubCode(selectedCoin);
        entry.setCode(currency);
        entry.setTag(userSettings.getCryptoSymbol(currency));
        entry.setNote(">=");
        entry.setRate(.98);
        entry.setFee(5);
        entry.setArrow(""+(char)0x25B2);
        entry.setChangeArrow(""+(char)0x25B2);
        entry.setFloating(percentEnabled);
        entry.setBookSide("BID");
        if(operations.size() == 0){
            entry.setActive(true);
        } else {
            entry.setActive(false);
        }
        operations.add(entry);
        recalculateBalances();
        listener.addOperation(entry);
        listener.hideEmptyView();
    }

    /**
     * Empties the legs and hides every coin-dependent control, leaving the empty view.
     * selectedCoin is left as it is, so callers reset it themselves when needed.
     */
    private void clearOperations() {
        operations.clear();
        listener.clearCoin();
        listener.hideDismissKeyboardView();
        listener.showEmptyView();
        listener.hideKeyboard();
        listener.hideSettingsView();
        listener.hideChartsMenuItem();
        listener.hideAddOperationButton();
    }

    /**
     * Finds the currency's index, ignoring case. With coins AAA, BBB, CCC and currency "ccc" the
     * view gets 2. With "ddd", cpt ends at 3, which is not below 3, so the view gets 0.
     */
    private void showCurrencies() {
        int i = 0, cpt = 0;
        for (String str : coins) {
            if (str.equalsIgnoreCase(currency)) {
                break;
            }
            cpt++;
        }
        if (cpt < coins.size()) {
            i = cpt;
        }
        listener.setMarkets(coins, i); // initial pos
    }

    /**
     * Resends the market list, refetches coin info when a coin is selected, and always refetches
     * info for the quote currency.
     */
    public void restoreState() {
        showCurrencies();
        if(selectedCoin != null && !selectedCoin.isEmpty()){
            loadCoin(selectedCoin);
        }
        fetchMarketInfo();
    }

   public void saveBot(){
       // Nothing happens unless validateBot passes, and validateBot has already shown any warning.
       if(validateBot()){
           String email = userSettings.getUserEmail();
           // ANDROID_ID goes into the Answers custom event together with the coin, and the email
           // is added only when a non-empty one is stored.
           String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
           if(email != null && !email.isEmpty()){
               Answers.getInstance().logCustom(new CustomEvent("NewTradingBot")
                       .putCustomAttribute("email", email)
                       .putCustomAttribute("userDevice", deviceId)
                       .putCustomAttribute("currency", selectedCoin));
           }else {
               Answers.getInstance().logCustom(new CustomEvent("NewTradingBot")
                       .putCustomAttribute("userDevice", deviceId)
                       .putCustomAttribute("currency", selectedCoin));
           }
           if(!editing){
               // A new order takes the currency as its symbol, the coin as its strategy id and all
               // current legs.
               StrategyOrder order = new StrategyOrder();
               order.setSymbol(currency);
               order.setStrategyId(selectedCoin);
               order.getLegs().addAll(operations);
               order.buildBasicLegSummary();
               // Only accounts with both the extended limit and an active trial get the order
               // enabled here; all others keep the order's default flag.
               if(userSettings.hasExtendedLimit() && userSettings.isTrialActive()){
                   order.setEnabledFlag(true);
               }
               SignalPresenter.getInstance(context).saveOrder(order, new RetryStartCallback(this));
           }else {
               // This reuses the object that initialize stored, so savedBot must be set when
               // editing is true. Its legs are cleared and replaced by the current list before the
               // remote save.
               StrategyOrder order = savedBot;
               order.getLegs().clear();
               order.getLegs().addAll(operations);
               order.buildLegSummary();
               SignalPresenter.getInstance(context).saveOrderRemote(order, false, new RetryErrorCallback(this));
           }
       }
   }

    /**
     * The last leg's focused inputs are committed through the view before validating, so text
     * still being typed is counted. This is skipped on an empty list because notifyLastOperation
     * reads index size − 1.
     */
    public void confirmBot(){
        if(!operations.isEmpty()){
            notifyLastOperation();
        }
        saveBot();
    }

    public void openHome(){
        Navigator.openDemo(activity);
    }

    @Override
    public void notifyLastOperation(){
        // Requires at least one leg: on an empty list get(-1) throws IndexOutOfBoundsException.
        PositionEntry entry = operations.get(operations.size() -1);
        listener.commitFocusedInputs(entry);
    }

    /**
     * Called once a coin is ready: it hides the spinner, shows the add button and passes the coin
     * to the view.
     */
    public void refreshCoin(){
        listener.hideCoinProgress();
        listener.showAddOperationButton();
        listener.updateCoin(selectedCoin);
        if(selectedCoin != null && !selectedCoin.isEmpty() && !loading){
            boolean pending = resetPending;
        }
    }

    /**
     * Takes the typed value as the leg's total (setQuantity) and derives its units (setPrice) from
     * it. Buy units are total / price, and sell units are total / (price × 0.9974). Example: a buy
     * at fixed strike 50 with a total of 100 gives 2 units.
     */
    public void setOperationUnits(PositionEntry entry, String text){
        double priceBase, quantityBase = 0, factorBase;
        if(text != null){
            try {
                // Unparsable text leaves the value at 0, which skips the price check below and
                // stores a total of 0.
                quantityBase = Double.parseDouble(text);
            }catch (NumberFormatException exception){
                // Do nothing
            }
            // A non-zero total on a fixed leg with no strike can't be converted to units, so the
            // view asks for a price and nothing is stored. Side 5 is exempt because its price
            // comes from the trigger.
            if(quantityBase != 0 && !entry.isFloating() && entry.getStrike() == 0
                    && entry.getSide() != 5){
                listener.showPriceRequiredWarning();
            } else {
                entry.setQuantity(quantityBase);
                if(entry.getSide() == 0) { // Buy
                    priceBase = entry.getStrike();
                    if(entry.isFloating()){
                        priceBase = askPrice * (1 +  entry.getSignedPriceChange() / 100);
                    }
                    factorBase = 1 * entry.getQuantity();
                    factorBase = factorBase / priceBase;
                }else if(entry.getSide() == 1) { // Sell
                    priceBase = entry.getStrike();
                    if(entry.isFloating()){
                        priceBase = bidPrice * (1 + entry.getSignedPriceChange() / 100);
                    }
                    factorBase = 1 * (entry.getQuantity());
                    factorBase = factorBase / (priceBase * .9974);
                }else {
                    if(entry.getSide() == 5){
                        priceBase = entry.getWeight();
                        if(entry.isFloating()){
                            // A floating side 5 price subtracts the signed last change: an ask of
                            // 100 with change 5 gives 95.
                            priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                        }
                        // The side 5 price is trigger × (1 + offset%) × multiplier. For example,
                        // 100 × 1.05 × 1.02 = 107.1, so a total of 214.2 gives 2 units.
                        priceBase = priceBase * (1 + entry.getFee() / 100);
                        priceBase = priceBase * entry.getRate();
                        factorBase = quantityBase / priceBase;
                    } else{
                        // Sides 2, 3 and 4 use the strike with the same 0.9974 factor as a sell.
                        factorBase = entry.getQuantity() / (entry.getStrike() * .9974);
                    }
                }
                // Units are first truncated to 8 decimals through priceFormat.
                factorBase = Double.valueOf(priceFormat.format(factorBase));
                try{
                    // Builds a pattern with as many optional decimals as computeSpread returns. A
                    // value of 3 gives "#.###", so 1.23456 truncates to 1.234; 0 gives "#", a
                    // whole number. If anything here throws, the 8-decimal value is kept.
                    int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                    String patternBase = "", tempBase = "";
                    for(int i = 0; i < spreadBase; i++){
                        tempBase += "#";
                    }
                    if(!tempBase.isEmpty()){
                        patternBase += "." + tempBase;
                    }
                    patternBase = "#" + patternBase;
                    stepFormat.applyPattern(patternBase);
                    tempBase = stepFormat.format(factorBase);
                    factorBase = stepFormat.parse(tempBase).doubleValue();
                }catch (Exception ignore){
                    ignore.printStackTrace();
                }
                // Units changed, so the running sums are recalculated for this leg and all later
                // ones.
                entry.setPrice(factorBase);
                listener.updateUnitsField(entry);
                recalculateBalances();
                notifyChanged();
            }
        }
    }

    /**
     * Stores the typed value as the trigger (setWeight) and then recomputes only the trailing
     * legs. Side 5 derives units from its total; side 4 derives its total from its units. Other
     * sides just get the trigger stored.
     */
    public void setOperationTotal(PositionEntry entry, String text){
        double priceBase, quantityBase = 0, factorBase;
        if(text != null){
            try{
                quantityBase = Double.parseDouble(text);
            }catch (NumberFormatException exception){
                // Do nothing
            }
            entry.setWeight(quantityBase);
            if(entry.getSide() == 5){
                // Side 5 needs a positive total first; otherwise its units are left as they are.
                if(entry.getQuantity() > 0){
                    priceBase = entry.getWeight();
                    priceBase = priceBase * (1 + entry.getFee() / 100);
                    priceBase = priceBase * entry.getRate();
                    factorBase = entry.getQuantity() / priceBase;
                    factorBase = Double.valueOf(priceFormat.format(factorBase));
                    try{
                        int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                        String patternBase = "", tempBase = "";
                        for(int i = 0; i < spreadBase; i++){
                            tempBase += "#";
                        }
                        if(!tempBase.isEmpty()){
                            patternBase += "." + tempBase;
                        }
                        patternBase = "#" + patternBase;
                        stepFormat.applyPattern(patternBase);
                        tempBase = stepFormat.format(factorBase);
                        factorBase = stepFormat.parse(tempBase).doubleValue();
                    }catch (Exception ignore){
                        ignore.printStackTrace();
                    }
                    entry.setPrice(factorBase);
                    listener.updateUnitsField(entry);
                }
            } else if(entry.getSide() == 4){
                // The side 4 total is trigger × (1 − offset%) × multiplier × units. For example,
                // 100 × 0.95 × 0.98 × 2 = 186.2.
                priceBase = entry.getWeight();
                priceBase = priceBase * (1 - entry.getFee() / 100);
                priceBase = priceBase * entry.getRate();
                priceBase = priceBase * entry.getPrice();
                entry.setQuantity(priceBase);
                listener.updateTotalField(entry);
            }
        }
    }

    /**
     * Takes the typed value as units, rounds it the same way the other unit paths do, then derives
     * the total from the leg's price according to its side.
     */
    public void setOperationAmount(PositionEntry entry, String text){
        double priceBase = 0, factorBase;
        if(text != null){
            try {
                priceBase = Double.parseDouble(text);
            }catch (NumberFormatException exception){
                // Do nothing
            }
            priceBase = Double.valueOf(priceFormat.format(priceBase));
            try{
                int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                String patternBase = "", tempBase = "";
                for(int i = 0; i < spreadBase; i++){
                    tempBase += "#";
                }
                if(!tempBase.isEmpty()){
                    patternBase += "." + tempBase;
                }
                patternBase = "#" + patternBase;
                stepFormat.applyPattern(patternBase);
                tempBase = stepFormat.format(priceBase);
                priceBase = stepFormat.parse(tempBase).doubleValue();
                // On success the rounded units are stored here. The store after the catch repeats
                // it, so even when rounding throws the units field still gets the 8-decimal value.
                entry.setPrice(priceBase);
                listener.updateUnitsField(entry);
            }catch (Exception ignore){
                ignore.printStackTrace();
            }
            entry.setPrice(priceBase);
            listener.updateUnitsField(entry);
            if(entry.getSide() == 0) { // Buy
                priceBase = entry.getStrike();
                if(entry.isFloating()){
                    priceBase = askPrice * (1 +  entry.getSignedPriceChange() / 100);
                }
                // A buy total is price × units with no extra factor.
                priceBase = priceBase * entry.getPrice();
                factorBase = priceBase;
            }else if(entry.getSide() == 1) { // Sell
                priceBase = entry.getStrike();
                if(entry.isFloating()){
                    priceBase = bidPrice * (1 + entry.getSignedPriceChange() / 100);
                }
                priceBase = priceBase * entry.getPrice();
                // A sell total keeps 0.9974 of price × units: 50 × 2 gives 99.74.
                factorBase = priceBase * .9974;
            }else {
                if(entry.getSide() == 5){
                    priceBase = entry.getWeight();
                    if(entry.isFloating()){
                        priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                    }
                    priceBase = priceBase * (1 + entry.getFee() / 100);
                    priceBase = priceBase * entry.getRate();
                    factorBase = priceBase * entry.getPrice();
                } else if(entry.getSide() == 4){
                    priceBase = entry.getWeight();
                    if(entry.isFloating()){
                        // A floating side 4 price adds the signed last change to the bid, while
                        // side 5 subtracts it from the ask.
                        priceBase = bidPrice * (1 + entry.getSignedLastChange() / 100);
                    }
                    priceBase = priceBase * (1 - entry.getFee() / 100);
                    priceBase = priceBase * entry.getRate();
                    factorBase = priceBase * entry.getPrice();
                } else{
                    // Sides 2 and 3 price from the strike with the 0.9974 factor.
                    priceBase = entry.getStrike() * (entry.getPrice());
                    factorBase = priceBase * .9974;
                }
            }
            entry.setQuantity(factorBase);
            listener.updateTotalField(entry);
            recalculateBalances();
            notifyChanged();
        }
    }

    /**
     * Clears loading before the fetch, so the coin counts as ready for validateBot and openCharts.
     * BotStartCallback receives the result.
     */
    public void reloadPrices() {
        listener.showCoinProgress();
        resetPending = true;
        loading = false;
        // The fetch uses the current selectedCoin, so it must be set first, as selectCoin does.
        loadPrices(selectedCoin);
    }

    public void updateEditActions() {
        // The save item is shown only in edit mode; addOperation and loadBot show it in both
        // modes.
        if (editing) {
            listener.showSaveMenuItem();
        }
    }

    /**
     * Releases both helpers created in the constructor; the presenter can't fetch or read settings
     * after this.
     */
    public void destroy(){
        userSettings.release();
        marketInfo.dispose();
    }

    public void showCoinList() {
        listener.showDismissKeyboardView();
    }

    /**
     * Uses the same readiness rule as validateBot: a non-empty coin and no pending startOver.
     */
    public void openCharts() {
        if (null != selectedCoin && !selectedCoin.isEmpty() && !loading) {
            Navigator.openNewCharts(activity, selectedCoin, currency);
        }
    }

    /**
     * Rebuilds the list from a saved order. The coin is selected first because selectCoin can
     * clear the legs and start a price load. Each leg is then re-added, and finally the quote
     * matching the last leg is shown.
     */
    public void loadBot(StrategyOrder strategyOrder) {
        listener.setCoinText(strategyOrder.getStrategyId());
        selectCoin(strategyOrder.getStrategyId());
        ArrayList<PositionEntry> entries = strategyOrder.getLegs();
        operations.clear();
        if(entries != null && !entries.isEmpty()){
            for(PositionEntry entry : entries) {
                // Floating legs are added exactly as stored. Fixed legs get the arrow characters
                // and book side their add method uses, plus flag FT for side 5.
                if(!entry.isFloating()){
                    switch (entry.getSide()){
                        case 0 :
                            entry.setArrow(""+(char)0x25BC);
                            entry.setChangeArrow(""+(char)0x25BC);
                            // setFloating(percentEnabled) puts a fixed leg into whichever mode is
                            // current, so with percentEnabled true it is reloaded as floating.
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("ASK");
                            break;
                        case 1 :
                            entry.setArrow(""+(char)0x25B2);
                            entry.setChangeArrow(""+(char)0x25B2);
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("BID");
                            break;
                        case 2 :
                            entry.setArrow(""+(char)0x25BC);
                            entry.setChangeArrow(""+(char)0x25BC);
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("BID");
                            break;
                        case 3 :
                            entry.setArrow(""+(char)0x25B2);
                            entry.setChangeArrow(""+(char)0x25B2);
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("ASK");
                            break;
                        case 4 :
                            entry.setArrow(""+(char)0x25B2);
                            entry.setChangeArrow(""+(char)0x25B2);
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("BID");
                            break;
                        case 5 :
                            entry.setArrow(""+(char)0x25BC);
                            entry.setChangeArrow(""+(char)0x25BC);
                            entry.setFloating(percentEnabled);
                            entry.setBookSide("ASK");
                            entry.setFlag("FT");
                            break;
                        default:
                            break;
                    }
                }
                operations.add(entry);
                // Recalculating inside the loop gives each leg its threshold and offset before the
                // view receives it.
                recalculateBalances();
                listener.addOperation(entry);
            }
            // Picks which quote the view shows from the last leg's side: 0 and 3 show the ask, and
            // 1, 2, 4 and 5 show the bid.
            PositionEntry last = entries.get(entries.size() -1);
            if(last != null){
                switch (last.getSide()){
                    case 0 :
                       updateAskPrice();
                        break;
                    case 1 :
                        updateBidPrice();
                        break;
                    case 2 :
                        updateBidPrice();
                        break;
                    case 3 :
                        updateAskPrice();
                        break;
                    case 4 :
                        updateBidPrice();
                        break;
                    case 5 :
                        updateBidPrice();
                        break;
                    default:
                        break;
                }
            }
            listener.hideEmptyView();
            listener.showSaveMenuItem();
        }
    }

    /**
     * Applies a price to the last leg only, then copies the rounded strike into the trigger so
     * both fields end up equal. Null text or an empty list does nothing.
     */
    public void applyLastOperationPrice(String text){
        if(text != null){
            if(operations != null && !operations.isEmpty()){
                PositionEntry entry = operations.get(operations.size() -1);
                setOperationPrice(entry, text);
                listener.updatePriceFields(entry);
                entry.setWeight(entry.getStrike());
                listener.updateTriggerPriceField(entry);
                // With the new trigger, side 5 units are recomputed from its positive total as
                // total / (trigger × (1 + offset%) × multiplier).
                if(entry.getSide() == 5 && entry.getQuantity() > 0){
                    double factorBase = entry.getQuantity() /
                            (entry.getWeight() * (entry.getFee() / 100 + 1) * entry.getRate());
                    factorBase = Double.valueOf(priceFormat.format(factorBase));
                    try{
                        int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                        String patternBase = "", tempBase = "";
                        for(int i = 0; i < spreadBase; i++){
                            tempBase += "#";
                        }
                        if(!tempBase.isEmpty()){
                            patternBase += "." + tempBase;
                        }
                        patternBase = "#" + patternBase;
                        stepFormat.applyPattern(patternBase);
                        tempBase = stepFormat.format(factorBase);
                        factorBase = stepFormat.parse(tempBase).doubleValue();
                    }catch (Exception ignore){
                        ignore.printStackTrace();
                    }
                    entry.setPrice(factorBase);
                    listener.updateUnitsField(entry);
                }
            }
        }
    }

    /**
     * Parses the price, rounds it down to the market's step and number of decimals, stores it as
     * the strike and recomputes the total.
     */
    public void setOperationPrice(PositionEntry entry, String text){
        if(text != null){
            double priceBase = 0;
            try {
                priceBase = Double.parseDouble(text);
            }catch (NumberFormatException exception){
                // Do nothing
            }
            try{
                // round down to the market's price step
                double priceStep = marketInfo.getPriceStep(currency, selectedCoin, priceBase);
                if(priceStep > 0){
                    // The int cast truncates the number of steps: 1.237 with step 0.01 gives 123
                    // steps, about 1.23. A count above Integer.MAX_VALUE clamps to that value
                    // under Java's narrowing rules.
                    priceBase = (int) (priceBase / priceStep) * priceStep;
                }
                int decimalsBase = marketInfo.getPriceDecimals(currency, selectedCoin, priceBase);
                String tempBase = "";
                for(int i = 0; i < decimalsBase; i++){
                    tempBase += "#";
                }
                if(!tempBase.isEmpty()){
                    tempBase = "." + tempBase;
                }
                // Zero decimals fall back to 8 optional decimals here, whereas the unit paths turn
                // 0 into a whole-number pattern.
                String patternBase = "#" + (tempBase.isEmpty() ? ".########" : tempBase);
                stepFormat.applyPattern(patternBase);
                tempBase = stepFormat.format(priceBase);
                priceBase = stepFormat.parse(tempBase).doubleValue();
                entry.setStrike(priceBase);
                listener.updatePriceFields(entry);
            }catch (Exception ignore){
                ignore.printStackTrace();
            }
            // Stored again after the try, so a failure still keeps the step-truncated or raw
            // value.
            entry.setStrike(priceBase);
            double factorBase, multiplierBase;
            // The total by side: a buy is strike × units; side 5 is trigger × (1 + offset%) ×
            // multiplier × units and ignores the strike; every other side is strike × units ×
            // 0.9974.
            if(entry.getSide() == 0){
                factorBase = entry.getStrike();
                multiplierBase = entry.getPrice();
            } else if(entry.getSide() == 5){
                factorBase = entry.getWeight() * (entry.getFee() / 100 + 1) * entry.getRate();
                multiplierBase = entry.getPrice();
            } else {
                factorBase = entry.getStrike() * entry.getPrice();
                multiplierBase = .9974;
            }
            entry.setQuantity(factorBase * multiplierBase);
            listener.updateTotalField(entry);
        }
    }

    public void selectUnitsPercent(PositionEntry entry, int position){
        // Sets units to a share of what is available before this leg, threshold + offset, floored
        // at 0. Continuing the recalculateBalances example, a sell with threshold 0 and offset
        // 9.974 at 50% gets 4.987 units.
        String percentText = totalPercents.get(position);
        String tempBase = "";
        double percent = Double.valueOf(percentText.replace("%", ""));
        // If earlier sells push the running sum below zero, Math.max gives 0 units instead of a
        // negative amount.
        double unitsBase = Math.max(0, entry.getThreshold() + entry.getOffset()) * percent / 100;
        double factorBase = Double.valueOf(priceFormat.format(unitsBase));
        try{
            int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
            for(int i = 0; i < spreadBase; i++){
                tempBase += "#";
            }
            String patternBase = "#" + (!tempBase.isEmpty() ? "." + tempBase : tempBase);
            stepFormat.applyPattern(patternBase);
            String formatted = stepFormat.format(factorBase);
            factorBase = stepFormat.parse(formatted).doubleValue();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
        entry.setPrice(factorBase);
        listener.updateUnitsField(entry);
        double priceBase, totalBase;
        // After the units are set, the total is derived from the price matching the side, with the
        // same formulas setOperationAmount uses.
        if(entry.getSide() == 0){
            priceBase = entry.getStrike();
            if(entry.isFloating()){
                priceBase = askPrice * (1 + entry.getSignedPriceChange() / 100);
            }
            totalBase = priceBase * entry.getPrice();
        } else if(entry.getSide() == 1){
            priceBase = entry.getStrike();
            if(entry.isFloating()){
                priceBase = bidPrice * (1 + entry.getSignedPriceChange() / 100);
            }
            totalBase = .9974 * (priceBase * entry.getPrice());
        } else if(entry.getSide() == 5){
            priceBase = entry.getWeight();
            if(entry.isFloating()){
                priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
            }
            priceBase = priceBase * (entry.getFee() / 100 + 1) * entry.getRate();
            totalBase = priceBase * entry.getPrice();
        } else if(entry.getSide() != 4){
            totalBase = .9974 * (entry.getStrike() * entry.getPrice());
        } else {
            priceBase = entry.getWeight();
            if(entry.isFloating()){
                priceBase = bidPrice * (entry.getSignedLastChange() / 100 + 1);
            }
            priceBase = priceBase * (1 - entry.getFee() / 100) * entry.getRate();
            totalBase = priceBase * entry.getPrice();
        }
        entry.setQuantity(totalBase);
        listener.updateTotalField(entry);
        recalculateBalances();
        notifyChanged();
    }

    /**
     * The total is the chosen percent of availableBalance. The early return comes before
     * setQuantity, so a fixed-price operation with no price yet is left untouched. Trailing buys
     * are exempt because their price comes from the trigger.
     */
    public void selectTotalPercent(PositionEntry entry, int position){
        String percentText = unitPercents.get(position);
        String tempBase = "";
        double percent = Double.valueOf(percentText.replace("%", ""));
        // The total is a percent of availableBalance: 25% of 0.8 gives 0.2.
        double totalBase = availableBalance * percent / 100;
        if(totalBase != 0 && !entry.isFloating() && entry.getStrike() == 0
                && entry.getSide() != 5){
            listener.showPriceRequiredWarning();
            return;
        }
        entry.setQuantity(totalBase);
        listener.updateTotalField(entry);
        double priceBase, unitsBase;
        if(entry.getSide() == 0){
            priceBase = entry.getStrike();
            if(entry.isFloating()){
                priceBase = askPrice * (1 + entry.getSignedPriceChange() / 100);
            }
            // Units follow from the total exactly as in setOperationUnits, then go through the
            // same two-stage rounding.
            unitsBase = entry.getQuantity() / priceBase;
        } else if(entry.getSide() == 1){
            priceBase = entry.getStrike();
            if(entry.isFloating()){
                priceBase = bidPrice * (1 + entry.getSignedPriceChange() / 100);
            }
            unitsBase = entry.getQuantity() / (priceBase * .9974);
        } else if(entry.getSide() == 5){
            priceBase = entry.getWeight();
            if(entry.isFloating()){
                priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
            }
            unitsBase = totalBase / (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
        } else {
            unitsBase = entry.getQuantity() / (entry.getStrike() * .9974);
        }
        double factorBase = Double.valueOf(priceFormat.format(unitsBase));
        try{
            int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
            for(int i = 0; i < spreadBase; i++){
                tempBase += "#";
            }
            String patternBase = "#" + (!tempBase.isEmpty() ? "." + tempBase : tempBase);
            stepFormat.applyPattern(patternBase);
            String formatted = stepFormat.format(factorBase);
            factorBase = stepFormat.parse(formatted).doubleValue();
        }catch (Exception ignore){
            ignore.printStackTrace();
        }
        entry.setPrice(factorBase);
        listener.updateUnitsField(entry);
        recalculateBalances();
        notifyChanged();
    }

    private void loadPrices(String coin){
        // Fetches prices for the quote currency and coin; BotStartCallback receives the result.
        marketInfo.fetchPrices(currency, coin, true, new BotStartCallback(this));
    }

    /**
     * Stores the multiplier and shows it in the stop-loss detail for every side, but only trailing
     * legs recompute. Side 5 sets units = total / (price × (1 + offset%) × multiplier). Side 4
     * sets total = price × (1 − offset%) × multiplier × units. Unparsable text stores a multiplier
     * of 0.
     */
    public void setOperationMultiplier(PositionEntry entry, String text){
        if(text != null){
            double rateBase = 0;
            try {
                rateBase = Double.parseDouble(text);
            }catch (NumberFormatException exception){
                // Do nothing
            }
            entry.setRate(rateBase);
            listener.updateStopLossDetail(entry, rateBase);
            if(entry.getSide() == 5){
                if(entry.getQuantity() > 0){
                    double priceBase = entry.getWeight();
                    if(entry.isFloating()){
                        priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                    }
                    double factorBase = entry.getQuantity() /
                            (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
                    factorBase = Double.valueOf(priceFormat.format(factorBase));
                    try{
                        int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                        String patternBase = "", tempBase = "";
                        for(int i = 0; i < spreadBase; i++){
                            tempBase += "#";
                        }
                        if(!tempBase.isEmpty()){
                            patternBase += "." + tempBase;
                        }
                        patternBase = "#" + patternBase;
                        stepFormat.applyPattern(patternBase);
                        tempBase = stepFormat.format(factorBase);
                        factorBase = stepFormat.parse(tempBase).doubleValue();
                    }catch (Exception ignore){
                        ignore.printStackTrace();
                    }
                    entry.setPrice(factorBase);
                    listener.updateUnitsField(entry);
                }
            } else if(entry.getSide() == 4){
                double priceBase = entry.getWeight();
                if(entry.isFloating()){
                    priceBase = bidPrice * (entry.getSignedLastChange() / 100 + 1);
                }
                entry.setQuantity(priceBase * (1 - entry.getFee() / 100) * entry.getRate() * entry.getPrice());
                listener.updateTotalField(entry);
            }
        }
    }

    public void showTutorial(){
        // Logs the tutorial event with the device id, adding the email only when a non-empty one
        // is stored, then opens the tutorial.
        String email = userSettings.getUserEmail();
        String deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        if(email != null && !email.isEmpty()){
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", deviceId));
        }else {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("userDevice", deviceId));
        }
        Navigator.openTutorial(activity, true);
    }

    public void setTriggerPercent(PositionEntry entry, String text){
        if(text != null){
            // The range depends on the leg's arrow (see isValidPercent). On rejected input the old
            // value is redrawn and nothing changes.
            if(!isValidPercent(text, entry.getArrow())){
                listener.showMessage("Invalid trigger percentage");
                listener.updateTriggerOffsetField(entry);
                return;
            }
            double percent = 0;
            try {
                percent = Double.parseDouble(text);
                DecimalFormat percentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                percentFormat.setRoundingMode(RoundingMode.DOWN);
                percentFormat.applyPattern("0.##");
                // Keeps two decimals by truncation, so 1.239 becomes 1.23.
                percent = Double.parseDouble(percentFormat.format(percent));
            }catch (NumberFormatException exception){
                // Do nothing
            }
            entry.setLastChange(percent);
            listener.updateTriggerOffsetField(entry);
            if(entry.getSide() == 5){
                if(entry.getQuantity() > 0){
                    // Side 5 units here use askPrice moved by the new percent, whether or not the
                    // leg is floating.
                    double priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                    double factorBase = entry.getQuantity() /
                            (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
                    factorBase = Double.valueOf(priceFormat.format(factorBase));
                    try{
                        int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                        String patternBase = "", tempBase = "";
                        for(int i = 0; i < spreadBase; i++){
                            tempBase += "#";
                        }
                        if(!tempBase.isEmpty()){
                            patternBase += "." + tempBase;
                        }
                        patternBase = "#" + patternBase;
                        stepFormat.applyPattern(patternBase);
                        tempBase = stepFormat.format(factorBase);
                        factorBase = stepFormat.parse(tempBase).doubleValue();
                    }catch (Exception ignore){
                        ignore.printStackTrace();
                    }
                    entry.setPrice(factorBase);
                    listener.updateUnitsField(entry);
                }
            } else if(entry.getSide() == 4){
                // The side 4 total is recomputed from bidPrice moved by the new percent, whether
                // or not the leg is floating.
                entry.setQuantity(bidPrice * (entry.getSignedLastChange() / 100 + 1)
                        * (1 - entry.getFee() / 100) * entry.getRate() * entry.getPrice());
                listener.updateTotalField(entry);
            }
        }
    }

    public void selectTriggerStep(PositionEntry entry, int position){
        // For sides 0 and 1 only the direction changes: position 0 takes the list's first entry
        // and any other position its last, both single characters.
        if(entry.getSide() == 0){
            String arrow;
            if(position == 0){
                arrow = priceDownSteps.get(0);
            } else {
                arrow = priceDownSteps.get(priceDownSteps.size() - 1);
            }
            entry.setArrow(arrow);
        } else if(entry.getSide() == 1){
            String arrow;
            if(position == 0){
                arrow = priceUpSteps.get(0);
            } else {
                arrow = priceUpSteps.get(priceUpSteps.size() - 1);
            }
            entry.setArrow(arrow);
        } else if(entry.getSide() == 2){
            // Sides 2 and 5 take their percent from sellStepPercents, and sides 3 and 4 from
            // buyStepPercents; a parsed "7.5%" step stores 7.5 as the last change.
            String[] parts = sellStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setLastChange(Double.valueOf(parts[0]));
                listener.updateTriggerOffsetField(entry);
            }
        } else if(entry.getSide() == 3){
            String[] parts = buyStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setLastChange(Double.valueOf(parts[0]));
                listener.updateTriggerOffsetField(entry);
            }
        } else if(entry.getSide() == 4){
            String[] parts = buyStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setLastChange(Double.valueOf(parts[0]));
                listener.updateTriggerOffsetField(entry);
            }
            // Side 4 then recomputes its total from the bid, and side 5 recomputes units from the
            // ask when its total is positive.
            entry.setQuantity(bidPrice * (entry.getSignedLastChange() / 100 + 1)
                    * (1 - entry.getFee() / 100) * entry.getRate() * entry.getPrice());
            listener.updateTotalField(entry);
        } else if(entry.getSide() == 5){
            String[] parts = sellStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setLastChange(Double.valueOf(parts[0]));
                listener.updateTriggerOffsetField(entry);
            }
            if(entry.getQuantity() > 0){
                double priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                double factorBase = entry.getQuantity() /
                        (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
                factorBase = Double.valueOf(priceFormat.format(factorBase));
                try{
                    int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                    String patternBase = "", tempBase = "";
                    for(int i = 0; i < spreadBase; i++){
                        tempBase += "#";
                    }
                    if(!tempBase.isEmpty()){
                        patternBase += "." + tempBase;
                    }
                    patternBase = "#" + patternBase;
                    stepFormat.applyPattern(patternBase);
                    tempBase = stepFormat.format(factorBase);
                    factorBase = stepFormat.parse(tempBase).doubleValue();
                }catch (Exception ignore){
                    ignore.printStackTrace();
                }
                entry.setPrice(factorBase);
                listener.updateUnitsField(entry);
            }
        }
        // Under the 0x25BC arrow a change of 100 or more is reset to 0 and redrawn, which matches
        // isValidPercent's limit of below 100 for that direction.
        if(entry.getArrow().equalsIgnoreCase(""+(char)0x25BC) && entry.getLastChange() >= 100){
            entry.setLastChange(0.0);
            listener.updateTriggerOffsetField(entry);
        }
    }

    /**
     * Accepts values above 0 up to and including 100. Unparsable text and NaN fail, because NaN
     * fails both comparisons.
     */
    private boolean isValidStopOffset(String text){
        boolean valid = false;
        if(text != null){
            try {
                double value = Double.parseDouble(text);
                if(value > 0 && value <= 100){
                    valid = true;
                }
            }catch (NumberFormatException exception){
                // Do nothing
            }
        }
        return valid;
    }

    /**
     * For sides 0 and 1, a one-character entry only sets the change arrow. A percent entry sets
     * the price change, both arrows, and a trigger change 0.1 below it, so "5%" gives price change
     * 5 and last change 4.9.
     */
    public void selectPriceStep(PositionEntry entry, int position){
        if(entry.getSide() == 0){
            String step = priceDownSteps.get(position);
            if(step.length() == 1){
                entry.setChangeArrow(step);
            } else {
                String[] parts = step.split("%");
                if(parts.length == 2){
                    entry.setPriceChange(Double.valueOf(parts[0]));
                    entry.setChangeArrow(parts[1]);
                    entry.setLastChange(Double.valueOf(parts[0]) - 0.1);
                    entry.setArrow(parts[1]);
                }
            }
        } else if(entry.getSide() == 1){
            String step = priceUpSteps.get(position);
            if(step.length() == 1){
                entry.setChangeArrow(step);
            } else {
                String[] parts = step.split("%");
                if(parts.length == 2){
                    entry.setPriceChange(Double.valueOf(parts[0]));
                    entry.setChangeArrow(parts[1]);
                    entry.setLastChange(Double.valueOf(parts[0]) - 0.1);
                    entry.setArrow(parts[1]);
                }
            }
        }
        if(entry.getChangeArrow().equalsIgnoreCase(""+(char)0x25BC) && entry.getLastChange() >= 100){
            entry.setLastChange(0.0);
            listener.updateTriggerOffsetField(entry);
        }
        listener.refreshFloatingFields(entry);
        double totalBase;
        // The total is recomputed for every side. Sides 0 and 1 price from the live quote whether
        // or not the leg is floating; sides 2–4 use the strike with 0.9974, and side 5 uses its
        // trigger formula.
        if(entry.getSide() == 0){
            totalBase = askPrice * (1 + entry.getSignedPriceChange() / 100) * entry.getPrice();
        } else if(entry.getSide() == 1){
            totalBase = .9974 * (bidPrice * (1 + entry.getSignedPriceChange() / 100) * entry.getPrice());
        } else if(entry.getSide() != 5){
            totalBase = .9974 * (entry.getStrike() * entry.getPrice());
        } else {
            totalBase = entry.getWeight() * (entry.getFee() / 100 + 1) * entry.getRate() * entry.getPrice();
        }
        entry.setQuantity(totalBase);
        listener.updateTotalField(entry);
    }

    public void showHelp() {
        listener.showHelp();
    }

    public void selectStopOffsetStep(PositionEntry entry, int position){
        // Side 4 reads its offset from sellStepPercents and side 5 from buyStepPercents. The chain
        // that follows then recomputes side 5 units or the side 4 total with the new offset.
        if(entry.getSide() == 4){
            String[] parts = sellStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setFee(Double.valueOf(parts[0]));
                listener.updateStopOffsetField(entry);
            }
        }
        if(entry.getSide() == 5){
            String[] parts = buyStepPercents.get(position).split("%");
            if(parts.length == 2){
                entry.setFee(Double.valueOf(parts[0]));
                listener.updateStopOffsetField(entry);
            }
            if(entry.getQuantity() > 0){
                double priceBase = entry.getWeight();
                if(entry.isFloating()){
                    priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                }
                double factorBase = entry.getQuantity() /
                        (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
                factorBase = Double.valueOf(priceFormat.format(factorBase));
                try{
                    int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                    String patternBase = "", tempBase = "";
                    for(int i = 0; i < spreadBase; i++){
                        tempBase += "#";
                    }
                    if(!tempBase.isEmpty()){
                        patternBase += "." + tempBase;
                    }
                    patternBase = "#" + patternBase;
                    stepFormat.applyPattern(patternBase);
                    tempBase = stepFormat.format(factorBase);
                    factorBase = stepFormat.parse(tempBase).doubleValue();
                }catch (Exception ignore){
                    ignore.printStackTrace();
                }
                entry.setPrice(factorBase);
                listener.updateUnitsField(entry);
            }
        } else if(entry.getSide() == 4){
            double priceBase = entry.getWeight();
            if(entry.isFloating()){
                priceBase = bidPrice * (entry.getSignedLastChange() / 100 + 1);
            }
            entry.setQuantity(priceBase * (1 - entry.getFee() / 100) * entry.getRate() * entry.getPrice());
            listener.updateTotalField(entry);
        }
    }

    public void setStopOffset(PositionEntry entry, String text){
        if(text != null){
            // Rejects anything outside (0, 100], redraws the old value and stores nothing.
            // Accepted input is truncated to two decimals, stored as the offset, and the trailing
            // legs are recomputed.
            if(!isValidStopOffset(text)){
                listener.showMessage("Invalid stop offset percentage");
                listener.updateStopOffsetField(entry);
                return;
            }
            double offset = 0;
            try {
                offset = Double.parseDouble(text);
                DecimalFormat percentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                percentFormat.setRoundingMode(RoundingMode.DOWN);
                percentFormat.applyPattern("0.##");
                offset = Double.parseDouble(percentFormat.format(offset));
            }catch (NumberFormatException exception){
                // Do nothing
            }
            entry.setFee(offset);
            listener.updateStopOffsetField(entry);
            if(entry.getSide() == 5){
                if(entry.getQuantity() > 0){
                    double priceBase = entry.getWeight();
                    if(entry.isFloating()){
                        priceBase = askPrice * (1 - entry.getSignedLastChange() / 100);
                    }
                    double factorBase = entry.getQuantity() /
                            (priceBase * (entry.getFee() / 100 + 1) * entry.getRate());
                    factorBase = Double.valueOf(priceFormat.format(factorBase));
                    try{
                        int spreadBase = marketInfo.computeSpread(currency, selectedCoin, askPrice);
                        String patternBase = "", tempBase = "";
                        for(int i = 0; i < spreadBase; i++){
                            tempBase += "#";
                        }
                        if(!tempBase.isEmpty()){
                            patternBase += "." + tempBase;
                        }
                        patternBase = "#" + patternBase;
                        stepFormat.applyPattern(patternBase);
                        tempBase = stepFormat.format(factorBase);
                        factorBase = stepFormat.parse(tempBase).doubleValue();
                    }catch (Exception ignore){
                        ignore.printStackTrace();
                    }
                    entry.setPrice(factorBase);
                    listener.updateUnitsField(entry);
                }
            } else if(entry.getSide() == 4){
                double priceBase = entry.getWeight();
                if(entry.isFloating()){
                    priceBase = bidPrice * (entry.getSignedLastChange() / 100 + 1);
                }
                entry.setQuantity(priceBase * (1 - entry.getFee() / 100) * entry.getRate() * entry.getPrice());
                listener.updateTotalField(entry);
            }
        }
    }

    public void selectTriggerOperator(PositionEntry entry, int position){
        // Stores the chosen operator label; the side check that follows has no effect.
        entry.setNote(triggerOperators.get(position));
        if(entry.getSide() != 0){
            entry.getSide();
        }
    }

    /**
     * With the 0x25B2 direction, values from 0 to 1000 inclusive pass; any other direction allows
     * from 0 up to but not including 100. Written as negated comparisons, the checks also reject
     * NaN.
     */
    private boolean isValidPercent(String text, String direction){
        boolean valid = false;
        if(text != null){
            try {
                if(direction.equalsIgnoreCase(""+(char)0x25B2)){
                    double value = Double.parseDouble(text);
                    if(!(value >= 0) || !(value <= 1000)){
                        return valid;
                    }
                } else {
                    double value = Double.parseDouble(text);
                    if(!(value >= 0) || !(value < 100)){
                        return valid;
                    }
                }
                valid = true;
            }catch (NumberFormatException exception){
                // Do nothing
            }
        }
        return valid;
    }

    public void setPricePercent(PositionEntry entry, String text){
        if(text != null){
            if(!isValidPercent(text, entry.getChangeArrow())){
                listener.showMessage("Invalid price percentage");
                listener.updatePriceOffsetField(entry);
                return;
            }
            double percent = 0;
            try {
                percent = Double.parseDouble(text);
                DecimalFormat percentFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                percentFormat.setRoundingMode(RoundingMode.DOWN);
                percentFormat.applyPattern("0.##");
                percent = Double.parseDouble(percentFormat.format(percent));
            }catch (NumberFormatException exception){
                // Do nothing
            }
            entry.setPriceChange(percent);
            listener.updatePriceOffsetField(entry);
            // The total depends on the side: a buy is ask-based, a sell is bid-based with 0.9974,
            // and every other side uses strike × units × 0.9974.
            entry.setQuantity(entry.getSide() == 0 ? askPrice * (entry.getSignedPriceChange() / 100 + 1) * entry.getPrice()
                    : entry.getSide() == 1 ? bidPrice * (entry.getSignedPriceChange() / 100 + 1) * entry.getPrice() * .9974
                    : entry.getStrike() * entry.getPrice() * .9974);
            listener.updateTotalField(entry);
        }
    }

    public void selectTotalMode(PositionEntry entry, int position){
        if(totalModes.size() > position){
            String mode = totalModes.get(position);
            // Comparing with == works because totalModes holds these same string literals, and
            // Java interns identical literals.
            if(mode == "FIXED TOTAL"){
                entry.setFlag("FT");
            } else if(mode == "FIXED UNITS"){
                entry.setFlag("FU");
            }
        }
    }

    public void selectCurrency(int position){
        String code = coins.get(position);
        // Choosing the current currency again, ignoring case, does nothing.
        if(code.equalsIgnoreCase(currency)){
            return;
        }
        // The new currency is saved to settings, the legs and coin view are cleared, and currency
        // info is refetched. selectedCoin is cleared last, after the fetch has started.
        currency = code;
        userSettings.setPlanCurrency(currency);
        clearOperations();
        listener.showNoCoinView();
        fetchMarketInfo();
        this.selectedCoin = "";
    }

    final void loadCoin(String coin){
        // Fetches symbol info for the coin code itself, not the quote currency;
        // TradeUpdateCallback receives the result.
        marketInfo.fetchSymbolInfo(coin, new TradeUpdateCallback(this));
    }

    public void removeOperation(PositionEntry entry){
        // Removes by equals and recalculates, so later legs' offsets no longer include the removed
        // leg. A StopLoss or BuyStop left without its predecessor is caught later by validateBot.
        operations.remove(entry);
        recalculateBalances();
        if(operations.isEmpty()){
            listener.showEmptyView();
            listener.hideSettingsView();
        } else {
            PositionEntry last = operations.get(operations.size() -1);
            // Shows the quote for the new last leg: sides 0, 3 and 5 show the ask, and 1, 2 and 4
            // the bid.
            if(last.getSide() == 0){
                updateAskPrice();
            } else if(last.getSide() == 1){
                updateBidPrice();
            } else if(last.getSide() == 2){
                updateBidPrice();
            } else if(last.getSide() == 3){
                updateAskPrice();
            } else if(last.getSide() == 4){
                updateBidPrice();
            } else if(last.getSide() == 5){
                updateAskPrice();
            }
        }
        listener.removeOperation(entry);
    }

    public void close(){
        activity.finish();
    }

    public void selectCoin(String coin){
        // When trading is unavailable, the view shows the warning and hides all coin controls
        // instead.
        if(userSettings.isTradingAvailable()){
            if(coin != null){
                // Picking BTC while the quote currency is BTC is refused with a warning.
                if(coin.equalsIgnoreCase("BTC") && currency.equalsIgnoreCase("BTC")){
                    listener.showBtcOnlyOnUsdtWarning();
                } else if(!coin.equalsIgnoreCase(selectedCoin)){
                    selectedCoin = coin;
                    clearOperations();
                    if(editing){
                        listener.showSaveMenuItem();
                    }
                    reloadPrices();
                } else if(coin.isEmpty()){
                    startOver();
                } else {
                    boolean wasLoading = loading;
                }
            }
            // Runs on every path where trading is available, including right after reloadPrices
            // has shown the spinner; a null coin only reaches this.
            listener.hideCoinProgress();
            return;
        }
        listener.showCoinNotAvailableWarning();
        listener.showNoCoinView();
        listener.hideAddOperationButton();
        listener.hideCoinProgress();
    }

    final void showMessage(String message){
        // The local copy is null-checked before use, so calling this without an activity does
        // nothing.
        CreateTradingBotNewActivity activity = this.activity;
        if(activity != null){
            activity.showMessage(message);
        }
    }

    public void togglePriceMode(PositionEntry entry){
        // Flips one leg's mode, makes that mode the default for new legs, resets the leg and tells
        // the view it changed.
        entry.setFloating(!entry.isFloating());
        percentEnabled = entry.isFloating();
        entry.reset();
        listener.notifyOperationChanged(entry);
    }

    @Override
    public void pause() {

    }

    public boolean isVisible(){
        return true;
    }

    public boolean isActive(){
        return true;
    }

    public boolean isLoadingTrade(){
        return loading;
    }

    /**
     * The position is the view's menu index and also the side code the new leg gets: 0 buy, 1
     * sell, 2 StopLoss, 3 BuyStop, 4 trailing sell and 5 trailing buy. The checks run in this
     * order: extended-only types, the count limit, the predecessor rule, then the single-pair
     * rule.
     */
    public void addOperation(int position){
        boolean extendedLimit = userSettings.hasExtendedLimit();
        if(position == 4 && !extendedLimit){
            listener.showPack1NotEnabled();
            return;
        }
        if(position == 5 && !extendedLimit){
            listener.showPack1NotEnabled();
            return;
        }
        int maxOperationsAllowed = extendedLimit ? 50 : 10;
        // Using >= blocks adding the 11th leg on the standard limit, which keeps the list within
        // the > check that validateBot applies.
        if(operations != null && operations.size() >= maxOperationsAllowed){
            listener.showWarning("Max operations allowed is " + maxOperationsAllowed);
            return;
        }
        // The same predecessor rules as validateBot, checked here against the current last leg
        // before adding.
        if(position == 2){
            if(operations == null || operations.isEmpty()){
                listener.showWarning("StopLoss operation should be preceded by a sell operation");
                return;
            }else {
                PositionEntry previousEntry = operations.get(operations.size() -1);
                if(previousEntry.getSide() != 1 && previousEntry.getSide() != 4){
                    listener.showWarning("StopLoss operation should be preceded by a sell operation");
                    return;
                }
            }
        } else if(position == 3){
            if(operations == null || operations.isEmpty()){
                listener.showWarning("BuyStop operation should be preceded by a buy operation");
                return;
            }else {
                PositionEntry previousEntry = operations.get(operations.size() -1);
                if(previousEntry.getSide() != 0 && previousEntry.getSide() != 5){
                    listener.showWarning("BuyStop operation should be preceded by a buy operation");
                    return;
                }
            }
        }
        boolean duplicationFlag = false;
        // Accounts without the extended limit may hold only one buy/sell pair.
        if(!extendedLimit){
            switch (position){
                case 0 :
                case 5 :
                    if(operations != null && !operations.isEmpty()){
                        boolean buyFlag = false;
                        for(PositionEntry entry : operations){
                            // For position 0, a buy followed later by a sell or trailing sell
                            // refuses the new buy. So [buy, sell] blocks another buy, while [sell,
                            // buy] allows it.
                            if(entry.getSide() == 0 || position == 5){
                                buyFlag = true;
                            } else if((entry.getSide() == 1 || entry.getSide() == 4) && buyFlag){
                                duplicationFlag = true;
                                break;
                            }
                        }
                    }
                    if(duplicationFlag){
                        listener.showWarning("Only a buy/sell operations pair is allowed");
                        return;
                    }
                    break;
                case 1 :
                case 4 :
                    if(operations != null && !operations.isEmpty()){
                        boolean sellFlag = false;
                        for(PositionEntry entry : operations){
                            // The mirror rule: a sell followed later by a buy or trailing buy
                            // refuses the new sell, so [sell, buy] blocks it and [buy, sell]
                            // allows it.
                            if(entry.getSide() == 1 || entry.getSide() == 4){
                                sellFlag = true;
                            } else if((entry.getSide() == 0 || entry.getSide() == 5) && sellFlag){
                                duplicationFlag = true;
                                break;
                            }
                        }
                    }
                    if(duplicationFlag){
                        listener.showWarning("Only a buy/sell operations pair is allowed");
                        return;
                    }
                    break;
                default:
                    break;
            }
        }
        // Adds the leg, then shows the quote that matches its side.
        switch (position) {
            case 0 : // buy
                addBuyOperation();
                updateAskPrice();
                break;
            case 1 : // sell
                addSellOperation();
                updateBidPrice();
                break;
            case 2 :
                addStopLossOperation();
                updateBidPrice();
                break;
            case 3 :
                addBuyStopOperation();
                updateAskPrice();
                break;
            case 4 :
                addTrailingSellOperation();
                updateBidPrice();
                break;
            case 5:
                addTrailingBuyOperation();
                updateAskPrice();
                break;
            default:
                break;
        }
        // Shown after every position that passed the checks, including unknown ones that add
        // nothing.
        listener.showSaveMenuItem();
    }
}
