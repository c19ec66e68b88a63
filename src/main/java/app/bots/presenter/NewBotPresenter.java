/*
 * Backs a trading-bot editor screen. It keeps a base coin, a chosen pair currency and an ordered
 * list of PositionEntry operations, and turns each picker or text edit from the view into units,
 * totals and percentages on those entries, reporting every change back through the
 * DownloadListener. Market limits and quotes come from TradeGateway, account and plan flags from
 * BillingBridge, and holdings from PortfolioManager; saving goes through SignalPresenter. A
 * session normally runs initFromState, then loadConfig or selectCurrency, then addOperation and
 * the setters, and finally saveBot. The setters usually end in recalculateBalances so later
 * operations see the units left by earlier ones, and they all share patternFormat, re-patterning
 * it before each use.
 */
package app.bots.presenter;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.PriceRepository;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.SignalPresenter;
import app.reader.callback.DownloadView;
import app.trading.model.PositionEntry;
import app.trading.model.SecurityHolding;
import app.trading.model.StrategyOrder;
import app.trading.model2.Market;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateTradingBotNewRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import rx.android.schedulers.AndroidSchedulers;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import rx.schedulers.Schedulers;

/**
 * Hands the main-thread and IO schedulers to ProviderBase. Screen updates go through the
 * DownloadListener in view, while navigation, snackbars and finishing use the activity directly.
 */
public class NewBotPresenter extends ProviderBase implements DownloadView {

    /**
     * Pair currency selected inside the base coin, empty until a pair is chosen. switchCurrency
     * sets it, refreshOrderOptions and selectCoin clear it, and the TradeGateway lookups,
     * validateOperations and openChart read it.
     */
    String currency = "";
    private StrategyOrder currentBot;
    /**
     * Set by markDirty when the typed coin is not usable. While it is true, validateOperations
     * refuses to save, openChart does nothing and updateSaveButton will not show the save item.
     * refreshOrderOptions and loadSavedConfigPlaceholder clear it.
     */
    boolean edited = false;
    boolean loaded = false;
    /**
     * Defaults to "BTC" until initFromState replaces it with the bot's symbol or the stored
     * default. selectCoin changes it and persists the new value through settings.saveBaseCoin.
     */
    String baseCoin = "BTC";
    /**
     * Index of currency in pairList, or -1 when it is not listed. findCurrencyIndex recomputes it,
     * and selectPairIndex uses it to ignore a tap on the row that is already selected.
     */
    private int selectedPairIndex = -1;
    private int cachedIndex = -1;
    private int savedIndex = -1;
    private String defaultMode = "NONE";
    double lastPrice = 0;
    /**
     * bidPrice and askPrice are the bases of the floating formulas: bid for sell, stop-loss and
     * trailing-stop totals, ask for buy and fixed-buy units. A zero quote makes those totals 0,
     * and any division by a price built from it is a division by zero.
     */
    double bidPrice = 0;
    double askPrice = 0;
    double marketPrice = 0;
    /**
     * Holding amount of the base coin read by loadBalance. getBaseAmount uses it as the balance
     * for percent-of-balance totals in virtual mode.
     */
    private double balanceAmount = 0;
    /**
     * baseBalance and virtualBalance are the starting unit balances that recalculateBalances and
     * applyBotOperations copy into each entry's threshold. The choice depends on virtualMode.
     */
    double baseBalance = 0;
    private double virtualBalance = 0;
    /**
     * Floating state last chosen through toggleOperationActive. Every add method copies it into
     * the new entry, and applyBotOperations copies it into each loaded entry that was not
     * floating.
     */
    private boolean sellMode = false;

    /**
     * Receives every screen update, such as row refreshes, warnings and dialogs. notifyRefresh is
     * the only place that checks it for null.
     */
    DownloadView.DownloadListener view;
    protected Context context;
    protected CreateTradingBotNewRDActivity activity;
    TradeGateway marketRules;
    private BillingBridge settings;
    private PriceRepository signals;
    private PortfolioManager priceService;

    /**
     * coinList holds the selectable base coins in CurrencyCodes order, so a picker index maps
     * straight to an entry for selectCoin. pairList holds the upper-cased market currencies loaded
     * for the current base coin.
     */
    private ArrayList<String> coinList;
    private ArrayList<String> pairList;
    /**
     * All three formats use US symbols, no grouping and truncation (RoundingMode.DOWN).
     * priceFormat and amountFormat keep "0.########", cutting to eight decimals, so 1.234567899
     * becomes 1.23456789. patternFormat is re-patterned by each caller to the market's decimal
     * count, so every use must apply its own pattern before formatting.
     */
    DecimalFormat priceFormat;
    DecimalFormat amountFormat;
    DecimalFormat patternFormat;

    /**
     * Picker labels that index-based setters read back by position, so the order of entries is the
     * mapping between picker rows and values. The percentage entries are parsed by stripping "%"
     * or splitting on it, so a new label must keep the number before the "%".
     */
    private ArrayList<String> pctOfBalanceOptions;
    private ArrayList<String> pctOfPriceOptions;
    private ArrayList<String> comparisonOptions;
    private ArrayList<String> downPercentOptions;
    private ArrayList<String> upPercentOptions;
    private ArrayList<String> stopDownOptions;
    private ArrayList<String> stopUpOptions;
    private ArrayList<String> orderModeOptions;
    private ArrayList<String> basisOptions;
    /**
     * Filled by refreshOrderOptions from TradeGateway.listSymbols. setSourceByIndex reads from
     * buyOrderOptions or sellOrderOptions depending on position.isBuy().
     */
    ArrayList<String> buyOrderOptions;
    ArrayList<String> sellOrderOptions;
    private ArrayList<String> tempOptions;
    private ArrayList<String> earlyOrderOptions;

    /**
     * Ordered bot steps. Order carries meaning: recalculateBalances accumulates units front to
     * back, stop operations must directly follow a matching buy or sell, and setTenor stores
     * indexes into this list. Side values come from the add methods: 0 buy, 1 sell, 2 stop loss, 3
     * buy stop, 4 trailing stop, 5 fixed buy.
     */
    ArrayList<PositionEntry> operations;

    /**
     * fromSaved, autoSave, templateMode and fromSignal describe where the bot came from.
     * initFromState clears all four when a signal cannot be used, which turns the screen into a
     * plain new-bot editor.
     */
    private boolean fromSaved;
    private boolean autoSave;
    boolean templateMode;

    private boolean fromSignal;
    private boolean feeExempt;
    /**
     * Fee fraction deducted from sell totals and from bought units. It is 0.0026 unless settings
     * report the synced flag, in which case it is 0.
     */
    private double feeRate;
    /**
     * Read once in the constructor. New sells and trailing stops based on a buy, and
     * setBasisByIndex, copy it into setPaired.
     */
    private boolean autoStopEnabled;
    boolean virtualMode;

    public NewBotPresenter(DownloadView.DownloadListener view, Context context, CreateTradingBotNewRDActivity activity,
                           boolean fromSaved, boolean autoSave, boolean templateMode, boolean fromSignal, boolean virtualMode) {
        // Each collaborator below gets the same main-thread and IO scheduler pair, so their
        // callbacks run on the main thread.
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.marketRules = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.signals = new PriceRepository(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.priceService = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), this.context);
        this.coinList = new ArrayList<>();
        // The list is copied from CurrencyCodes so that updateCoinSelection and selectCoin index a
        // list this presenter owns.
        for (String code : CurrencyCodes.currencyCodes) {
            this.coinList.add(code);
        }
        this.pairList = new ArrayList<>();
        // The decimal separator is forced to '.' so that formatted output can be fed back into
        // Double.valueOf and Double.parseDouble, which only accept '.'.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
        symbols.setDecimalSeparator('.');
        this.priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.priceFormat.setRoundingMode(RoundingMode.DOWN);
        this.priceFormat.setDecimalFormatSymbols(symbols);
        this.priceFormat.setGroupingUsed(false);
        this.priceFormat.applyPattern("0.########");
        this.amountFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.amountFormat.setRoundingMode(RoundingMode.DOWN);
        this.amountFormat.setDecimalFormatSymbols(symbols);
        this.amountFormat.setGroupingUsed(false);
        this.amountFormat.applyPattern("0.########");
        this.patternFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        this.patternFormat.setRoundingMode(RoundingMode.DOWN);
        this.patternFormat.setDecimalFormatSymbols(symbols);
        this.patternFormat.setGroupingUsed(false);
        this.patternFormat.applyPattern("0.########");

        // pctOfBalanceOptions and pctOfPriceOptions carry the same five labels, from 100% down to
        // 5%. The bare "▼" and "▲" entries at both ends of the down and up lists are the plain
        // direction choices that setPriceModeByIndex picks by position.
        this.pctOfBalanceOptions = new ArrayList<>();
        this.pctOfBalanceOptions.add("100%");
        this.pctOfBalanceOptions.add("50%");
        this.pctOfBalanceOptions.add("25%");
        this.pctOfBalanceOptions.add("10%");
        this.pctOfBalanceOptions.add("5%");
        this.pctOfPriceOptions = new ArrayList<>();
        this.pctOfPriceOptions.add("100%");
        this.pctOfPriceOptions.add("50%");
        this.pctOfPriceOptions.add("25%");
        this.pctOfPriceOptions.add("10%");
        this.pctOfPriceOptions.add("5%");
        this.comparisonOptions = new ArrayList<>();
        this.comparisonOptions.add("<=");
        this.comparisonOptions.add(">=");
        this.downPercentOptions = new ArrayList<>();
        this.downPercentOptions.add("▼");
        this.downPercentOptions.add("2.5%▼");
        this.downPercentOptions.add("5%▼");
        this.downPercentOptions.add("7.5%▼");
        this.downPercentOptions.add("10%▼");
        this.downPercentOptions.add("15%▼");
        this.downPercentOptions.add("20%▼");
        this.downPercentOptions.add("▲");
        this.upPercentOptions = new ArrayList<>();
        this.upPercentOptions.add("▲");
        this.upPercentOptions.add("2.5%▲");
        this.upPercentOptions.add("5%▲");
        this.upPercentOptions.add("7.5%▲");
        this.upPercentOptions.add("10%▲");
        this.upPercentOptions.add("15%▲");
        this.upPercentOptions.add("20%▲");
        this.upPercentOptions.add("▼");
        this.stopDownOptions = new ArrayList<>();
        this.stopDownOptions.add("2.5%▼");
        this.stopDownOptions.add("5%▼");
        this.stopDownOptions.add("7.5%▼");
        this.stopDownOptions.add("10%▼");
        this.stopDownOptions.add("15%▼");
        this.stopDownOptions.add("20%▼");
        this.stopUpOptions = new ArrayList<>();
        this.stopUpOptions.add("2.5%▲");
        this.stopUpOptions.add("5%▲");
        this.stopUpOptions.add("7.5%▲");
        this.stopUpOptions.add("10%▲");
        this.stopUpOptions.add("15%▲");
        this.stopUpOptions.add("20%▲");
        this.orderModeOptions = new ArrayList<>();
        this.orderModeOptions.add("FIXED TOTAL");
        this.orderModeOptions.add("FIXED UNITS");
        this.basisOptions = new ArrayList<>();
        this.basisOptions.add("% FROM\nBUY OP");
        this.basisOptions.add("% FROM\nBALANCE");
        this.buyOrderOptions = new ArrayList<>();
        this.sellOrderOptions = new ArrayList<>();
        this.tempOptions = new ArrayList<>();
        this.earlyOrderOptions = new ArrayList<>();
        this.earlyOrderOptions.add("EARLY ORD.\nOFF");
        this.earlyOrderOptions.add("EARLY ORD.\nON");
        this.operations = new ArrayList<>();

        this.fromSaved = fromSaved;
        this.autoSave = autoSave;
        this.templateMode = templateMode;
        this.fromSignal = fromSignal;
        // The fee rate is fixed for the presenter's lifetime from the synced flag read here. Later
        // changes to that flag in settings are not picked up.
        this.feeExempt = this.settings.isSyncedFlag();

        if (!this.feeExempt) {
            this.feeRate = 0.0026;
        } else {
            this.feeRate = 0.0;
        }

        this.autoStopEnabled = this.settings.isAutoStopEnabled();
        this.virtualMode = virtualMode;

