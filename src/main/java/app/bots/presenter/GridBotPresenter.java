/*
 * Drives the grid-bot creation screen. It holds the chosen base currency, the coin and five form
 * values (max and min price, stop loss, grid count, amount per grid), and snaps each entry to the
 * pair's precision. After every change it rebuilds the buy and sell levels and the needed balances
 * in recalculateGrid, then pushes the results to the view. Limits, quotes and holdings come from
 * TradeGateway, while BillingBridge supplies premium, maintenance, email and hint settings.
 * Creating a bot runs validateInput against the computed totals and balance fields. submitGridBot
 * then builds a StockPosition and saves it through ArticlePresenter.
 */
package app.bots.presenter;

import android.content.Context;
import android.os.Handler;
import android.provider.Settings;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.CreateGridBotRDActivity;
import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.PortfolioManager;
import app.data.callbacks.TradeGateway;
import app.feed.presenter.ArticlePresenter;
import app.reader.callback.PlaybackView;
import app.trading.model.StockPosition;
import app.trading.model2.Market;
import app.util.CurrencyCodes;
import app.util.LocaleConstants;
import rx.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

import rx.schedulers.Schedulers;

public class GridBotPresenter extends ProviderBase implements PlaybackView {

    /**
     * Selected coin symbol; empty means none is chosen. validateInput and openCoinDetails treat an
     * empty coin, or one marked by coinCleared, as having no valid selection.
     */
    String coin = "";
    boolean coinCleared = false;
    boolean coinLoaded = false;
    String baseCurrency = "BTC";
    /**
     * Position of coin in availableCoins, or -1 when there is none; selectCoin uses it to ignore
     * re-selecting the same entry.
     */
    private int selectedIndex = -1;
    private Timer refreshTimer;
    double currentPrice = 0.0;
    DecimalFormat totalFormat;


    private double maxPrice = 0.0;
    private double minPrice = 0.0;
    private double stopLoss = 0.0;
    private int gridCount = 0;
    private double amountPerGrid = 0.0;

    /**
     * Holdings of base currency and coin, compared against requiredBase and requiredQuote in
     * validateInput; within this class they are only reset to zero in resetForm.
     */
    double balanceBase = 0.0;
    double balanceQuote = 0.0;
    /**
     * Outputs of recalculateGrid: base currency needed for buy levels including the 0.26% fee,
     * coin units needed for sell levels, the summed order value, and profit per grid in percent.
     */
    private double requiredBase = 0.0;
    private double requiredQuote = 0.0;
    private double totalCost = 0.0;
    private double profitPerGrid = 0.0;
    /**
     * Coin units to market-buy, set by validateInput when the coin balance is short and read by
     * fetchMarketOrder.
     */
    private double requiredUnits = 0.0;

    /**
     * When true, restoreState starts the refresh timer and pauseRefresh stops it; this class never
     * assigns it.
     */
    boolean autoRefresh = false;


    private TradeGateway marketData;
    private PortfolioManager coinProvider;
    private BillingBridge botSettings;

    PlaybackListener view;

    protected Context context;
    protected CreateGridBotRDActivity activity;

    /**
     * coinNames is the fixed base currency list for the picker; availableCoins holds the
     * upper-case coin symbols tradable against baseCurrency and is rebuilt by refresh.
     */
    private ArrayList<String> coinNames;
    private ArrayList<String> availableCoins;
    DecimalFormat quantityFormat, priceFormat, gridFormat, ceilFormat;
    DecimalFormat percentFormat;