        // Only a true value is pushed to the view. A false value leaves the checkbox in whatever
        // state the view starts with.
        if (virtualMode) {
            this.view.setVirtualChecked(true);
        }
    }

    /**
     * Puts the screen back to the no-coin state and empties operations. switchCurrency,
     * selectCoin, markDirty and initFromState call it before loading something else.
     */
    private void resetViews() {
        this.operations.clear();
        this.view.resetCoinView();
        this.view.hideLeverageView();
        this.view.hideEmptyView();
        this.view.showNoCoinView();
        this.view.hideSaveBotMenuItem();
        this.view.hideChartsMenuItem();
        this.view.hideAddOperationButton();
    }

    /**
     * Finds baseCoin in coinList, ignoring case. When it is not found the loop ends with
     * selectedIndex equal to the list size, and the picker falls back to index 0.
     */
    private void updateCoinSelection() {
        int currentIndex = 0;
        int selectedIndex = 0;
        for (String code : this.coinList) {
            if (code.equalsIgnoreCase(this.baseCoin)) {
                break;
            }
            selectedIndex++;
        }
        if (selectedIndex < this.coinList.size()) {
            currentIndex = selectedIndex;
        }
        this.view.setMarkets(this.coinList, currentIndex);
    }

    /**
     * Rebuilds pairList for the current base coin and hands it to the view together with the index
     * of the current currency.
     */
    final void loadPairs() {
        this.pairList.clear();
        // When TradeGateway has no markets yet, a DeferredCallRunnable is posted 500 ms later and
        // the method returns with pairList already cleared. The no-argument Handler binds to the
        // calling thread's Looper, so this must run on a thread that has one, such as the main
        // thread.
        ArrayList<Market> markets = this.marketRules.getHoldings(this.baseCoin);
        if (markets == null || markets.isEmpty()) {
            new Handler().postDelayed(new DeferredCallRunnable(this), 500);
            return;
        }
        // A failure partway through, for example a null market currency, is swallowed and leaves
        // pairList holding only the entries added before it.
        try {
            for (Market market : markets) {
                this.pairList.add(market.getMarketCurrency().toUpperCase());
            }
        } catch (Exception e) {
        }
        int index = findCurrencyIndex();
        this.view.setCoins(this.pairList, index);
    }

    /**
     * Starts a fresh order setup: it clears currency and edited, shows the account display name,
     * and sends every picker list to the view.
     */
    private void refreshOrderOptions() {
        this.currency = "";
        this.edited = false;
        String displayName = this.settings.getDisplayName();
        this.view.initCoinInput(displayName, this.fromSaved || this.fromSignal);
        boolean feeInt = this.settings.isPurchaseFlagG();
        this.buyOrderOptions.clear();
        // currency was just set to "", so both symbol lists are requested for the base coin with
        // an empty pair currency.
        ArrayList<String> priceDec = this.marketRules.listSymbols(this.baseCoin, this.currency, true);
        if (priceDec != null) {
            this.buyOrderOptions.addAll(priceDec);
        }
        this.sellOrderOptions.clear();
        ArrayList<String> priceInt = this.marketRules.listSymbols(this.baseCoin, this.currency, false);
        if (priceInt != null) {
            this.sellOrderOptions.addAll(priceInt);
        }
        boolean dayflag = this.settings.isChartsEnabled();
        this.view.setBotsList(this.pctOfBalanceOptions, this.pctOfPriceOptions, this.comparisonOptions, this.downPercentOptions, this.upPercentOptions, this.stopDownOptions, this.stopUpOptions, this.orderModeOptions, this.basisOptions, this.buyOrderOptions, this.sellOrderOptions, this.earlyOrderOptions, false, feeInt, dayflag, this.virtualMode);
    }

    /**
     * Balance behind the percent-of-balance options. In virtual mode it is the loaded holding
     * amount; otherwise it is marketPrice.
     */
    private double getBaseAmount() {
        if (this.virtualMode) {
            return this.balanceAmount;
        }
        return this.marketPrice;
    }

    /**
     * Index of the last buy, side 0 or 5, or -1 when the list has none. For example, [buy, sell,
     * fixed buy, stop loss] gives 2.
     */
    private int findLastBuyIndex() {
        int index = -1;
        int counter = 0;
        for (PositionEntry operation : this.operations) {
            if (operation.getSide() == 0 || operation.getSide() == 5) {
                index = counter;
            }
            counter++;
        }
        return index;
    }

    /**
     * Clears the operations and views, warns that the coin is not available, and sets edited so
     * the bot cannot be saved until a valid coin is chosen.
     */
    final void markDirty() {
        resetViews();
        this.view.showCoinNotAvailableWarning();
        this.edited = true;
    }

    /**
     * Walks the list in order, giving each entry the starting balance as threshold and the net
     * units bought before it as offset. A buy adds its units less the fee, and a sell or trailing
     * stop subtracts its units. Example with feeRate 0.0026: [buy 100, sell 40, sell 30] gets
     * offsets 0, 99.74 and 59.74. Fixed buys (side 5) do not change the running offset.
     */
    final void recalculateBalances() {
        if (this.operations != null) {
            double baseAmount = this.virtualMode ? this.virtualBalance : this.baseBalance;
            double spent = 0;
            for (PositionEntry position : this.operations) {
                position.setThreshold(baseAmount);
                position.setOffset(spent);
                if (position.getSide() == 0) {
                    spent += position.getPrice();
                    spent -= position.getPrice() * this.feeRate;
                } else if (position.getSide() == 1 || position.getSide() == 4) {
                    spent -= position.getPrice();
                }
            }
        }
    }

    /**
     * Recomputes the percentage shown for each sell or trailing stop that is not isPfb, as units
     * over threshold plus offset. For example, 50 units against 0 + 99.74 gives 50.130…, truncated
     * to 50.13.
     */
    final void recalculatePercents() {
        if (this.operations != null) {
            for (PositionEntry position : this.operations) {
                if ((position.getSide() == 1 || position.getSide() == 4) && !position.isPfb()) {
                    // A negative available balance is clamped to 0, and the percentage then stays
                    // 0 instead of going negative or infinite.
                    double balance = Math.max(0, position.getThreshold() + position.getOffset());
                    double percent = 0;
                    if (balance > 0) {
                        double tempDP = position.getPrice() / balance * 100.0;
                        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        // A new DecimalFormat is built per entry; "0.##" with DOWN truncates to
                        // two decimals. It uses the US locale so that parseDouble can read the
                        // result.
                        decimalFormat.applyPattern("0.##");
                        percent = Double.parseDouble(decimalFormat.format(tempDP));
                    }

                    position.setLimitPrice(percent);
                    this.view.refreshUnitsPercent(position);
                }
            }
        }
    }

    private boolean hasBuyOperation() {
        return findLastBuyIndex() >= 0;
    }

    /**
     * The ASK or BID label follows the side of the operation just added or left last. Buy-type
     * sides (0, 3, 5) show ASK and sell-type sides (1, 2, 4) show BID.
     */
    final void refreshAskLabel() {
        this.view.showCurrentCoinValue("ASK", this.askPrice);
    }

    private void refreshBidLabel() {
        this.view.showCurrentCoinValue("BID", this.bidPrice);
    }

    /**
     * The view can be null here, so the refresh is skipped instead of throwing.
     */
    final void notifyRefresh() {
        DownloadView.DownloadListener downloadListener = this.view;
        if (downloadListener != null) {
            downloadListener.refreshAmountLabels();
        }
    }

    /**
     * Passes a null callback, so nothing is told when the symbol info arrives. refreshBalance does
     * the same for loadBalance.
     */
    private void refreshMarketData() {
        loadPriceData(null);
    }

    private void refreshBalance() {
        loadBalance(null);
    }

    /**
     * Finds currency in pairList, ignoring case, records the result in selectedPairIndex and
     * returns it. An empty list, or a currency not in it, gives -1.
     */
    private int findCurrencyIndex() {
        int counter = 0;
        boolean found = false;
        for (String item : this.pairList) {
            if (item.equalsIgnoreCase(this.currency)) {
                found = true;
                break;
            }
            counter++;
        }
        if (counter >= this.pairList.size() || !found) {
            counter = -1;
        }
        this.selectedPairIndex = counter;
        return counter;
    }

    /**
     * Re-derives every sell and trailing stop after a buy changes. Entries with isPfb recompute
     * their units from the stored percentage, which follows the buy's new units. The others
     * re-apply their own units, which refreshes their percentage and total. It touches only sides
     * 1 and 4, so the setAmount calls here never trigger this method again.
     */
    private void refreshOperationAmounts() {
        for (PositionEntry position : this.operations) {
            if (position.getSide() == 1 || position.getSide() == 4) {
                if (position.isPfb()) {
                    setPercentFromText(position, String.valueOf(position.getLimitPrice()));
                } else {
                    setAmount(position, String.valueOf(position.getPrice()));
                }
            }
        }
    }

    /**
     * Asks the shared SignalPresenter to schedule its delayed action with the argument 7.
     * saveAndClose calls this between saving and finishing.
     */
    private void openSignalScreen() {
        SignalPresenter.getInstance(this.context).scheduleDelayed(7);
    }

    /**
     * Checks the bot before saving and shows the first problem found through showWarning.
     * Maintenance is checked first, then the coin, an empty list and the count, then each
     * operation in order. Within an operation the else-if chains report only the first failing
     * field, so reordering them changes which message the user sees.
     */
    private boolean validateOperations() {
        // The three market limits are read once for the pair. The messages below report
        // tempAmount3 as the minimum price, tempBC as the minimum price × units and tempAmount2 as
        // the minimum units.
        boolean valid = true;
        double tempAmount3 = this.marketRules.getBalance(this.baseCoin, this.currency);
        double tempBC = this.marketRules.getRate(this.baseCoin, this.currency);
        double tempAmount2 = this.marketRules.getLatestPrice(this.baseCoin, this.currency);
        String msCode = "";

        // Maintenance overrides every other check, and no operation is looked at.
        if (this.settings.isUnderMaintenance()) {
            valid = false;
            msCode = "Trading bot is under maintenance. Please try again later";
        } else {
            // edited also fails this check, so a bot whose coin was marked unavailable cannot be
            // saved even with a currency set.
            if (this.currency == null || this.currency.isEmpty() || this.edited) {
                valid = false;
                msCode = "Please, select a valid coin";
            } else if (this.operations == null || this.operations.isEmpty()) {
                valid = false;
                msCode = "Please, add operations to the bot";
            } else {
                boolean isCustomUser = this.settings.hasExtendedPlan();
                boolean visible = this.view.isDownloadReady();
                // A count above the cap fails, e.g. 11 operations without hasExtendedPlan.
                // valid is then already false, so the loop below stops after the first operation.
                // An error found in that operation replaces this message.
                int maxOps = isCustomUser ? 50 : 10;
                if (this.operations != null && this.operations.size() > maxOps) {
                    valid = false;
                    msCode = "Max operations allowed is " + maxOps;
                }
                int opIndex = 1;
                for (PositionEntry operation : this.operations) {
                    // For buys and sells, getPrice holds units and getStrike the fixed price. A
                    // floating entry has no typed price, so its expected price is built from the
                    // current quote instead.
                    if (operation.getSide() == 0 || operation.getSide() == 1) {
                        if (operation.isFloating()) {
                            double tempAmount5 = operation.getSide() == 0 ? this.askPrice : this.bidPrice;
                            // Example: askPrice 0.05 with getSignedPriceChange returning -5 gives
                            // 0.05 × 0.95 = 0.0475. That value is then checked against the minimum
                            // price and, multiplied by units, against the minimum trade.
                            double tempAmount6 = tempAmount5 * ((operation.getSignedPriceChange() / 100.00) + 1);

                            if (operation.getPrice() == 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " units";
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            } else if (tempAmount6 < tempAmount3) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell price is " + this.amountFormat.format(tempAmount3);
                            } else if (tempAmount6 * operation.getPrice() < tempBC) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell trade (price x units) is " + this.amountFormat.format(tempBC);
                            }
                        } else {
                            // A fixed entry must have a price (strike), a trigger (weight) and
                            // units, in that order, before the market minimums are checked. An
                            // empty price is reported before an empty trigger.
                            if (operation.getStrike() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " price";
                            } else if (operation.getWeight() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " trigger";
                            } else if (operation.getPrice() == 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " units";
                            } else if (operation.getStrike() < tempAmount3) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell price is " + this.amountFormat.format(tempAmount3);
                            } else if (operation.getStrike() * operation.getPrice() < tempBC) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell trade (price x units) is " + this.amountFormat.format(tempBC);
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            }
                        }
                    } else if (operation.getSide() == 5) {
                        if (operation.isFloating()) {
                            if (operation.getQuantity() == 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " total";
                            } else if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce a Buy multiplier";
                            } else if (operation.getFee() == 0) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Please, introduce a StopOffset value";
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            }
                        } else {
                            if (operation.getQuantity() <= 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " total";
                            } else if (operation.getFee() == 0) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Please, introduce a StopOffset value";
                            } else if (operation.getQuantity() < tempBC) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell trade (price x units) is " + this.amountFormat.format(tempBC);
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            }
                        }
                        // This plan check runs after the field checks and replaces their message.
                        // A user without the extended plan, whose view reports isDownloadReady
                        // false, sees the purchase text whatever the field errors were. The extra
                        // sentence about virtual bots appears only when the trading extension and
                        // the store are both available.
                        if (!isCustomUser && !visible) {
                            valid = false;
                            if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                                msCode = "To be able to add trailing stop operations, please go to Store section and purchase the TradingBot Extension Pack1 item.\n\nYou can also try it out by setting the bot as virtual.";
                            } else {
                                msCode = "To be able to add trailing stop operations, please go to Store section and purchase the TradingBot Extension Pack1 item.";
                            }
                        }
                    } else if (operation.getSide() == 2) {
                        if (operation.isFloating()) {
                            if (operation.getLastChange() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce StopLoss Trigger Price";
                            } else if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce StopLoss multiplier";
                            }
                        } else {
                            if (operation.getWeight() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce StopLoss Trigger Price";
                            } else if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce StopLoss multiplier";
                            }
                        }
                        // opIndex is 1-based, so get(opIndex - 2) is the entry directly before
                        // this one. A stop loss in first position always fails, and this
                        // precedence message replaces any field message found above.
                        if (opIndex > 1) {
                            PositionEntry tempOp = this.operations.get(opIndex - 2);
                            if (tempOp.getSide() != 1 && tempOp.getSide() != 4) {
                                valid = false;
                                msCode = "StopLoss operation should be preceded by a sell operation";
                            }
                        } else {
                            valid = false;
                            msCode = "StopLoss operation should be preceded by a sell operation";
                        }
                    } else if (operation.getSide() == 3) {
                        if (operation.isFloating()) {
                            if (operation.getLastChange() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce BuyStop Trigger Price";
                            } else if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce BuyStop multiplier";
                            }
                        } else {
                            if (operation.getWeight() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce BuyStop Trigger Price";
                            } else if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce BuyStop multiplier";
                            }
                        }
                        if (opIndex > 1) {
                            PositionEntry tempOp = this.operations.get(opIndex - 2);
                            if (tempOp.getSide() != 0 && tempOp.getSide() != 5) {
                                valid = false;
                                msCode = "BuyStop operation should be preceded by a buy operation";
                            }
                        } else {
                            valid = false;
                            msCode = "BuyStop operation should be preceded by a buy operation";
                        }
                    } else if (operation.getSide() == 4) {
                        if (operation.isFloating()) {
                            if (operation.getRate() == 0) {
                                valid = false;
                                msCode = "Please, introduce a Sell multiplier";
                            } else if (operation.getPrice() == 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " units";
                            } else if (operation.getFee() == 0) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Please, introduce a StopOffset value";
                            } else if (operation.getFee() >= 100.0D) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " StopOffset should be lower than 100%";
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            }
                        } else {
                            if (operation.getWeight() == 0.0D) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " trigger";
                            } else if (operation.getPrice() == 0) {
                                valid = false;
                                msCode = "Please, introduce Op" + opIndex + " units";
                            } else if (operation.getFee() == 0) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Please, introduce a StopOffset value";
                            } else if (operation.getFee() >= 100.0D) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " StopOffset should be lower than 100%";
                            } else if (operation.getWeight() * operation.getRate() * operation.getPrice() < tempBC) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min buy/sell trade (price x units) is " + this.amountFormat.format(tempBC);
                            } else if (operation.getPrice() < tempAmount2) {
                                valid = false;
                                msCode = "Error Op" + opIndex + " Min trade units is " + this.amountFormat.format(tempAmount2);
                            }
                        }

                        if (!isCustomUser && !visible) {
                            valid = false;
                            if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                                msCode = "To be able to add trailing stop operations, please go to Store section and purchase the TradingBot Extension Pack1 item.\n\nYou can also try it out by setting the bot as virtual.";
                            } else {
                                msCode = "To be able to add trailing stop operations, please go to Store section and purchase the TradingBot Extension Pack1 item.";
                            }
                        }
                    }

                    // Checking stops at the first operation with a problem, so only one message is
                    // ever shown and later operations are not checked.
                    if (!valid) {
                        break;
                    }
                    opIndex++;
                }
            }
        }

        // The warning is shown here and not at each failure, so the message reported is the last
        // one assigned before the loop stopped.
        if (!valid) {
            this.view.showWarning(msCode);
        }
        return valid;
    }

    /**
     * New buy with defaults: the price is seeded from settings.getCoinBalance for the base coin,
     * the comparison is "<=", the multiplier 1.02, both arrows ▼, and the ASK book. It starts
     * active only when it is the first operation. recalculateBalances runs after it is added so
     * its offset is set before the view draws it.
     */
    private void addBuyOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(0);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote("<=");
        entry.setRate(1.02);
        entry.setArrow("▼");
        entry.setChangeArrow("▼");
        entry.setFloating(this.sellMode);
        entry.setBookSide("ASK");

        if (this.operations.size() == 0) {
            entry.setActive(true);
        } else {
            entry.setActive(false);
        }

        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * Buy stop defaults mirror the buy but point upward (">=", ▲). The active flag is left unset
     * because addOperation never lets a buy stop be first.
     */
    private void addBuyStopOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(3);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote(">=");
        entry.setRate(1.02);
        entry.setArrow("▲");
        entry.setChangeArrow("▲");
        entry.setFloating(this.sellMode);
        entry.setBookSide("ASK");
        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * New sell with defaults ">=", multiplier 0.98, ▲ arrows, BID book and flag "N". As the first
     * operation it is active and not preferred. Later it is inactive, and when any buy exists it
     * becomes "PFB", paired according to autoStopEnabled, with setTenor pointing at the last buy.
     * For example, after [buy, stop, buy] the tenor is 2.
     */
    private void addSellOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(1);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote(">=");
        entry.setRate(0.98);
        entry.setArrow("▲");
        entry.setChangeArrow("▲");
        entry.setFloating(this.sellMode);
        entry.setBookSide("BID");
        entry.setFlag("N");

        if (this.operations.size() == 0) {
            entry.setActive(true);
            entry.setPreferred(false);
        } else {
            entry.setActive(false);

            boolean hasOps = hasBuyOperation();

            entry.setPreferred(hasOps);

            if (hasOps) {
                entry.setFlag("PFB");
                if (this.autoStopEnabled) {
                    entry.setPaired(true);
                } else {
                    entry.setPaired(false);
                }
                entry.setTenor(findLastBuyIndex());
            }
        }

        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * Stop loss defaults mirror the sell (">=" reversed to "<=", ▼, BID). addOperation has already
     * checked that the previous operation is a sell or trailing stop.
     */
    private void addStopLossOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(2);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote("<=");
        entry.setRate(0.98);
        entry.setArrow("▼");
        entry.setChangeArrow("▼");
        entry.setFloating(this.sellMode);
        entry.setBookSide("BID");
        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * A fixed buy always starts active, whatever its position, with a 5.0 stop offset, multiplier
     * 1.02 and flag "FU" (fixed units).
     */
    private void addFixedBuyOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(5);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote("<=");
        entry.setRate(1.02);
        entry.setFee(5.0);
        entry.setArrow("▼");
        entry.setChangeArrow("▼");
        entry.setFloating(this.sellMode);
        entry.setBookSide("ASK");
        entry.setFlag("FU");
        entry.setActive(true);
        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * A trailing stop gets the same first-position and buy-based defaults as addSellOrder, with a
     * 5.0 stop offset. Unlike a sell, when no buy exists its flag is left unset instead of "N".
     */
    private void addTrailingStopOrder() {
        PositionEntry entry = new PositionEntry();
        entry.setSide(4);
        entry.setSubCode(this.currency);
        entry.setCode(this.baseCoin);
        double balance = this.settings.getCoinBalance(this.baseCoin);
        entry.setStrike(balance);
        entry.setNote(">=");
        entry.setRate(0.98);
        entry.setFee(5.0);
        entry.setArrow("▲");
        entry.setChangeArrow("▲");
        entry.setFloating(this.sellMode);
        entry.setBookSide("BID");

        if (this.operations.size() == 0) {
            entry.setActive(true);
            entry.setPreferred(false);
        } else {
            entry.setActive(false);
            boolean hasOps = hasBuyOperation();
            entry.setPreferred(hasOps);

            if (hasOps) {
                entry.setFlag("PFB");
                if (this.autoStopEnabled) {
                    entry.setPaired(true);
                } else {
                    entry.setPaired(false);
                }
                entry.setTenor(findLastBuyIndex());
            }
        }

        this.operations.add(entry);
        recalculateBalances();
        this.view.addOperation(entry);
        this.view.hideEmptyView();
    }

    /**
     * Starting this presenter sends the activity to the main screen through Navigator.
     */
    public void onStart() {
        openMainScreen();
    }

    /**
     * Lets the view commit any pending text edit on the last row before saving reads the values.
     * An empty list is ignored.
     */
    public void notifyLastOperation() {
        if (this.operations == null || this.operations.isEmpty()) {
            return;
        }
        PositionEntry lastEntry = this.operations.get(this.operations.size() - 1);
        this.view.commitEdits(lastEntry);
    }

    /**
     * Sets the stop offset from a picker row: side 4 reads stopDownOptions and side 5 reads
     * stopUpOptions. A label such as "5%▼" splits on "%" into "5" and "▼", and 5.0 is stored with
     * setFee. The index must be valid for the chosen list, or get throws.
     */
    public void setStopOffsetByIndex(PositionEntry position, int index) {
        if (position.getSide() == 4) {
            String[] stopDownArray = this.stopDownOptions.get(index).split("%");
            if (stopDownArray.length == 2) {
                position.setFee(Double.valueOf(stopDownArray[0]));
                this.view.refreshStopOffset(position);
            }
        }
        if (position.getSide() == 5) {
            String[] stopUpArray = this.stopUpOptions.get(index).split("%");
            if (stopUpArray.length == 2) {
                position.setFee(Double.valueOf(stopUpArray[0]));
                this.view.refreshStopOffset(position);
            }
            // Only a fixed buy with a total already entered gets its units recomputed from that
            // total.
            if (position.getQuantity() > 0) {
                double price = position.getWeight();
                if (position.isFloating()) {
                    price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                }
                // Units = total ÷ (price × (1 + offset%) × multiplier). Example: total 100, price
                // 50, offset 5, multiplier 1.02 gives 50 × 1.05 × 1.02 = 53.55, and 100 ÷ 53.55 ≈
                // 1.8674136.
                double minUnits = position.getQuantity() / (price * ((position.getFee() / 100.00) + 1) * position.getRate());
                double units = Double.valueOf(this.priceFormat.format(minUnits));
                try {
                    // computeSpread supplies the number of decimals the market accepts, and the
                    // pattern gets that many "#" digits; for example, 3 gives "#.###" and
                    // 1.8674136 becomes 1.867. A count of 0 gives "#", which truncates to whole
                    // units. On any failure the catch keeps the eight-decimal value.
                    int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                    String strDec = "";
                    for (int i = 0; i < dec; i++) {
                        strDec += "#";
                    }
                    String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                    this.patternFormat.applyPattern(priceString);
                    String formatted = this.patternFormat.format(units);
                    units = this.patternFormat.parse(formatted).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                position.setPrice(units);
                this.view.refreshUnits(position);
            }
        } else if (position.getSide() == 4) {
            double price = position.getWeight();
            if (position.isFloating()) {
                price = this.bidPrice * ((position.getSignedTier() / 100.00) + 1);
            }
            // For a trailing stop the total is price × (1 − offset%) × multiplier × units.
            // Example: price 105, offset 5, multiplier 0.98 and 2 units gives 105 × 0.95 × 0.98 ×
            // 2 = 195.51. Notional is cleared each time the total is set.
            double minUnits = (position.getFee() / 100.00);
            double tempDP = price * (1 - minUnits) * position.getRate();
            position.setQuantity(tempDP * position.getPrice());
            position.setNotional(0);
            this.view.refreshTotal(position);
        }
    }

    /**
     * Sets a total as a share of getBaseAmount and derives the units from it. Example: "50%" with
     * a base amount of 2.0 gives a total of 1.0. The label is read from pctOfPriceOptions.
     */
    public void setPercentOfBalanceByIndex(PositionEntry position, int index) {
        String percentStr = this.pctOfPriceOptions.get(index);
        double percent = Double.valueOf(percentStr.replace("%", ""));
        double balance = getBaseAmount();
        double tempDP = balance * percent / 100.00;
        // A fixed price of 0 would divide the total by zero, so a nonzero total is refused through
        // showPriceRequiredWarning for such entries. Side 5 prices from its trigger instead.
        if (tempDP != 0 && !position.isFloating() && position.getStrike() == 0 && position.getSide() != 5) {
            this.view.showPriceRequiredWarning();
            return;
        }
        position.setQuantity(tempDP);
        this.view.refreshTotal(position);
        double price = 0;
        if (position.getSide() == 0) {
            price = position.getStrike();
            if (position.isFloating()) {
                price = this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1);
            }
            // Buy units = total ÷ price, with no fee. Example: total 1.0 at a fixed price of 0.5
            // gives 2 units.
            price = position.getQuantity() / price;
        } else if (position.getSide() == 1) {
            price = position.getStrike();
            if (position.isFloating()) {
                price = this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1);
            }
            // Sell units are grossed up for the fee: 1.0 ÷ (0.5 × 0.9974) ≈ 2.00521355. Other
            // sides except 5 use the same formula with the fixed strike, whether or not they
            // float.
            price = position.getQuantity() / (price * (1 - this.feeRate));
        } else if (position.getSide() == 5) {
            price = position.getWeight();
            if (position.isFloating()) {
                price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
            }
            // Fixed-buy units use the trigger, or askPrice × (1 − tier%) when floating, scaled by
            // the offset and multiplier, the same formula as setStopOffsetByIndex.
            price = tempDP / (price * ((position.getFee() / 100.00) + 1) * position.getRate());
        } else {
            price = position.getQuantity() / (position.getStrike() * (1 - this.feeRate));
        }
        // Units are truncated twice, first to eight decimals and then to the market's decimal
        // count. If formatting gives text Double.valueOf cannot parse, such as after a division by
        // zero, the exception is not caught here.
        price = Double.valueOf(this.priceFormat.format(price));

        try {
            int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
            String strDec = "";
            for (int i = 0; i < dec; i++) {
                strDec += "#";
            }
            String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
            this.patternFormat.applyPattern(priceString);
            String gg = this.patternFormat.format(price);
            price = this.patternFormat.parse(gg).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        position.setPrice(price);
        this.view.refreshUnits(position);
        recalculateBalances();
        notifyRefresh();

        // Changing a buy's units changes the balance for the sells after it, so their amounts are
        // re-derived.
        if (position.getSide() == 0) {
            refreshOperationAmounts();
        }
    }

    /**
     * Sets units as a share of the units available at this point in the list (threshold + offset).
     * For isPfb entries the share is taken of the last buy's units after fee instead. Example:
     * last buy 100 units, feeRate 0.0026, "50%" gives 99.74 × 0.5 = 49.87 units.
     */
    public void setAmountPercentByIndex(PositionEntry position, int index) {
        String percentStr = this.pctOfBalanceOptions.get(index);
        double percent = Double.valueOf(percentStr.replace("%", ""));
        double balance = Math.max(0, position.getThreshold() + position.getOffset());
        if (position.isPfb()) {
            balance = computeMaxAmount(100.00);
        }

        balance = balance * percent / 100.00;

        balance = Double.valueOf(this.priceFormat.format(balance));

        try {
            int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
            String strDec = "";
            for (int i = 0; i < dec; i++) {
                strDec += "#";
            }
            String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
            this.patternFormat.applyPattern(priceString);
            String gg = this.patternFormat.format(balance);
            balance = this.patternFormat.parse(gg).doubleValue();
        } catch (Exception e) {
            e.printStackTrace();
        }

        position.setPrice(balance);

        this.view.refreshUnits(position);

        double tempDP;
        // The total follows the same side formulas as setAmountInternal: buys have no fee, sells
        // subtract feeRate, fixed buys add the offset and multiplier, and trailing stops subtract
        // the offset and apply the multiplier. For a buy, the sells after it are refreshed as soon
        // as its total is known.
        if (position.getSide() == 0) {
            tempDP = position.getStrike();
            if (position.isFloating()) {
                tempDP = this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1);
            }
            tempDP = tempDP * position.getPrice();
            refreshOperationAmounts();
        } else if (position.getSide() == 1) {
            tempDP = position.getStrike();
            if (position.isFloating()) {
                tempDP = this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1);
            }
            tempDP = tempDP * position.getPrice() * (1 - this.feeRate);
        } else if (position.getSide() == 5) {
            tempDP = position.getWeight();
            if (position.isFloating()) {
                tempDP = this.askPrice * (1 - (position.getSignedTier() / 100.00));
            }
            tempDP = tempDP * ((position.getFee() / 100.00) + 1) * position.getRate();
            tempDP = tempDP * position.getPrice();
        } else if (position.getSide() == 4) {
            tempDP = position.getWeight();
            if (position.isFloating()) {
                tempDP = this.bidPrice * ((position.getSignedTier() / 100.00) + 1);
            }
            tempDP = tempDP * (1 - (position.getFee() / 100.00)) * position.getRate();
            tempDP = tempDP * position.getPrice();
        } else {
            tempDP = position.getStrike() * position.getPrice() * (1 - this.feeRate);
        }

        // For sells and trailing stops the picked percentage is stored directly and not recomputed
        // from the truncated units, so the label shows exactly what was chosen.
        if (position.getSide() == 1 || position.getSide() == 4) {
            position.setLimitPrice(percent);
            this.view.refreshUnitsPercent(position);
        }

        position.setQuantity(tempDP);
        position.setNotional(0);

        this.view.refreshTotal(position);
        recalculateBalances();
        notifyRefresh();
    }

    /**
     * Typed units from the view. Passing true makes setAmountInternal recompute the percentage and
     * the running balances.
     */
    public void setAmount(PositionEntry position, String amount) {
        setAmountInternal(position, amount, true);
    }

    /**
     * An index past the end of earlyOrderOptions is ignored. A label matching neither literal
     * leaves the early-order flag unchanged.
     */
    public void setOperationLabelByIndex(PositionEntry position, int index) {
        if (this.earlyOrderOptions.size() > index) {
            String target = this.earlyOrderOptions.get(index);
            // Options are compared by reference against the same literals stored in the list
            if (target == "EARLY ORD.\nON") {
                position.setEsl(true);
            } else if (target == "EARLY ORD.\nOFF") {
                position.setEsl(false);
            }
        }
    }

    /**
     * Buys and sells only switch direction: index 0 picks the first entry of their list and any
     * other index picks the last, so a buy gets ▼ or ▲ and a sell ▲ or ▼. Stop loss and fixed buy
     * read the trigger percentage from stopDownOptions, buy stop and trailing stop from
     * stopUpOptions.
     */
    public void setPriceModeByIndex(PositionEntry position, int index) {
        String tempFlag;
        if (position.getSide() == 0) {
            if (index == 0) {
                String percentageStr = this.downPercentOptions.get(0);
                tempFlag = percentageStr;
            } else {
                String percentageStr = this.downPercentOptions.get(this.downPercentOptions.size() - 1);
                tempFlag = percentageStr;
            }
            position.setArrow(tempFlag);
        } else if (position.getSide() == 1) {
            if (index == 0) {
                String percentageStr = this.upPercentOptions.get(0);
                tempFlag = percentageStr;
            } else {
                String percentageStr = this.upPercentOptions.get(this.upPercentOptions.size() - 1);
                tempFlag = percentageStr;
            }
            position.setArrow(tempFlag);
        } else if (position.getSide() == 2) {
            String percentageStr = this.stopDownOptions.get(index);
            String[] stopDownArray = percentageStr.split("%");
            if (stopDownArray.length == 2) {
                position.setLastChange(Double.valueOf(stopDownArray[0]));
                this.view.rebindRow(position);
            }
        } else if (position.getSide() == 3) {
            String percentageStr = this.stopUpOptions.get(index);
            String[] stopUpArray = percentageStr.split("%");
            if (stopUpArray.length == 2) {
                position.setLastChange(Double.valueOf(stopUpArray[0]));
                this.view.rebindRow(position);
            }
        } else if (position.getSide() == 4) {
            String percentageStr = this.stopUpOptions.get(index);
            String[] stopUpArray = percentageStr.split("%");
            if (stopUpArray.length == 2) {
                position.setLastChange(Double.valueOf(stopUpArray[0]));
                this.view.rebindRow(position);
            }
            // The trailing-stop total is rebuilt from bidPrice here even when the entry is not
            // floating, unlike the other trailing-stop setters, which use the trigger for fixed
            // entries.
            double tempDP = this.bidPrice * ((position.getSignedTier() / 100.00) + 1) * (1 - (position.getFee() / 100.00)) * position.getRate();
            position.setQuantity(tempDP * position.getPrice());
            position.setNotional(0);
            this.view.refreshTotal(position);
        } else if (position.getSide() == 5) {
            String percentageStr = this.stopDownOptions.get(index);
            String[] stopDownArray = percentageStr.split("%");
            if (stopDownArray.length == 2) {
                position.setLastChange(Double.valueOf(stopDownArray[0]));
                this.view.rebindRow(position);
            }
            // With a total already entered, a fixed buy's units are recomputed from askPrice and
            // the new trigger percentage. A failed eight-decimal format leaves price at 0 before
            // the decimal truncation.
            if (position.getQuantity() > 0) {
                double tempDP = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                tempDP = (position.getQuantity() / (tempDP * ((position.getFee() / 100.00) + 1) * position.getRate()));
                double price = 0;
                try {
                    price = Double.valueOf(this.priceFormat.format(tempDP));
                } catch (Exception e) {
                }

                try {
                    int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                    String strDec = "";
                    for (int i = 0; i < dec; i++) {
                        strDec += "#";
                    }
                    String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                    this.patternFormat.applyPattern(priceString);
                    String gg = this.patternFormat.format(price);
                    price = this.patternFormat.parse(gg).doubleValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                position.setPrice(price);
                this.view.refreshUnits(position);
            }
        }
        // A downward trigger of 100% or more is reset to 0 and the row redrawn, keeping a ▼
        // trigger below 100 as isValidPrice also requires for typed values.
        if (position.getArrow().equalsIgnoreCase("▼") && position.getLastChange() >= 100) {
            position.setLastChange(0);
            this.view.rebindRow(position);
        }
    }

    /**
     * A one-character option is a bare arrow and only changes the direction. An option such as
     * "5%▼" sets the price change to 5, both arrows to ▼, and the trigger to 4.9, just inside the
     * price change.
     */
    public void setPriceChangeByIndex(PositionEntry position, int index) {
        if (position.getSide() == 0) {
            String option = this.downPercentOptions.get(index);
            if (option.length() == 1) {
                position.setChangeArrow(option);
            } else {
                String[] parts = option.split("%");
                if (parts.length == 2) {
                    position.setPriceChange(Double.valueOf(parts[0]));
                    position.setChangeArrow(parts[1]);
                    position.setLastChange(Double.valueOf(parts[0]) - 0.1);
                    position.setArrow(parts[1]);
                }
            }
        } else if (position.getSide() == 1) {
            String option = this.upPercentOptions.get(index);
            if (option.length() == 1) {
                position.setChangeArrow(option);
            } else {
                String[] parts = option.split("%");
                if (parts.length == 2) {
                    position.setPriceChange(Double.valueOf(parts[0]));
                    position.setChangeArrow(parts[1]);
                    position.setLastChange(Double.valueOf(parts[0]) - 0.1);
                    position.setArrow(parts[1]);
                }
            }
        }
        if (position.getChangeArrow().equalsIgnoreCase("▼") && position.getLastChange() >= 100) {
            position.setLastChange(0);
            this.view.rebindRow(position);
        }
        this.view.rebindRow(position);

        // The total is recomputed from the live quote for buys and sells, with the sell fee
        // deducted. Example: askPrice 0.05, getSignedPriceChange -5, 10 units gives 0.05 × 0.95 ×
        // 10 = 0.475.
        double total;
        if (position.getSide() == 0) {
            total = this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1) * position.getPrice();
        } else if (position.getSide() == 1) {
            total = this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1) * position.getPrice() * (1 - this.feeRate);
        } else if (position.getSide() != 5) {
            total = position.getStrike() * position.getPrice() * (1 - this.feeRate);
        } else {
            total = position.getWeight() * ((position.getFee() / 100.00) + 1) * position.getRate() * position.getPrice();
        }
        position.setQuantity(total);
        position.setNotional(0);
        this.view.refreshTotal(position);
    }

    /**
     * Back only hides the leverage update panel; the caller decides whether to leave the screen.
     */
    public void onBackPressed() {
        this.view.hideUpdateLeverageView();
    }

    /**
     * The save item is shown only for saved or signal bots whose coin has not been marked
     * unavailable. The virtual menu items follow isStoreUnlocked.
     */
    public void updateSaveButton() {
        if ((this.fromSaved || this.fromSignal) && !this.edited) {
            this.view.showSaveBotMenuItem();
        }
        if (this.settings.isStoreUnlocked()) {
            this.view.showVirtualMenuItems();
        } else {
            this.view.hideVirtualMenuItems();
        }
    }

    /**
     * Order matters: the coin picker is set, then pairs are requested (which may retry later),
     * then symbol info and balance refreshed, all for the current baseCoin.
     */
    public void reloadAll() {
        updateCoinSelection();
        loadPairs();
        refreshMarketData();
        refreshBalance();
    }

    /**
     * Saves only after validateOperations passes. A new bot is built from the current list and
     * saved through SignalPresenter. A saved bot is edited in place, and when it is paused it goes
     * to showContinueBotDialog instead of being saved here.
     */
    public void saveBot() {
        if (validateOperations()) {
            final String account = this.settings.getEmailAddress();
            // The Android ID is read again at each event and sent with the analytics event. The
            // email attribute is added only when settings return a non-empty address.
            final String device = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

            if (account != null && !account.isEmpty()) {
                Answers.getInstance().logCustom(new CustomEvent("NewTradingBot").putCustomAttribute("email", account).putCustomAttribute("userDevice", device)
                        .putCustomAttribute("currency", this.currency));
            } else {
                Answers.getInstance().logCustom(new CustomEvent("NewTradingBot").putCustomAttribute("userDevice", device)
                        .putCustomAttribute("currency", this.currency));
            }

            // A paired entry that has an earlier buy flagged "FT" (fixed total) is saved with 0
            // units.
            for (int index = 0; index < this.operations.size(); index++) {
                PositionEntry position = this.operations.get(index);
                if (position.isPaired() && hasPriorFixedTotal(index)) {
                    position.setPrice(0);
                }
            }

            // A new bot is built from the current list. It keeps the id of currentBot when one
            // exists, so a bot opened from a signal is saved under that id.
            if (!this.fromSaved) {
                StrategyOrder order = new StrategyOrder();
                order.setSymbol(this.baseCoin);
                order.setStrategyId(this.currency);
                order.getLegs().addAll(this.operations);
                order.buildBasicLegSummary();
                if (this.settings.hasExtendedPlan() && this.settings.isDemoPlan()) {
                    order.setEnabledFlag(true);
                }

                if (this.currentBot != null) {
                    order.setOrderId(this.currentBot.getOrderId());
                }

                // The executed value is stored as the string "true" or "false", taken from the
                // view's isDownloadReady state at save time.
                order.setExecuted(this.view.isDownloadReady() ? "true" : "false");
                SignalPresenter.getInstance(this.context).saveOrder(order, new BotErrorCallback(this));
            } else {
                // Editing a saved bot replaces its legs in place on currentBot. autoSave chooses
                // the basic summary and the demo enable flag, as for a new bot.
                StrategyOrder order = this.currentBot;
                order.getLegs().clear();
                order.getLegs().addAll(this.operations);

                if (!this.autoSave) {
                    order.buildLegSummary();
                } else {
                    order.buildBasicLegSummary();
                    if (this.settings.hasExtendedPlan() && this.settings.isDemoPlan()) {
                        order.setEnabledFlag(true);
                    }
                }

                order.setExecuted(this.view.isDownloadReady() ? "true" : "false");
                if (order.isPaused()) {
                    this.view.showContinueBotDialog(order);
                } else {
                    saveBotConfig(order);
                    close();
                }
            }
        }
    }

    /**
     * The pending edit on the last row is committed first so that validateOperations and saveBot
     * see it.
     */
    public void onConfirm() {
        notifyLastOperation();
        saveBot();
    }

    public void showTemplates() {
        Navigator.openBotTemplatesForResult(this.activity);
    }

    public void openHelp() {
        Navigator.openHelp(this.activity);
    }

    public void openMainScreen() {
        Navigator.openMainScreen(this.activity);
    }

    /**
     * Resolves the bot source before the screen is built. A signal link is parsed and cleared. It
     * falls back to a plain new bot when the link has no order or no legs, or when a side 4 or 5
     * leg needs a plan the user lacks. A saved bot is copied from SignalPresenter. Only then are
     * baseCoin, the pickers and the bot's config loaded.
     */
    public void initFromState() {
        if (this.fromSignal) {
            String validSignal = "false";
            String enabledUser = "true";
            boolean canAccess = this.settings.hasExtendedPlan();

            // The link is cleared right after parsing, so opening the screen again does not replay
            // the same signal.
            StrategyOrder order = SignalPresenter.getInstance(this.context).parseSignalUrl();
            if (order != null) {
                this.currentBot = order;
            }

            SignalPresenter.getInstance(this.context).clearUrl();

            if (order != null) {
                ArrayList<PositionEntry> positions = order.getLegs();
                if (positions == null || positions.isEmpty()) {
                    this.currentBot = null;
                    this.fromSaved = false;
                    this.autoSave = false;
                    this.templateMode = false;
                    this.fromSignal = false;

                    resetViews();
                    this.view.hideSaveBotMenuItem();
                    this.view.showCreateBotFromSignalMessage();
                } else {
                    validSignal = "true";

                    // In real mode, a trailing-stop or fixed-buy leg without the extended plan
                    // switches the bot to virtual when the extension and store are available.
                    // Otherwise it drops the signal, shows the premium dialog and stops scanning
                    // at that leg. The enabledUser value logged below records this.
                    if (!this.virtualMode) {
                        for (PositionEntry position : positions) {
                            if ((position.getSide() == 4 || position.getSide() == 5) && !canAccess) {
                                if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                                    this.view.setVirtualChecked(true);
                                    continue;
                                }
                                enabledUser = "false";
                                this.view.showPremiumNotEnabledDialog();
                                this.currentBot = null;
                                this.fromSaved = false;
                                this.autoSave = false;
                                this.templateMode = false;
                                this.fromSignal = false;

                                resetViews();
                                this.view.hideSaveBotMenuItem();
                                break;
                            }
                        }
                    }
                }
            } else {
                this.currentBot = null;
                this.fromSaved = false;
                this.autoSave = false;
                this.templateMode = false;
                this.fromSignal = false;

                resetViews();
                this.view.hideSaveBotMenuItem();
                this.view.showCreateBotFromSignalMessage();
            }

            // The signal event is logged on every path, including an invalid link, with the order
            // id or "" as linkGroupId.
            final String account = this.settings.getEmailAddress();
            final String device = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            String uniqueCode = "";

            if (order != null) {
                uniqueCode = order.getOrderId();
                if (uniqueCode == null) {
                    uniqueCode = "";
                }
            }

            if (account != null && !account.isEmpty()) {
                Answers.getInstance().logCustom(new CustomEvent("CreateBotFromSignal").putCustomAttribute("email", account).putCustomAttribute("userDevice", device)
                        .putCustomAttribute("linkGroupId", uniqueCode).putCustomAttribute("validSignal", validSignal).putCustomAttribute("enabledUser", enabledUser));
            } else {
                Answers.getInstance().logCustom(new CustomEvent("CreateBotFromSignal").putCustomAttribute("userDevice", device)
                        .putCustomAttribute("linkGroupId", uniqueCode).putCustomAttribute("validSignal", validSignal).putCustomAttribute("enabledUser", enabledUser));
            }
        }

        // This block also runs after a signal, unless that step cleared fromSaved. It then
        // overwrites currentBot with the copy of the stored order. autoSave resets the copy, and
        // an executed stored order turns the virtual checkbox on.
        if (this.fromSaved) {
            StrategyOrder tempOrder = SignalPresenter.getInstance(this.context).getOrder();
            if (tempOrder != null) {
                this.currentBot = new StrategyOrder(tempOrder);
                if (this.autoSave) {
                    this.currentBot.reset();
                }
                if (tempOrder.isExecuted()) {
                    this.view.setVirtualChecked(true);
                }
            }
        }

        this.view.showNormalMarketView();

        // baseCoin must be settled before refreshOrderOptions, which lists symbols for it.
        if (this.currentBot != null) {
            this.baseCoin = this.currentBot.getSymbol();
        } else {
            this.baseCoin = this.settings.getDefaultBaseCoin();
        }

        refreshOrderOptions();

        if (this.currentBot != null) {
            loadConfig(this.currentBot);
        }
    }

    /**
     * Releases the settings and gateway resources. Nothing in this presenter recreates them, so
     * they should not be used after this call.
     */
    public void stopServices() {
        this.settings.release();
        this.marketRules.dispose();
    }

    /**
     * Hides keyboard-related views and hands the current currency to the view, which may be "".
     */
    public void onPause() {
        this.view.hideDismissKeyboardView();
        this.view.hideKeyboard();
        this.view.setDownloadName(this.currency);
    }

    /**
     * Parses a typed price (unparsable text gives 0), rounds it down to the market's price step,
     * then truncates it to the market's price decimals. Example: 1.2345 with step 0.01 gives (int)
     * 123.45 = 123, so 1.23. When getPriceDecimals gives 0, eight decimals are kept.
     */
    public void setStrikeValue(PositionEntry position, String text) {
        if (text != null) {
            double strike = 0;
            try {
                strike = Double.parseDouble(text);
            } catch (NumberFormatException e) {
            }
            try {
                double step = this.marketRules.getPriceStep(this.baseCoin, this.currency, strike);
                if (step > 0) {
                    strike = (int) (strike / step) * step;
                }
                int dec = this.marketRules.getPriceDecimals(this.baseCoin, this.currency, strike);
                String strDec = "";
                for (int i = 0; i < dec; i++) {
                    strDec += "#";
                }
                if (!strDec.isEmpty()) {
                    strDec = "." + strDec;
                }
                String priceString = "#" + (strDec.isEmpty() ? ".########" : strDec);
                this.patternFormat.applyPattern(priceString);
                String formatted = this.patternFormat.format(strike);
                strike = this.patternFormat.parse(formatted).doubleValue();
                position.setStrike(strike);
                this.view.notifyOperationChanged(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Stored again after the try, so a failure in rounding still keeps the parsed or
            // stepped value.
            position.setStrike(strike);

            // The total always uses the fixed strike here, even for a floating entry. Buys have no
            // fee, fixed buys use the trigger with offset and multiplier, and every other side
            // deducts feeRate.
            double total;
            if (position.getSide() == 0) {
                total = position.getStrike() * position.getPrice();
            } else if (position.getSide() == 5) {
                double price = position.getWeight() * ((position.getFee() / 100.00) + 1) * position.getRate();
                total = position.getPrice() * price;
            } else {
                total = position.getStrike() * position.getPrice() * (1 - this.feeRate);
            }
            position.setQuantity(total);
            position.setNotional(0);
            this.view.refreshTotal(position);
        }
    }

    /**
     * Rebuilds operations from a loaded order, setting each leg's threshold, arrows, book side and
     * flags, and adding it to the view one by one. recalculateBalances and recalculatePercents run
     * after each add, so later legs see offsets that include the earlier ones. Floating legs keep
     * their stored arrows and book side.
     */
    void applyBotOperations(StrategyOrder order) {
        ArrayList<PositionEntry> positions = order.getLegs();
        this.operations.clear();
        if (positions != null && !positions.isEmpty()) {
            double baseAmount = this.virtualMode ? this.virtualBalance : this.baseBalance;
            for (PositionEntry position : positions) {
                position.setThreshold(baseAmount);
                if (!position.isFloating()) {
                    int side = position.getSide();
                    if (side == 0) {
                        position.setArrow("▼");
                        position.setChangeArrow("▼");
                        position.setFloating(this.sellMode);
                        position.setBookSide("ASK");
                        // A stored buy with a positive getSettle is treated as a percentage of
                        // getBaseAmount. Example: base amount 2.0 and settle 25 gives a total of
                        // "0.5", which setTotalAmount turns into units.
                        if (position.getSettle() > 0) {
                            double balancePercent = position.getSettle();
                            setTotalAmount(position, String.valueOf(getBaseAmount() * balancePercent / 100.00));
                        }
                    } else if (side == 1) {
                        position.setArrow("▲");
                        position.setChangeArrow("▲");
                        position.setFloating(this.sellMode);
                        position.setBookSide("BID");
                        double percent;
                        // A paired sell takes its percentage from getPairedLimitPrice. Otherwise
                        // it is units over threshold plus offset, where the offset is still the
                        // leg's loaded value until recalculateBalances runs after it is added.
                        if (position.isPaired()) {
                            percent = position.getPairedLimitPrice();
                        } else {
                            double units = position.getPrice();
                            double balance = Math.max(0, position.getThreshold() + position.getOffset());
                            if (balance > 0) {
                                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.applyPattern("0.##");
                                percent = Double.parseDouble(decimalFormat.format(units / balance * 100.0));
                            } else {
                                percent = 0;
                            }
                        }
                        position.setLimitPrice(percent);
                        // operations.size() counts only the legs added so far, so only the first
                        // leg becomes active. The preferred check below uses the same count.
                        if (this.operations.size() == 0) {
                            position.setActive(true);
                        } else {
                            position.setActive(false);
                        }
                    } else if (side == 2) {
                        position.setArrow("▼");
                        position.setChangeArrow("▼");
                        position.setFloating(this.sellMode);
                        position.setBookSide("BID");
                    } else if (side == 3) {
                        position.setArrow("▲");
                        position.setChangeArrow("▲");
                        position.setFloating(this.sellMode);
                        position.setBookSide("ASK");
                    } else if (side == 4) {
                        position.setArrow("▲");
                        position.setChangeArrow("▲");
                        position.setFloating(this.sellMode);
                        position.setBookSide("BID");
                        double percent;
                        if (position.isPaired()) {
                            percent = position.getPairedLimitPrice();
                        } else {
                            double balance = Math.max(0, position.getThreshold() + position.getOffset());
                            if (balance > 0) {
                                double tempDP = position.getPrice() / balance * 100.0;
                                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                                decimalFormat.applyPattern("0.##");
                                percent = Double.parseDouble(decimalFormat.format(tempDP));
                            } else {
                                percent = 0;
                            }
                        }
                        position.setLimitPrice(percent);
                        this.view.refreshUnitsPercent(position);
                        this.view.refreshUnits(position);
                        if (this.operations.size() == 0) {
                            position.setActive(true);
                        } else {
                            position.setActive(false);
                        }
                    } else if (side == 5) {
                        position.setArrow("▼");
                        position.setChangeArrow("▼");
                        position.setFloating(this.sellMode);
                        position.setBookSide("ASK");
                    }
                }
                // Sells and trailing stops are marked preferred when any buy comes before them in
                // the list, floating or not.
                if (position.getSide() == 1 || position.getSide() == 4) {
                    if (this.operations.size() == 0) {
                        position.setPreferred(false);
                    } else {
                        position.setPreferred(hasBuyOperation());
                    }
                }
                this.operations.add(position);
                recalculateBalances();
                recalculatePercents();
                this.view.addOperation(position);
            }

            // The ASK or BID label follows the side of the last leg.
            PositionEntry lastPosition = positions.get(positions.size() - 1);
            if (lastPosition != null) {
                int side = lastPosition.getSide();
                if (side == 0 || side == 3) {
                    refreshAskLabel();
                } else if (side == 1 || side == 2 || side == 4 || side == 5) {
                    refreshBidLabel();
                }
            }
            this.view.hideEmptyView();
            this.view.showSaveBotMenuItem();
        }
        // The loading view is hidden even when the order has no legs, which leaves the list empty.
        this.view.hideLoadingView();
    }

    /**
     * Accepts 0 to 100, truncates to two decimals (33.339 gives 33.33), and stores the value as
     * both limit price and vol. It then converts it to units: of the last buy's units after fee
     * for isPfb entries, or of threshold + offset otherwise. setAmountInternal gets false, so the
     * entered percentage is kept and the running balances are not recalculated.
     */
    public void setPercentFromText(PositionEntry position, String text) {
        if (text != null) {
            if (!isValidPercent(text)) {
                this.view.showWarning("Invalid percentage");
                this.view.refreshUnitsPercent(position);
                return;
            }
            double amount = 0;
            double percent = 0;
            try {
                percent = Double.parseDouble(text);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.##");
                percent = Double.parseDouble(decimalFormat.format(percent));
            } catch (NumberFormatException e) {
            }
            position.setLimitPrice(percent);
            position.setVol(percent);
            this.view.refreshUnitsPercent(position);
            if (position.isPfb()) {
                amount = computeMaxAmount(percent);
            } else {
                double balance = Math.max(0, position.getThreshold() + position.getOffset());
                if (balance > 0) {
                    amount = balance * percent / 100.00;
                }
            }
            setAmountInternal(position, String.valueOf(amount), false);
        }
    }

    /**
     * Shows the bot's currency and a loading view. The rest continues in TradeFlowCallback once
     * switchCurrency finishes, or straight away when the currency is already selected.
     */
    public void loadConfig(StrategyOrder order) {
        this.view.setCoinText(order.getStrategyId());
        this.view.showLoadingView();

        switchCurrency(order.getStrategyId(), new TradeFlowCallback(this, order));
    }

    /**
     * Marks the presenter as loaded, clears edited, and requests quotes for the pair. The callback
     * is passed on to OrderRefreshCallback.
     */
    public void loadSavedConfigPlaceholder(ResultCallback callback) {
        this.view.showLoadingView();
        this.loaded = true;
        this.edited = false;
        loadOrders(this.currency, callback);
    }

    /**
     * Stores units from text and updates the total. With updatePercent true, it also recomputes a
     * sell or trailing stop's percentage and the running balances. Unparsable text counts as 0
     * units.
     */
    public void setAmountInternal(PositionEntry position, String amount, boolean updatePercent) {
        if (amount != null) {
            double value = 0;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
            }
            double units = Double.valueOf(this.priceFormat.format(value));
            try {
                int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                String strDec = "";
                for (int i = 0; i < dec; i++) {
                    strDec += "#";
                }
                String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                this.patternFormat.applyPattern(priceString);
                String formatted = this.patternFormat.format(units);
                units = this.patternFormat.parse(formatted).doubleValue();
                position.setPrice(units);
                this.view.refreshUnits(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Repeated after the try so that, when decimal truncation fails, the eight-decimal
            // units are still stored and shown.
            position.setPrice(units);
            this.view.refreshUnits(position);

            double total;
            if (position.getSide() == 0) {
                double price = position.getStrike();
                if (position.isFloating()) {
                    price = this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1);
                }
                total = price * position.getPrice();
            } else if (position.getSide() == 1) {
                double price = position.getStrike();
                if (position.isFloating()) {
                    price = this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1);
                }
                total = price * position.getPrice() * (1 - this.feeRate);
            } else if (position.getSide() == 5) {
                double price = position.getWeight();
                if (position.isFloating()) {
                    price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                }
                total = price * ((position.getFee() / 100.00) + 1) * position.getRate() * position.getPrice();
            } else if (position.getSide() == 4) {
                double price = position.getWeight();
                if (position.isFloating()) {
                    price = this.bidPrice * ((position.getSignedTier() / 100.00) + 1);
                }
                total = price * (1 - (position.getFee() / 100.00)) * position.getRate() * position.getPrice();
            } else {
                total = position.getStrike() * position.getPrice() * (1 - this.feeRate);
            }

            // For isPfb entries the percentage is measured against the last buy's units after fee.
            // Example: 49.87 units of a 100-unit buy gives 49.87 ÷ 99.74 = 50%. With no
            // operations, or no earlier buy, it is 0.
            if (updatePercent && (position.getSide() == 1 || position.getSide() == 4)) {
                double percent;
                if (position.isPfb()) {
                    double maxAmount;
                    if (this.operations != null && !this.operations.isEmpty()) {
                        maxAmount = computeMaxAmount(100.00);
                    } else {
                        maxAmount = 0;
                    }
                    if (maxAmount > 0) {
                        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        decimalFormat.applyPattern("0.##");
                        percent = Double.parseDouble(decimalFormat.format(units / maxAmount * 100.0));
                    } else {
                        percent = 0;
                    }
                } else {
                    double balance = Math.max(0, position.getThreshold() + position.getOffset());
                    if (balance > 0) {
                        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                        decimalFormat.setRoundingMode(RoundingMode.DOWN);
                        decimalFormat.applyPattern("0.##");
                        percent = Double.parseDouble(decimalFormat.format(units / balance * 100.0));
                    } else {
                        percent = 0;
                    }
                }
                position.setLimitPrice(percent);
                this.view.refreshUnitsPercent(position);
            }

            position.setQuantity(total);
            position.setNotional(0);
            this.view.refreshTotal(position);
            // Running balances are not recomputed when setPercentFromText is the caller, since it
            // passes false.
            if (updatePercent) {
                recalculateBalances();
                notifyRefresh();
            }
            // A buy's change flows on to the sells after it. This runs even when updatePercent is
            // false, though only buys reach it.
            if (position.getSide() == 0) {
                refreshOperationAmounts();
            }
        }
    }

    /**
     * Switches a sell between basing on the last buy ("PFB", paired by autoStopEnabled, tenor =
     * last buy index) and basing on the balance ("N", unpaired, tenor 0). Only an actual change
     * reapplies the stored percentage, which recomputes the units on the new basis.
     */
    public void setBasisByIndex(PositionEntry position, int index) {
        if (this.basisOptions.size() > index) {
            String option = this.basisOptions.get(index);
            boolean changed = true;
            if (option == "% FROM\nBUY OP") {
                if (!position.getFlag().equalsIgnoreCase("PFB")) {
                    position.setFlag("PFB");
                    if (this.autoStopEnabled) {
                        position.setPaired(true);
                    } else {
                        position.setPaired(false);
                    }
                    position.setTenor(findLastBuyIndex());
                } else {
                    changed = false;
                }
            } else if (option == "% FROM\nBALANCE" && !position.getFlag().equalsIgnoreCase("N")) {
                position.setFlag("N");
                position.setPaired(false);
                position.setTenor(0);
            } else {
                changed = false;
            }
            if (changed) {
                setPercentFromText(position, String.valueOf(position.getLimitPrice()));
                position.setVol(position.getLimitPrice());
            }
        }
    }

    /**
     * Applies a typed price to the last operation and copies it into the trigger as well. A fixed
     * buy with a total then has its units recomputed against that trigger. Nothing happens when
     * the list is empty.
     */
    public void applyPriceToLastOperation(String text) {
        if (text != null) {
            if (this.operations != null && !this.operations.isEmpty()) {
                PositionEntry lastEntry = this.operations.get(this.operations.size() - 1);
                setStrikeValue(lastEntry, text);
                this.view.notifyOperationChanged(lastEntry);
                lastEntry.setWeight(lastEntry.getStrike());
                this.view.refreshTriggerPrice(lastEntry);
                if (lastEntry.getSide() == 5 && lastEntry.getQuantity() > 0) {
                    double minUnits = lastEntry.getQuantity() / (lastEntry.getWeight() * ((lastEntry.getFee() / 100.00) + 1) * lastEntry.getRate());
                    double units = Double.valueOf(this.priceFormat.format(minUnits));
                    try {
                        int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                        String strDec = "";
                        for (int i = 0; i < dec; i++) {
                            strDec += "#";
                        }
                        String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                        this.patternFormat.applyPattern(priceString);
                        String formatted = this.patternFormat.format(units);
                        units = this.patternFormat.parse(formatted).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastEntry.setPrice(units);
                    this.view.refreshUnits(lastEntry);
                }
            }
        }
    }

    /**
     * Stores the holding for coin as virtualBalance, the threshold recalculateBalances uses in
     * virtual mode, and pushes balanceAmount to the view.
     */
    final void loadCurrencyBalance(String coin) {
        this.virtualBalance = this.priceService.getHoldingAmount(coin);
        this.view.setAltBalance(this.balanceAmount);
    }

    /**
     * Sets a total and derives the units from it. A nonzero total on a fixed entry with price 0,
     * other than a fixed buy, is refused, as in setPercentOfBalanceByIndex. Unparsable text counts
     * as 0.
     */
    public void setTotalAmount(PositionEntry position, String total) {
        if (total != null) {
            double units = 0;
            double amount = 0;
            try {
                amount = Double.parseDouble(total);
            } catch (NumberFormatException e) {
            }
            if (amount != 0 && !position.isFloating() && position.getStrike() == 0 && position.getSide() != 5) {
                this.view.showPriceRequiredWarning();
                return;
            }
            position.setQuantity(amount);

            double computedUnits;
            if (position.getSide() == 0) {
                double price = position.getStrike();
                if (position.isFloating()) {
                    price = this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1);
                }
                computedUnits = position.getQuantity() / price;
            } else if (position.getSide() == 5) {
                double price = position.getWeight();
                if (position.isFloating()) {
                    price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                }
                computedUnits = amount / (price * ((position.getFee() / 100.00) + 1) * position.getRate());
            } else if (position.getSide() == 1) {
                double price = position.getStrike();
                if (position.isFloating()) {
                    price = this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1);
                }
                computedUnits = position.getQuantity() / (price * (1 - this.feeRate));
            } else {
                computedUnits = position.getQuantity() / (position.getStrike() * (1 - this.feeRate));
            }

            try {
                // If the eight-decimal text cannot be parsed back, the catch leaves units at 0,
                // which is then stored.
                units = Double.valueOf(this.priceFormat.format(computedUnits));
            } catch (NumberFormatException e) {
            }
            try {
                int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                String strDec = "";
                for (int i = 0; i < dec; i++) {
                    strDec += "#";
                }
                String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                this.patternFormat.applyPattern(priceString);
                String formatted = this.patternFormat.format(units);
                units = this.patternFormat.parse(formatted).doubleValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            position.setPrice(units);
            this.view.refreshUnits(position);
            recalculateBalances();
            notifyRefresh();
            // As in the other amount setters, a buy's new units flow on to the sells after it.
            if (position.getSide() == 0) {
                refreshOperationAmounts();
            }
        }
    }

    /**
     * Ends the screen by finishing the activity. saveBot and saveAndClose call it after handing
     * the order off for saving.
     */
    public void close() {
        this.activity.finish();
    }

    /**
     * Accepts only values above 0 and up to 100, truncates them to two decimals, and stores them
     * as the stop offset. A fixed buy with a total then has its units recomputed, and a trailing
     * stop has its total recomputed.
     */
    public void setStopOffset(PositionEntry position, String text) {
        if (text != null) {
            if (!isPositivePercent(text)) {
                this.view.showWarning("Invalid stop offset percentage");
                this.view.refreshStopOffset(position);
                return;
            }
            double units = 0;
            double offset = 0;
            try {
                offset = Double.parseDouble(text);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.##");
                offset = Double.parseDouble(decimalFormat.format(offset));
            } catch (NumberFormatException e) {
            }
            position.setFee(offset);
            this.view.refreshStopOffset(position);
            if (position.getSide() == 5) {
                if (position.getQuantity() > 0) {
                    double price = position.getWeight();
                    if (position.isFloating()) {
                        price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                    }
                    double minUnits = position.getQuantity() / (price * ((position.getFee() / 100.00) + 1) * position.getRate());
                    try {
                        units = Double.valueOf(this.priceFormat.format(minUnits));
                    } catch (Exception e) {
                    }
                    try {
                        int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                        String strDec = "";
                        for (int i = 0; i < dec; i++) {
                            strDec += "#";
                        }
                        String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                        this.patternFormat.applyPattern(priceString);
                        String formatted = this.patternFormat.format(units);
                        units = this.patternFormat.parse(formatted).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    position.setPrice(units);
                    this.view.refreshUnits(position);
                }
            } else if (position.getSide() == 4) {
                double price = position.getWeight();
                if (position.isFloating()) {
                    price = this.bidPrice * ((position.getSignedTier() / 100.00) + 1);
                }
                position.setQuantity(price * (1 - (position.getFee() / 100.00)) * position.getRate() * position.getPrice());
                position.setNotional(0);
                this.view.refreshTotal(position);
            }
        }
    }

    /**
     * Stores the typed trigger (unparsable text gives 0). A fixed buy with a total gets new units
     * from it, and a trailing stop gets a new total of trigger × (1 − offset%) × multiplier ×
     * units. A trigger of 0 makes the fixed-buy division a division by zero.
     */
    public void setTriggerPrice(PositionEntry position, String text) {
        if (text != null) {
            double trigger = 0;
            try {
                trigger = Double.parseDouble(text);
            } catch (NumberFormatException e) {
            }
            position.setWeight(trigger);
            if (position.getSide() == 5) {
                if (position.getQuantity() > 0) {
                    double minUnits = position.getQuantity() / (position.getWeight() * ((position.getFee() / 100.00) + 1) * position.getRate());
                    double units = Double.valueOf(this.priceFormat.format(minUnits));
                    try {
                        int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                        String strDec = "";
                        for (int i = 0; i < dec; i++) {
                            strDec += "#";
                        }
                        String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                        this.patternFormat.applyPattern(priceString);
                        String formatted = this.patternFormat.format(units);
                        units = this.patternFormat.parse(formatted).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    position.setPrice(units);
                    this.view.refreshUnits(position);
                }
            } else if (position.getSide() == 4) {
                position.setQuantity(position.getWeight() * (1 - (position.getFee() / 100.00)) * position.getRate() * position.getPrice());
                position.setNotional(0);
                this.view.refreshTotal(position);
            }
        }
    }

    /**
     * Stores "FT" (fixed total) or "FU" (fixed units). An index past the end, or a label matching
     * neither literal, leaves the flag unchanged.
     */
    public void setOrderModeByIndex(PositionEntry position, int index) {
        if (this.orderModeOptions.size() > index) {
            String option = this.orderModeOptions.get(index);
            if (option == "FIXED TOTAL") {
                position.setFlag("FT");
            } else if (option == "FIXED UNITS") {
                position.setFlag("FU");
            }
        }
    }

    /**
     * True when some buy or fixed buy before index has the "FT" flag, searching backwards. Index
     * 0, or an index past the end, gives false.
     */
    private boolean hasPriorFixedTotal(int index) {
        if (this.operations != null && this.operations.size() > index && index > 0) {
            for (int i = index - 1; i >= 0; i--) {
                PositionEntry position = this.operations.get(i);
                if ((position.getSide() == 0 || position.getSide() == 5) && "FT".equalsIgnoreCase(position.getFlag())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Logs the tutorial event with the device id, and the email when one is present, then opens
     * the tutorial.
     */
    public void onTutorialShown() {
        final String account = this.settings.getEmailAddress();
        final String device = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (account != null && !account.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("email", account).putCustomAttribute("userDevice", device));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial").putCustomAttribute("userDevice", device));
        }

        Navigator.openTutorial(this.activity, true);
    }

    public void clearViews() {
        view.showDismissKeyboardView();
    }

    /**
     * Stores the chosen "<=" or ">=" label as the entry's note. The index must be 0 or 1.
     */
    public void setComparisonByIndex(PositionEntry position, int index) {
        String percentStr = this.comparisonOptions.get(index);
        position.setNote(percentStr);
    }

    /**
     * An upward (▲) percentage is accepted from 0 to 1000 inclusive. Any other direction is
     * accepted from 0 up to but not including 100, so "100" with ▼ is refused. Unparsable or null
     * text is refused.
     */
    private boolean isValidPrice(String text, String direction) {
        boolean valid = false;
        if (text != null) {
            try {
                double tempDP = 0;

                if (direction.equalsIgnoreCase("▲")) {
                    tempDP = Double.parseDouble(text);
                    if (tempDP >= 0 && tempDP <= 1000) {
                        valid = true;
                    }
                } else {
                    tempDP = Double.parseDouble(text);
                    if (tempDP >= 0 && tempDP < 100) {
                        valid = true;
                    }
                }
            } catch (NumberFormatException e) {
            }
        }
        return valid;
    }

    /**
     * Stores the parsed value with setRate (unparsable text gives 0) and shows it. A fixed buy
     * with a total then has its units recomputed, and a trailing stop its total. A multiplier of 0
     * makes the fixed-buy division a division by zero.
     */
    public void setPriceValue(PositionEntry position, String input) {
        if (input != null) {
            double percent = 0;
            try {
                percent = Double.parseDouble(input);
            } catch (NumberFormatException e) {
            }

            position.setRate(percent);
            this.view.refreshMultDetail(position, percent);

            if (position.getSide() == 5) {
                if (position.getQuantity() > 0) {
                    double price = position.getWeight();
                    if (position.isFloating()) {
                        price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                    }
                    price = (position.getQuantity() / (price * ((position.getFee() / 100.00) + 1) * position.getRate()));
                    double qty = 0;
                    try {
                        qty = Double.valueOf(this.priceFormat.format(price));
                    } catch (Exception e) {
                    }

                    try {
                        int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                        String strDec = "";
                        for (int i = 0; i < dec; i++) {
                            strDec += "#";
                        }
                        String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                        this.patternFormat.applyPattern(priceString);
                        String gg = this.patternFormat.format(qty);
                        qty = this.patternFormat.parse(gg).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    position.setPrice(qty);
                    this.view.refreshUnits(position);
                }
            } else if (position.getSide() == 4) {
                double qty = position.getWeight();
                if (position.isFloating()) {
                    qty = this.bidPrice * ((position.getSignedTier() / 100.00) + 1);
                }
                double price = qty * (1 - (position.getFee() / 100.00)) * position.getRate();
                position.setQuantity(price * position.getPrice());
                position.setNotional(0);
                this.view.refreshTotal(position);
            }
        }
    }

    /**
     * Accepts 0 to 100 inclusive, so 0% is allowed here but refused by isPositivePercent.
     */
    private boolean isValidPercent(String text) {
        boolean valid = false;
        if (text != null) {
            try {
                double tempDP = Double.parseDouble(text);
                if (tempDP >= 0 && tempDP <= 100) {
                    valid = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return valid;
    }

    private boolean isPositivePercent(String text) {
        boolean valid = false;
        if (text != null) {
            try {
                double tempDP = Double.parseDouble(text);
                if (tempDP > 0 && tempDP <= 100) {
                    valid = true;
                }
            } catch (NumberFormatException e) {
            }
        }
        return valid;
    }

    /**
     * Validates against the change arrow, truncates to two decimals and stores the price change.
     * It then recomputes the total: ask-based for a buy, bid-based less fee for a sell, and
     * strike-based less fee for any other side.
     */
    public void setPricePercent(PositionEntry position, String text) {
        if (text != null) {
            if (!isValidPrice(text, position.getChangeArrow())) {
                this.view.showWarning("Invalid price percentage");
                this.view.refreshPriceOffset(position);
                return;
            }
            double percent = 0;
            try {
                percent = Double.parseDouble(text);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.##");
                percent = Double.parseDouble(decimalFormat.format(percent));
            } catch (NumberFormatException e) {
            }
            position.setPriceChange(percent);
            this.view.refreshPriceOffset(position);
            position.setQuantity(position.getSide() == 0 ? this.askPrice * ((position.getSignedPriceChange() / 100.00) + 1) * position.getPrice()
                    : position.getSide() == 1 ? this.bidPrice * ((position.getSignedPriceChange() / 100.00) + 1) * position.getPrice() * (1 - this.feeRate)
                    : position.getStrike() * position.getPrice() * (1 - this.feeRate));
            position.setNotional(0);
            this.view.refreshTotal(position);
        }
    }

    /**
     * The activity reference can be null, in which case the message is dropped.
     */
    final void showMessage(String message) {
        if (this.activity != null) {
            this.activity.showSnackbar(message);
        }
    }

    /**
     * Validates against the trigger arrow, truncates to two decimals and stores the trigger
     * percentage. A fixed buy with a total gets new units from askPrice × (1 − tier%) even when it
     * is not floating. A trailing stop gets a new bid-based total.
     */
    public void setTriggerPercent(PositionEntry position, String text) {
        if (text != null) {
            if (!isValidPrice(text, position.getArrow())) {
                this.view.showWarning("Invalid trigger percentage");
                this.view.refreshTriggerOffset(position);
                return;
            }
            double units = 0;
            double percent = 0;
            try {
                percent = Double.parseDouble(text);
                DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
                decimalFormat.setRoundingMode(RoundingMode.DOWN);
                decimalFormat.applyPattern("0.##");
                percent = Double.parseDouble(decimalFormat.format(percent));
            } catch (NumberFormatException e) {
            }
            position.setLastChange(percent);
            this.view.refreshTriggerOffset(position);
            if (position.getSide() == 5) {
                if (position.getQuantity() > 0) {
                    double price = this.askPrice * (1 - (position.getSignedTier() / 100.00));
                    double minUnits = position.getQuantity() / (price * ((position.getFee() / 100.00) + 1) * position.getRate());
                    try {
                        units = Double.valueOf(this.priceFormat.format(minUnits));
                    } catch (Exception e) {
                    }
                    try {
                        int dec = this.marketRules.computeSpread(this.baseCoin, this.currency, this.askPrice);
                        String strDec = "";
                        for (int i = 0; i < dec; i++) {
                            strDec += "#";
                        }
                        String priceString = "#" + (!strDec.isEmpty() ? "." + strDec : strDec);
                        this.patternFormat.applyPattern(priceString);
                        String formatted = this.patternFormat.format(units);
                        units = this.patternFormat.parse(formatted).doubleValue();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    position.setPrice(units);
                    this.view.refreshUnits(position);
                }
            } else if (position.getSide() == 4) {
                position.setQuantity(this.bidPrice * ((position.getSignedTier() / 100.00) + 1) * (1 - (position.getFee() / 100.00)) * position.getRate() * position.getPrice());
                position.setNotional(0);
                this.view.refreshTotal(position);
            }
        }
    }

    public void selectCurrency(String currency) {
        this.switchCurrency(currency, null);
    }

    /**
     * Without trading enabled it shows the premium dialog, clears the coin and reports to the
     * callback straight away. BTC inside a BTC base is refused with a warning. A new currency
     * resets the list and starts a quote load that carries the callback. The same currency again
     * completes at once, and an empty one also marks the coin unavailable.
     */
    public void switchCurrency(String currency, ResultCallback callback) {
        if (!this.settings.isTradingEnabled()) {
            this.view.showPremiumNotEnabledDialog();
            this.view.clearCoinText();
            this.view.hideAddOperationButton();
            this.view.hideDismissKeyboardView();

            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        boolean completed = false;

        if (currency != null) {
            // A pair cannot be BTC against a BTC base; the warning is shown and the currency stays
            // unchanged.
            if (currency.equalsIgnoreCase("BTC") && this.baseCoin.equalsIgnoreCase("BTC")) {
                this.view.showBtcOnlyOnUsdtWarning();
                completed = true;
            } else if (!currency.equalsIgnoreCase(this.currency)) {
                // currency is assigned before resetViews and the load, so later lookups in the
                // load chain use the new pair. The callback is not called here; it travels with
                // the load.
                this.currency = currency;
                resetViews();
                if (this.fromSaved || this.fromSignal) {
                    this.view.showSaveBotMenuItem();
                }
                loadSavedConfigPlaceholder(callback);
            } else {
                if (currency.isEmpty()) {
                    markDirty();
                    completed = true;
                } else {
                    completed = true;
                }
            }
        } else {
            completed = true;
        }

        // Every completed path calls onResult(true). A path that started a load leaves the call to
        // OrderRefreshCallback.
        if (completed && callback != null) {
            callback.onResult(true);
        }

        this.view.hideDismissKeyboardView();
    }

    /**
     * Requests quotes for the base coin and this currency with true as the third argument.
     * OrderRefreshCallback receives the result and the caller's callback.
     */
    private void loadOrders(String baseCurrency, ResultCallback callback) {
        this.marketRules.fetchQuotes(this.baseCoin, baseCurrency, true, new OrderRefreshCallback(this, callback));
    }

    /**
     * loadCurrencyInfo asks for symbol info on the given currency, while loadPriceData asks for it
     * on the base coin; each result goes to its own callback type.
     */
    void loadCurrencyInfo(String baseCurrency, ResultCallback callback) {
        this.marketRules.fetchSymbolInfo(baseCurrency, new SizeChangeCallback(this, callback));
    }

    void loadPriceData(LoadCallback callback) {
        this.marketRules.fetchSymbolInfo(this.baseCoin, new PriceChangeCallback(this, callback));
    }

    /**
     * Reads the base coin holding synchronously, shows it, and calls onLoaded(false) before
     * returning. In virtual mode the view also refreshes its balance displays.
     */
    void loadBalance(LoadCallback callback) {
        this.balanceAmount = this.priceService.getHoldingAmount(this.baseCoin);

        this.view.setAltBalance(this.balanceAmount);

        if (callback != null) {
            callback.onLoaded(false);
        }

        if (this.virtualMode) {
            this.view.refreshBalances();
        }
    }

    /**
     * Turning virtual on is always accepted. Turning it off needs a connected API and a verified
     * account. Without the extended plan it also needs no trailing stop or fixed buy in the list.
     * A refused switch keeps the checkbox on. An accepted one recomputes the balances and
     * percentages against the other threshold.
     */
    public void setVirtualMode(boolean enable) {
        if (!enable) {
            if (!this.settings.isApiConnected() || !this.settings.isAccountVerified()) {
                this.view.showRealBotsNotEnabledDialog();
                this.view.setVirtualChecked(true);
                return;
            }

            if (!this.settings.hasExtendedPlan()) {
                for (PositionEntry position : this.operations) {
                    if (position.getSide() == 4 || position.getSide() == 5) {
                        if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                            this.view.showPack1NotEnabled();
                        } else {
                            this.view.showPremiumNotEnabledDialog();
                        }
                        this.view.setVirtualChecked(true);
                        return;
                    }
                }
            }
        }

        this.virtualMode = enable;

        this.view.setVirtualChecked(this.virtualMode);

        recalculateBalances();
        recalculatePercents();
        notifyRefresh();
    }

    /**
     * Flips one entry between floating and fixed, remembers the new state for later operations,
     * and resets the entry's values.
     */
    public void toggleOperationActive(PositionEntry position) {
        position.setFloating(!position.isFloating());
        this.sellMode = position.isFloating();

        position.reset();

        this.view.notifyOperationChanged(position);
    }

    /**
     * Ignores a reselect of the current coin. A new base coin is saved, the screen cleared, price
     * data and balance reloaded, and the pair cleared before pairs are loaded again. The index
     * must be within coinList.
     */
    public void selectCoin(int index) {
        String coin = this.coinList.get(index);
        if (coin.equalsIgnoreCase(this.baseCoin)) {
            return;
        }

        this.baseCoin = coin;
        this.settings.saveBaseCoin(this.baseCoin);

        resetViews();
        this.view.clearCoinText();
        refreshMarketData();
        refreshBalance();

        this.currency = "";
        loadPairs();
        this.view.setCoinText("");
    }

    public interface LoadCallback {
        void onLoaded(boolean isError);
    }

    /**
     * Shows the leverage loading view and requests depth for coin against the base coin and the
     * current currency. The result goes to LeverageUpdateCallback.
     */
    public void checkSignal(String coin) {
        this.view.showUpdateLeverageLoadingView();
        this.signals.requestDepth(coin, this.baseCoin, this.currency, new LeverageUpdateCallback(this, coin));
    }

    /**
     * Saves the order remotely through SignalPresenter, with autoSave passed along. Errors go to
     * OrderErrorCallback.
     */
    private void saveBotConfig(StrategyOrder order) {
        SignalPresenter.getInstance(this.context).saveOrderRemote(order, this.autoSave, new OrderErrorCallback(this));
    }

    /**
     * Stores the picked order source as text, with the "NONE" row stored as "0". A null entry is
     * ignored.
     */
    public void setSourceByIndex(PositionEntry position, int index) {
        if (position != null) {
            String percentStr;
            if (position.isBuy()) {
                percentStr = this.buyOrderOptions.get(index);
            } else {
                percentStr = this.sellOrderOptions.get(index);
            }

            if (percentStr.equalsIgnoreCase("NONE")) {
                percentStr = "0";
            }

            position.setSource(percentStr);
        }
    }

    /**
     * Ignores a tap on the row already selected. Otherwise it switches to that pair, records the
     * index and shows the pair in the coin field. The size check allows an index equal to
     * pairList.size(), which get then refuses with an exception.
     */
    public void selectPairIndex(int index) {
        if (this.pairList == null || this.pairList.size() < index) {
            return;
        }

        if (index == this.selectedPairIndex) {
            return;
        }

        String pair = this.pairList.get(index);

        selectCurrency(pair);
        this.selectedPairIndex = index;
        this.view.setCoinText(pair);
    }

    /**
     * A chart opens only when a pair is chosen and the coin has not been marked unavailable.
     */
    public void openChart() {
        if (this.currency != null && !this.currency.isEmpty()) {
            if (!this.edited) {
                Navigator.openChart(this.activity, this.currency, this.baseCoin);
            }
        }
    }

    public boolean canSave() {
        return true;
    }

    public boolean canCancel() {
        return true;
    }

    /**
     * A demo order has both paused fields cleared before it is saved; then the signal screen opens
     * and this one finishes.
     */
    public void saveAndClose(StrategyOrder order, boolean isDemo) {
        if (isDemo) {
            order.setPausedFlag(false);
            order.setPausedValue("false");
        }

        saveBotConfig(order);
        openSignalScreen();
        close();
    }

    /**
     * Removes the entry and recalculates the running balances. When the list becomes empty it
     * shows the empty view and hides the save item. Otherwise the ASK or BID label follows the
     * side of the new last operation.
     */
    public void removeOperation(PositionEntry position) {
        this.operations.remove(position);
        recalculateBalances();

        if (this.operations.isEmpty()) {
            this.view.showEmptyView();
            this.view.hideSaveBotMenuItem();
        } else {
            PositionEntry tempPosition = this.operations.get(this.operations.size() - 1);
            if (tempPosition.getSide() == 0) {
                refreshAskLabel();
            } else if (tempPosition.getSide() == 1) {
                refreshBidLabel();
            } else if (tempPosition.getSide() == 2) {
                refreshBidLabel();
            } else if (tempPosition.getSide() == 3) {
                refreshAskLabel();
            } else if (tempPosition.getSide() == 4) {
                refreshBidLabel();
            } else if (tempPosition.getSide() == 5) {
                refreshAskLabel();
            }
        }

        this.view.removeOperation(position);
    }

    /**
     * Adds an operation of the given side after a series of gates. Trailing stops and fixed buys
     * need the extended plan or a view that reports isDownloadReady. The count is capped at 10, or
     * 50 with the extended plan. Stop losses and buy stops must directly follow a matching sell or
     * buy. Without the extended plan only one buy/sell pair is allowed.
     */
    public void addOperation(int side) {
        boolean isCustomUser = this.settings.hasExtendedPlan();
        boolean visible = this.view.isDownloadReady();

        if (side == 4 && !isCustomUser && !visible) {
            if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                this.view.showPack1NotEnabled();
            } else {
                this.view.showPremiumNotEnabledDialog();
            }
            return;
        }

        if (side == 5 && !isCustomUser && !visible) {
            if (this.settings.hasTradingExtension() && this.settings.isStoreUnlocked()) {
                this.view.showPack1NotEnabled();
            } else {
                this.view.showPremiumNotEnabledDialog();
            }
            return;
        }

        int maxOps = isCustomUser ? 50 : 10;

        // The check is at-or-above, so the list can reach the cap exactly but never pass it, for
        // example ten operations without the extended plan.
        if (this.operations != null && this.operations.size() >= maxOps) {
            this.view.showWarning("Max operations allowed is " + maxOps);
            return;
        }

        if (side == 2) {
            if (this.operations == null || this.operations.isEmpty()) {
                this.view.showWarning("StopLoss operation should be preceded by a sell operation");
                return;
            } else {
                PositionEntry tempPosition = this.operations.get(this.operations.size() - 1);
                if (tempPosition.getSide() != 1 && tempPosition.getSide() != 4) {
                    this.view.showWarning("StopLoss operation should be preceded by a sell operation");
                    return;
                }
            }
        } else if (side == 3) {
            if (this.operations == null || this.operations.isEmpty()) {
                this.view.showWarning("BuyStop operation should be preceded by a buy operation");
                return;
            } else {
                PositionEntry tempPosition = this.operations.get(this.operations.size() - 1);
                if (tempPosition.getSide() != 0 && tempPosition.getSide() != 5) {
                    this.view.showWarning("BuyStop operation should be preceded by a buy operation");
                    return;
                }
            }
        }

        // Without the extended plan, a buy is refused once the list has a buy followed later by a
        // sell, and a sell is refused once a sell is followed later by a buy. For example, [buy] +
        // buy is allowed, but [buy, sell] + buy and [sell, buy] + sell are refused.
        if (!isCustomUser) {
            if (side == 0 || side == 5) {
                if (this.operations != null && !this.operations.isEmpty()) {
                    boolean seenBuy = false;
                    boolean hasPair = false;

                    for (PositionEntry position : this.operations) {
                        if (position.getSide() == 0 || position.getSide() == 5) {
                            seenBuy = true;
                        } else if ((position.getSide() == 1 || position.getSide() == 4) && seenBuy) {
                            hasPair = true;
                            break;
                        }
                    }

                    if (hasPair) {
                        view.showWarning("Only a buy/sell operations pair is allowed");
                        return;
                    }
                }
            } else if (side == 1 || side == 4) {
                if (this.operations != null && !this.operations.isEmpty()) {
                    boolean seenSell = false;
                    boolean hasPair = false;

                    for (PositionEntry position : this.operations) {
                        if (position.getSide() == 1 || position.getSide() == 4) {
                            seenSell = true;
                        } else if ((position.getSide() == 0 || position.getSide() == 5) && seenSell) {
                            hasPair = true;
                            break;
                        }
                    }

                    if (hasPair) {
                        view.showWarning("Only a buy/sell operations pair is allowed");
                        return;
                    }
                }
            }
        }

        if (side == 0) {
            addBuyOrder();
            refreshAskLabel();
        } else if (side == 1) {
            addSellOrder();
            refreshBidLabel();
        } else if (side == 2) {
            addStopLossOrder();
            refreshBidLabel();
        } else if (side == 3) {
            addBuyStopOrder();
            refreshAskLabel();
        } else if (side == 4) {
            addTrailingStopOrder();
            refreshBidLabel();
        } else if (side == 5) {
            addFixedBuyOrder();
            refreshAskLabel();
        }

        this.view.showSaveBotMenuItem();
    }

    public interface ResultCallback {
        void onResult(boolean isError);
    }

    public void refreshOrders() {
        this.view.hideSettingsView();
    }

    public void onCurrencySelected(String currency) {
        this.checkSignal(currency);
    }

    /**
     * Clears the current operations and view rows, then looks up a stored bot for currency and
     * loads it as currentBot. When no bot is found, the list stays empty.
     */
    public void loadSavedConfig(String currency, boolean isDemo) {
        this.operations.clear();
        this.view.clearOperations();
        SecurityHolding holding = SignalPresenter.getInstance(this.context).findBot(currency, isDemo);

        if (holding != null) {
            this.currentBot = new StrategyOrder(holding, this.baseCoin, this.currency);
            loadConfig(this.currentBot);
        }
    }

    /**
     * Base for percentages that follow a buy: the last buy's units less feeRate, times percent ÷
     * 100. Example: 100 units at feeRate 0.0026 with percent 50 gives 49.87. It returns 0 when
     * there is no buy in the list.
     */
    private double computeMaxAmount(double percent) {
        double balance = 0;

        int indexLastBuy = findLastBuyIndex();
        if (this.operations != null && this.operations.size() > indexLastBuy && indexLastBuy != -1) {
            PositionEntry position = this.operations.get(indexLastBuy);
            if (position.getSide() == 0 || position.getSide() == 5) {
                balance = position.getPrice() * (1 - this.feeRate);
            }

            if (balance > 0) {
                balance = balance * percent / 100.00;
            }
        }

        return balance;
    }

    public void onStop() {
    }
}