    public GridBotPresenter(PlaybackListener view, Context context, CreateGridBotRDActivity activity) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());

        this.view = view;
        this.context = context;
        this.activity = activity;

        // init repositories
        this.marketData = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.coinProvider = new PortfolioManager(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.botSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        this.coinNames = new ArrayList<>();
        // Copied in order, so the picker index passed to selectBaseCurrency maps straight into
        // this list.
        String[] sarray = CurrencyCodes.currencyCodes;
        for (String c : sarray) this.coinNames.add(c);
        this.availableCoins = new ArrayList<>();

        // Forces '.' as the decimal separator, so formatted strings parse back with the same
        // symbols and match what Double.parseDouble accepts.
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
        otherSymbols.setDecimalSeparator('.');

        // DOWN truncates instead of rounding: with this pattern 0.123456789 formats as 0.12345678,
        // so an amount is never rounded up.
        quantityFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        quantityFormat.setRoundingMode(RoundingMode.DOWN);
        quantityFormat.setDecimalFormatSymbols(otherSymbols);
        quantityFormat.setGroupingUsed(false);
        quantityFormat.applyPattern("0.########");

        priceFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        priceFormat.setRoundingMode(RoundingMode.DOWN);
        priceFormat.setDecimalFormatSymbols(otherSymbols);
        priceFormat.setGroupingUsed(false);
        priceFormat.applyPattern("0.########");


        // Each setter overwrites gridFormat's pattern with the pair's precision, so at any moment
        // it holds whatever pattern the last setter applied.
        gridFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        gridFormat.setRoundingMode(RoundingMode.DOWN);
        gridFormat.setDecimalFormatSymbols(otherSymbols);
        gridFormat.setGroupingUsed(false);
        gridFormat.applyPattern("0.########");


        // ceiling
        ceilFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        // Same pattern, but rounding UP. validateInput uses it so a bought coin quantity covers
        // the shortfall rather than falling just under it.
        ceilFormat.setRoundingMode(RoundingMode.UP);
        ceilFormat.setDecimalFormatSymbols(otherSymbols);
        ceilFormat.setGroupingUsed(false);
        ceilFormat.applyPattern("0.########");


        // totalFormat shows two to eight decimals for displayed amounts and percentFormat exactly
        // two; both truncate.
        totalFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        totalFormat.setRoundingMode(RoundingMode.DOWN);
        totalFormat.applyPattern("0.00######");

        percentFormat = (DecimalFormat) DecimalFormat.getNumberInstance(LocaleConstants.usLocale);
        percentFormat.setRoundingMode(RoundingMode.DOWN);
        percentFormat.applyPattern("0.00");
    }


    /**
     * Case-insensitive linear search for coin. Without a match the loop ends with index equal to
     * the list size, which the check below turns into -1. The result is also cached in
     * selectedIndex.
     */
    private int findCoinIndex() {
        boolean find = false;
        int index = 0;
        for (String item : availableCoins) {
            if (item.equalsIgnoreCase(coin)) {
                find = true;
                break;
            }
            index++;
        }
        if (index >= availableCoins.size() || !find) index = -1;
        this.selectedIndex = index;
        return index;
    }


    /**
     * Parses the text (unparsable text leaves 0) and truncates it down to a multiple of the tick
     * size from getLotDecimals. It then trims the value to the decimal count from getPairDecimals
     * through gridFormat, so 0.12345 with tick 0.001 and 3 decimals becomes 0.123. Gateway or
     * formatting errors are only logged, and the partly rounded value is still stored, shown and
     * used to rebuild the grid.
     */
    public void setMaxPrice(String price) {
        if (price != null) {
            double val = 0.0;
            try {
                val = Double.parseDouble(price);
            } catch (NumberFormatException nfe) {
            }
            try {
                double tickSize = marketData.getLotDecimals(baseCurrency, coin, val);
                // The int cast truncates toward zero, so the value snaps down to the tick grid,
                // never up.
                if (tickSize > 0.0) val = (int) (val / tickSize) * tickSize;
                int c = marketData.getPairDecimals(baseCurrency, coin, val);
                // Builds a pattern such as #.### for 3 decimals; with 0 decimals it falls back to
                // eight optional decimals rather than an integer pattern.
                String roundTo = "", format = "#";
                for (int i = 0; i < c; i++) roundTo += "#";
                if (!roundTo.isEmpty()) roundTo = "." + roundTo;
                if (roundTo.isEmpty()) roundTo = ".########";
                format += roundTo;
                gridFormat.applyPattern(format);
                // The format-then-parse round trip drops digits beyond the precision, using
                // gridFormat's DOWN rounding.
                String strPrice = gridFormat.format(val);
                val = gridFormat.parse(strPrice).doubleValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.maxPrice = val;
            this.view.setMaxPriceValue(val);
            recalculateGrid();
        }
    }


    /**
     * Same parsing and rounding as setMaxPrice, storing the lower bound of the grid range.
     */
    public void setMinPrice(String price) {
        if (price != null) {
            double val = 0.0;
            try {
                val = Double.parseDouble(price);
            } catch (NumberFormatException nfe) {
            }
            try {
                double tickSize = marketData.getLotDecimals(baseCurrency, coin, val);
                if (tickSize > 0.0) val = (int) (val / tickSize) * tickSize;
                int c = marketData.getPairDecimals(baseCurrency, coin, val);
                String roundTo = "", format = "#";
                for (int i = 0; i < c; i++) roundTo += "#";
                if (!roundTo.isEmpty()) roundTo = "." + roundTo;
                if (roundTo.isEmpty()) roundTo = ".########";
                format += roundTo;
                gridFormat.applyPattern(format);
                String strPrice = gridFormat.format(val);
                val = gridFormat.parse(strPrice).doubleValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.minPrice = val;
            this.view.setMinPriceValue(val);
            recalculateGrid();

        }
    }


    /**
     * Puts the same value into both bounds, so the grid is rebuilt twice and ends with max equal
     * to min, a state validateInput rejects.
     */
    public void setPriceRange(String price) {
        setMaxPrice(price);
        setMinPrice(price);
        // recalculates grid
    }

    public void showCoinHintAction() {
        showCoinHint();
    }

    /**
     * Same rounding as the price setters; validateInput later requires the result to be
     * non-negative and below minPrice.
     */
    public void setStopLoss(String price) {
        if (price != null) {
            double val = 0.0;
            try {
                val = Double.parseDouble(price);
            } catch (NumberFormatException nfe) {
            }
            try {
                double tickSize = marketData.getLotDecimals(baseCurrency, coin, val);
                if (tickSize > 0.0) val = (int) (val / tickSize) * tickSize;
                int c = marketData.getPairDecimals(baseCurrency, coin, val);
                String roundTo = "", format = "#";
                for (int i = 0; i < c; i++) roundTo += "#";
                if (!roundTo.isEmpty()) roundTo = "." + roundTo;
                if (roundTo.isEmpty()) roundTo = ".########";
                format += roundTo;
                gridFormat.applyPattern(format);
                String strPrice = gridFormat.format(val);
                val = gridFormat.parse(strPrice).doubleValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.stopLoss = val;
            this.view.setStopLossValue(val);
            recalculateGrid();
        }
    }


    /**
     * Truncates the amount to eight decimals, then to the unit precision that computeSpread
     * returns at currentPrice. Unlike the price setters there is no fallback: a precision of 0
     * gives pattern # and whole units, so 2.7 becomes 2.
     */
    public void setAmountPerGrid(String amountStr) {
        if (amountStr != null) {
            double val = 0.0;
            try {
                val = Double.parseDouble(amountStr);
            } catch (NumberFormatException nfe) {
            }
            // Double.valueOf can read this string because quantityFormat always uses '.' and no
            // grouping.
            double amount = Double.valueOf(quantityFormat.format(val));
            try {
                int c = marketData.computeSpread(baseCurrency, coin, currentPrice);
                String roundTo = "", format = "#";
                for (int i = 0; i < c; i++) roundTo += "#";
                if (!roundTo.isEmpty()) roundTo = "." + roundTo;
                format += roundTo;
                gridFormat.applyPattern(format);
                String strPrice = gridFormat.format(amount);
                amount = gridFormat.parse(strPrice).doubleValue();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            this.amountPerGrid = amount;
            this.view.setAmountValue(amount);
            recalculateGrid();
        }
    }


    /**
     * Accepts 3 to 100 grids, truncating the text to an int ("5.9" gives 5). Values outside that
     * range show a dialog and store 0, which makes recalculateGrid show the empty chart state.
     */
    public void setGridCount(String gridSize) {
        if (gridSize != null) {
            int count = 0;
            int val = 0;
            try {
                val = (int) Double.parseDouble(gridSize);
            } catch (NumberFormatException nfe) {
            }
            if (val < 3) this.view.showAttentionDialog("The min grid number is 3");
            else if (val > 100) this.view.showAttentionDialog("The max grid number is 100");
            else {
                count = val;
            }
            gridCount = count;
            this.view.setNumGridsValue(count);
            recalculateGrid();
        }
    }

    public void closeScreen() {
        this.activity.finish();
    }


    /**
     * Watches for coin list changes
     */
    final void startCoinWatch() {
        coinProvider.observeAssets(new OrdersCallback(this));
    }


    final void refreshBalances() {
        loadBalances(coin);
    }

    final void showCurrentPrice() {
        this.view.setCurrentPrice(this.currentPrice);
    }


    /**
     * loadBalances and loadCoinLimits make the same fetchQuotes call for baseCurrency and differ
     * only in the callback that receives the result.
     */
    private void loadBalances(String coin) {
        marketData.fetchQuotes(baseCurrency, coin, true, new PriceUpdateCallback(this));
    }


    private void loadCoinLimits(final String coin) {
        marketData.fetchQuotes(baseCurrency, coin, true, new StartBotCallback(this));
    }


    /**
     * It creates the grid investment calculating all coin orders to complete
     */
    public void recalculateGrid() {

        requiredBase = 0.0;
        requiredQuote = 0.0;

        double totalAmount = 0.0;
        ArrayList<Double> buyPrices = new ArrayList<>();
        ArrayList<Double> sellPrices = new ArrayList<>();

        double currentMaxPrice = this.maxPrice;
        double currentMinPrice = this.minPrice;
        int gridCount = this.gridCount;
        // gridCount levels make gridCount-1 intervals: a range of 100 to 110 with 3 grids gives a
        // step of 5 and steps = 2. setGridCount stores only 0 or 3 to 100, and a count of 0
        // returns below before the step is used.
        double priceStep = (currentMaxPrice - currentMinPrice) / (gridCount - 1);
        int steps = gridCount - 1;
        // pivotPrice is always the top of the interval that starts at currentMinPrice; the loops
        // advance both together.
        double pivotPrice = currentMinPrice + priceStep;
        double currentPrice = this.currentPrice;
        double amountPerGrid = this.amountPerGrid;

        // Any missing input zeroes the totals, shows dashes and hides the chart.
        if (currentMaxPrice == 0.0 || currentMinPrice == 0.0 || gridCount == 0 || amountPerGrid == 0.0) {
            this.requiredQuote = 0.0;
            this.requiredBase = 0.0;
            this.totalCost = 0.0;
            this.profitPerGrid = 0.0;
            this.view.setNeededAmounts("-", "-");
            this.view.setProfitPerGrid("-");
            this.view.clearGridChart();
            this.view.showNoGridChartView();
            return;
        }


        // CASE 1: price below minimum price
        if (currentPrice < currentMinPrice) {
            // Price below the range: every level above the bottom becomes a sell. With 100 to 110
            // and step 5 this gives sells at 105 and 110.
            for (int i = 0; i < steps; i++) {
                currentMinPrice += priceStep;
                sellPrices.add(currentMinPrice);
            }
        }
        // CASE 2: price above maximum price
        else if (currentPrice > currentMaxPrice) {
            // Price above the range: every level below the top becomes a buy, here 100 and 105.
            for (int i = 0; i < steps; i++) {
                buyPrices.add(currentMinPrice);
                currentMinPrice += priceStep;
            }
        }
        // CASE 3: price in between minimum price and maximum price
        else {
            // Walks the intervals from the bottom. Intervals wholly below the price add buys at
            // their lower edge. Once the interval containing the price is reached, valid turns on
            // and each later lower edge becomes a sell, and the last iteration also adds the top
            // as a sell. The level nearest the price gets no order: at 103, above the midpoint
            // 102.5, 100 is bought and roll skips 105, giving buy 100 and sell 110. At 101 nothing
            // is bought and the sells are 105 and 110.
            boolean roll = false;
            boolean valid = false;
            for (int i = 0; i < steps; i++) {

                // roll skips the level just above the pivot interval, but still adds the top sell
                // when this is the last interval.
                if (roll) {
                    if (i == steps - 1) sellPrices.add(pivotPrice);
                    currentMinPrice += priceStep;
                    pivotPrice = currentMinPrice + priceStep;
                    roll = false;
                    continue;
                }

                if (valid) sellPrices.add(currentMinPrice);
                else {

                    if (currentPrice >= currentMinPrice && currentPrice <= pivotPrice) {
                        double l = (currentMinPrice + pivotPrice) / 2;
                        if (currentPrice >= l) {
                            buyPrices.add(currentMinPrice);
                            roll = true;
                        }
                        valid = true;
                    } else buyPrices.add(currentMinPrice);


                }
                if (i == steps - 1) sellPrices.add(pivotPrice);
                currentMinPrice += priceStep;
                pivotPrice = currentMinPrice + priceStep;
            }

        }
        // Returning here also keeps the profit formula below from dividing by a zero totalCost.
        if (buyPrices.size() == 0 && sellPrices.size() == 0) {
            this.requiredQuote = 0.0;
            this.requiredBase = 0.0;
            this.view.clearGridChart();
            this.view.showNoGridChartView();
            return;
        }


        for (Double price : buyPrices) {
            // Each buy needs price × amount in base currency plus a 0.26% fee (factor 1.0026); at
            // price 100 and 1 unit that is 100.26.
            double fee = price * amountPerGrid * 1.0026;
            requiredBase += fee;
            totalAmount += price * amountPerGrid;
        }

        for (Double price : sellPrices) {
            // Each sell needs amountPerGrid units of the coin already held; totalAmount adds the
            // order values of both sides.
            requiredQuote += amountPerGrid;
            totalAmount += price * amountPerGrid;
        }

        // ProfitPerGrid = (change in price * units) / (investment)

        this.requiredQuote = requiredQuote;
        this.requiredBase = requiredBase;
        this.totalCost = totalAmount;
        // One step's gain as a percentage of the whole grid's value: step 5, 1 unit, a buy at 100
        // and a sell at 110 give 5 / 210 × 100 ≈ 2.38%.
        this.profitPerGrid = (priceStep * amountPerGrid) / totalCost * 100;


        // BigDecimal rounds to 8 places with HALF_DOWN, then totalFormat truncates for display.
        String q = totalFormat.format(new BigDecimal(this.requiredQuote).setScale(8, RoundingMode.HALF_DOWN));
        String b = totalFormat.format(new BigDecimal(this.requiredBase).setScale(8, RoundingMode.HALF_DOWN));

        this.view.setNeededAmounts(q, b);
        String p = percentFormat.format(this.profitPerGrid) + "%";
        this.view.setProfitPerGrid(p);

        // Reversed so both lists run from the highest to the lowest price for the chart; the
        // totals above do not depend on order.
        Collections.reverse(buyPrices);
        Collections.reverse(sellPrices);

        int c = marketData.getPairDecimals(baseCurrency, coin, currentPrice);
        this.view.showGridChart(baseCurrency, coin, this.amountPerGrid, buyPrices, sellPrices, currentPrice, c);
        this.view.hideNoGridChartView();


    }


    /**
     * The field checks run in a fixed order and the first failure sets the message. The
     * minimum-trade and lot checks can then replace that message, and the balance check can
     * replace it again. The getRate result serves as the minimum order value and the
     * getLatestPrice result as the minimum units, both checked against minPrice × amountPerGrid,
     * the cheapest order. Returns true only when every check passes; otherwise it shows one
     * attention dialog, or the buy-offer dialog instead.
     */
    private boolean validateInput() {
        marketData.getBalance(baseCurrency, coin);
        double minTotal = marketData.getRate(baseCurrency, coin);
        double lotSize = marketData.getLatestPrice(baseCurrency, coin);

        double totalPrice = this.minPrice * amountPerGrid;
        String msgError;
        boolean valid;
        // Maintenance is checked before coin selection, so its message wins over every other one.
        if (botSettings.isUnderMaintenance()) {
            msgError = "Grid bot is under maintenance. Please try again later";
            valid = false;
        } else if (this.coin != null && !this.coin.isEmpty() && !this.coinCleared) {
            valid = false;
            if (maxPrice == 0) {
                msgError = "Please, introduce max price";
            } else if (minPrice == 0) {
                msgError = "Please, introduce min price";
            } else if (stopLoss < 0) {
                msgError = "Wrong stop loss value";
            } else if (stopLoss >= this.minPrice) {
                msgError = "Stop loss must be lower than min price value";
            } else if (gridCount == 0) {
                msgError = "Please, introduce the number of grids";
            } else if (amountPerGrid == 0) {
                msgError = "Please, introduce the amount per grid";
            } else if (maxPrice <= minPrice) {
                msgError = "The max price must be higher than the min price";
            } else if (gridCount < 3) {
                msgError = "The min grid number is 3";
            } else if (gridCount > 100) {
                msgError = "The max grid number is 100";
            } else if (profitPerGrid <= 0.26) {
                msgError = "Your profit per grid must be higher than the exchange trading fee (0.26%)";
            } else {
                msgError = "";
                valid = true;
            }

            if (totalPrice < minTotal) {
                String minPriceTxt = totalFormat.format(new BigDecimal(this.minPrice).setScale(8, RoundingMode.HALF_DOWN));
                String currentPriceTxt = totalFormat.format(new BigDecimal(amountPerGrid).setScale(8, RoundingMode.HALF_DOWN));
                msgError = "Min buy/sell trade (price x amount) is " + totalFormat.format(new BigDecimal(minTotal).setScale(8, RoundingMode.HALF_DOWN)) + ". Current is " + totalFormat.format(new BigDecimal(totalPrice).setScale(8, RoundingMode.HALF_DOWN)) + " (" + minPriceTxt + " x " + currentPriceTxt + ")";
                valid = false;
            } else if (amountPerGrid < lotSize) {
                msgError = "Min trade units is " + totalFormat.format(new BigDecimal(lotSize).setScale(8, RoundingMode.HALF_DOWN));
                valid = false;
            }

            // last step
            if (balanceBase < requiredBase || balanceQuote < requiredQuote) {

                // When the coin is short, adds 0.26% to the shortfall and rounds it up to the
                // coin's unit precision with ceilFormat: needing 1 and holding 0.5 at 2 decimals
                // gives 0.5013, then 0.51. If base funds exceed that purchase's cost plus
                // requiredBase, the buy offer is shown and the method returns false without the
                // attention dialog. fetchMarketOrder later buys requiredUnits.
                if (balanceQuote < requiredQuote) {
                    double quantity = (requiredQuote - balanceQuote) * 1.0026;
                    try {
                        int c = marketData.computeSpread(baseCurrency, coin, currentPrice);
                        String roundTo = "", format = "#";
                        for (int i = 0; i < c; i++) roundTo += "#";
                        if (!roundTo.isEmpty()) roundTo = "." + roundTo;
                        format += roundTo;
                        ceilFormat.applyPattern(format);
                        String strVolume = ceilFormat.format(quantity);
                        quantity = ceilFormat.parse(strVolume).doubleValue();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    requiredUnits = quantity;
                    double fee = requiredUnits * currentPrice * 1.0026;
                    if (balanceBase > fee + requiredBase) {
                        String q = totalFormat.format(new BigDecimal(requiredBase).setScale(8, RoundingMode.HALF_DOWN));
                        String b = totalFormat.format(new BigDecimal(requiredQuote).setScale(8, RoundingMode.HALF_DOWN));
                        String u = totalFormat.format(new BigDecimal(requiredUnits).setScale(8, RoundingMode.HALF_DOWN));
                        String msgTxt = "To be able to create the grid bot you need at least " + q + " " + baseCurrency + " and " + b + " " + coin + ". " +
                                "\n\nYou need " + u + " units of " + coin + ". Do you want the bot to buy them for you?";
                        showMessage(msgTxt + "\n\nMake sure you have enough  to pay the fees");
                        return false;
                    }
                }

                // Reached when funds are short and no buy offer was shown; this message overrides
                // any earlier one.
                valid = false;
                String baseTxt = totalFormat.format(new BigDecimal(requiredBase).setScale(8, RoundingMode.HALF_DOWN));
                String quoteTxt = totalFormat.format(new BigDecimal(requiredQuote).setScale(8, RoundingMode.HALF_DOWN));
                msgError = "To be able to create the grid bot you need at least " + baseTxt + " " + baseCurrency + " and " + quoteTxt + " " + coin;
            }
        } else {
            // Runs when coin is null, empty, or cleared as unavailable.
            valid = false;
            msgError = "Please, select a valid coin";
        }

        if (!valid) {
            this.view.showAttentionDialog(msgError);
        }
        return valid;
    }


    /**
     * Zeroes every form value, balance and derived total, and returns the view to the no-coin
     * state; coin and baseCurrency are left for the caller to set.
     */
    private void resetForm() {
        this.view.hideCoinProgress();

        maxPrice = 0.0;
        minPrice = 0.0;
        stopLoss = 0.0;
        gridCount = 0;
        amountPerGrid = 0.0;

        balanceQuote = 0.0;
        balanceBase = 0.0;

        requiredBase = 0.0;
        requiredQuote = 0.0;
        totalCost = 0.0;
        profitPerGrid = 0.0;

        requiredUnits = 0.0;
        this.view.resetCoinValues();
        this.view.hideEmptyView();
        this.view.showNoCoinView();
        this.view.hideBotView();
        this.view.hideSaveMenuItem();
        this.view.hideChartsMenuItem();
    }


    private void showBaseCurrencyPicker() {
        int index = 0;
        for (String item : coinNames) {
            if (item.equalsIgnoreCase(baseCurrency)) break;
            index++;
        }
        // Falls back to the first entry when baseCurrency is not in coinNames.
        if (index >= coinNames.size()) index = 0;
        this.view.setMarkets(coinNames, index);
    }

    private void showCoinHint() {
        // Clears the coin selection, then sets up the inputs with the hint from BillingBridge plus
        // a fee reminder.
        this.coin = "";
        this.coinCleared = false;
        String hintText = this.botSettings.getHintText();
        this.view.setupInputs(hintText);
        String action = "* Make sure that your Profit Per Grid value is above the exchange fees" +
                " and that you hold enough  to pay the transaction fees so the bot could keep trading" +
                ".";
        this.view.showFeeTip(action);
    }

    /**
     * Rebuilds availableCoins from the holdings for baseCurrency and reselects the current coin.
     * While the gateway returns nothing it retries every 500 ms through RefreshTask. The
     * no-argument Handler binds to the calling thread's Looper, so this must run on a thread that
     * has one.
     */
    final void refresh() {
        this.availableCoins.clear();
        final ArrayList<Market> list = marketData.getHoldings(baseCurrency);
        if (list != null && !list.isEmpty()) {

            try {
                for (Market coin : list) {
                    final String c = coin.getMarketCurrency().toUpperCase();
                    this.availableCoins.add(c);
                }
            } catch (Exception ex) {
            }
            // findCoinIndex also stores its result in selectedIndex.
            int index = findCoinIndex();
            this.view.setCoins(this.availableCoins, index);

        } else new Handler().postDelayed(new RefreshTask(this), 500);
    }


    public void loadCoinData() {
        // onCoinChanged calls resetForm before this method, so that reset does not hide the
        // progress indicator shown here.
        this.view.showCoinProgress();
        coinLoaded = true;
        coinCleared = false;
        loadCoinLimits(coin);
    }


    /**
     * Requires the premium connection first. An empty name clears everything, and a different coin
     * (compared case-insensitively) resets the form and loads its data. The same coin again, or
     * null, only hides the keyboard view.
     */
    public void onCoinChanged(final String coin) {

        if (!botSettings.isConnected()) {
            this.view.showPremiumNotEnabledDialog();
            this.view.clearCoinText();
            this.view.hideDismissKeyboardView();
            return;
        }
        if (coin != null && coin.isEmpty()) {
            stopRefreshTimer();
            resetForm();
            this.coin = "";
            this.selectedIndex = -1;
            return;
        }
        if (coin != null) {
            if (!coin.equalsIgnoreCase(this.coin)) {
                this.coin = coin;
                resetForm();
                loadCoinData();
            } else if (coin.isEmpty()) {
                clearCoin();
            }
        }
        this.view.hideDismissKeyboardView();

    }

    public void selectCoin(int index) {
        ArrayList<String> coins = this.availableCoins;
        // Ignores re-selecting the current index. Otherwise it changes the coin through
        // onCoinChanged, then records the index and shows the name.
        if (coins != null && coins.size() >= index) {
            if (index == selectedIndex) return;
            String item = this.availableCoins.get(index);
            onCoinChanged(item);
            this.selectedIndex = index;
            this.view.setCoinText(item);
        }
    }

    public void fetchMarketOrder() {
        // Market buy of requiredUnits at currentPrice, the quantity set by validateInput's buy
        // offer; OrderResponseHandler receives the result.
        marketData.submitBuyOrder(baseCurrency, coin, requiredUnits, currentPrice, false, "market", "NONE", new OrderResponseHandler(this));
    }

    public void refreshCoinView() {
        this.view.hideDismissKeyboardView();
        this.view.hideKeyboard();
        this.view.setPlaybackVolume(this.coin);
    }

    /**
     * coinCleared makes validateInput and openCoinDetails treat the coin as unselected until
     * loadCoinData or showCoinHint resets the flag.
     */
    final void clearCoin() {
        resetForm();
        this.view.showCoinNotAvailableDialog();
        this.coinCleared = true;
    }


    public void updateForm(String maxPriceStr, String minPriceStr, String stopPriceStr,
                           String gridCountStr, String amountStr) {

        // Applies all five values in order, each one rebuilding the grid, so validateInput sees
        // the final totals when createBot runs.
        setMaxPrice(maxPriceStr);
        setMinPrice(minPriceStr);
        setStopLoss(stopPriceStr);
        setGridCount(gridCountStr);
        setAmountPerGrid(amountStr);
        createBot();

    }

    public void createBot() {
        if (validateInput()) {
            submitGridBot();
        }
    }


    final void startRefreshTimer() {
        // Cancelling any existing timer first keeps only one running; java.util.Timer runs
        // RefreshTimerTask on its own background thread after 3 s and then every 3 s.
        stopRefreshTimer();
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(new RefreshTimerTask(this), 3000, 3000);
    }

    final void stopRefreshTimer() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    public void hideLoading() {
        this.view.showDismissKeyboardView();
    }


    public void showTutorial() {
        // Logs an analytics event tagged with the device's ANDROID_ID and, when known, the account
        // email, before opening the tutorial.
        String email = botSettings.getEmail();
        String macAddr = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("email", email).putCustomAttribute("userDevice", macAddr));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("TradingBotTutorial")
                    .putCustomAttribute("userDevice", macAddr));
        }
        Navigator.openTradingBotTutorial(this.activity, true);
    }

    public void openGridBotInfo() {
        Navigator.openGridBotInfo(this.activity);
    }

    public void openCoinDetails() {
        if (coin != null && !coin.isEmpty() && !coinCleared) {
            Navigator.openNewCharts(this.activity, coin, baseCurrency);
        }
    }

    public void pauseRefresh() {
        if (autoRefresh) stopRefreshTimer();
    }

    public void restoreState() {
        // Refills the picker and the coin list, and restarts the watch only when a coin is set and
        // the timer only when autoRefresh is on.
        showBaseCurrencyPicker();
        refresh();
        if (coin != null && !coin.isEmpty()) startCoinWatch();
        if (autoRefresh) startRefreshTimer();
    }

    public void selectBaseCurrency(int index) {
        String item = coinNames.get(index);
        // Only a different base currency is applied: it is saved, the form and timer are cleared,
        // and the coin list is reloaded for the new market.
        if (!item.equalsIgnoreCase(baseCurrency)) {
            this.baseCurrency = item;
            this.botSettings.setSelectedBaseCurrency(this.baseCurrency);
            resetForm();
            stopRefreshTimer();
            this.view.clearCoinText();
            coin = "";
            refresh();
            this.view.setCoinText("");
        }
    }


    final void submitGridBot() {
        // Logs a NewGridBot event, then maps the form into a StockPosition: baseCurrency as
        // exchange, coin as symbol, stop loss as entry price, grid count and amount per grid as
        // count and lot size, and totalCost as investment. It is saved through ArticlePresenter,
        // with OrderErrorHandler receiving the result.
        String email = botSettings.getEmail();
        String macAddr = Settings.Secure.getString(this.context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        if (email != null && !email.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("NewGridBot")
                    .putCustomAttribute("email", email)
                    .putCustomAttribute("userDevice", macAddr)
                    .putCustomAttribute("currency", coin));
        } else {
            Answers.getInstance().logCustom(new CustomEvent("NewGridBot")
                    .putCustomAttribute("userDevice", macAddr)
                    .putCustomAttribute("currency", coin));
        }

        StockPosition stockPosition = new StockPosition();
        stockPosition.setExchange(baseCurrency);
        stockPosition.setSymbol(coin);
        stockPosition.setMaxPrice(maxPrice);
        stockPosition.setMinPrice(minPrice);
        stockPosition.setEntryPrice(stopLoss);
        stockPosition.setCount(gridCount);
        stockPosition.setLotSize(amountPerGrid);
        stockPosition.setInvestment(totalCost);
        stockPosition.loadTrades();

        ArticlePresenter.getInstance(context).saveItem(stockPosition, new OrderErrorHandler(this));
    }

    public void releaseResources() {
        this.botSettings.release();
        this.marketData.dispose();
    }

    final void showActivityMessage(final String message) {
        // Skipped when no activity is attached.
        if (activity != null) {
            activity.showSnackbar(message);
        }
    }


    public void showMessage(String message) {
        this.view.showCancelDialog(message);
    }


    @Override
    public void onStart() {

    }


}
