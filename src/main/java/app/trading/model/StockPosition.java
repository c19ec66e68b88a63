/*
 * Keeps one trading position: its settings, price range, investment, times and two serialised
 * trade strings. loadTrades parses openTradeData into lots and tradesData into trades, sorts
 * trades newest first, and counts buys and sells into matchedCount and openCount. getNetProfit,
 * getCommissions, getAnnualizedReturn and toOrders read trades or openCount, so they see no trades
 * until loadTrades has run. getBuyLots and getSellLots filter lots into fresh sorted lists. Flags
 * are stored as text: reinvested and hedged as true or false, closed as 1 or 0.
 */
package app.trading.model;

import app.trading.model2.OrderRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class StockPosition {

    private String name, symbol, currency;
    /**
     * Each trade string is a ';'-separated list of side/price/qty/note entries, and tradesData
     * entries may add a fifth timestamp part.
     */
    private String reinvested, openTradeData, closed, tradesData, hedged;
    private double lotSize, dividends;
    private double openTime, maxPrice, minPrice, closeTime, investment;
    private ArrayList<Trade> lots, trades;
    /**
     * Only loadTrades sets openCount and matchedCount. In getNetProfit, count - 1 divides the
     * range from minPrice to maxPrice.
     */
    private int index, count, openCount, matchedCount;
    private String exchange = "";
    private double entryPrice, lastPrice, fees;
    /**
     * Each position has its own formatter, which toOrders uses to render trade timestamps.
     */
    private SimpleDateFormat dateFormat;

    public StockPosition() {
        super();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SS");
        name = "";
        exchange = "";
        symbol = "";
        tradesData = "";
        currency = "";
        reinvested = "false";
        hedged = "false";
        openTradeData = "";
        lotSize = 0;
        maxPrice = 0;
        minPrice = 0;
        count = 0;
        entryPrice = 0;
        lastPrice = 0;
        fees = 0;
        openTime = 0;
        index = -1;
        lots = new ArrayList<Trade>();
        trades = new ArrayList<Trade>();
        dividends = 0;
        matchedCount = 0;
        openCount = 0;
    }

    public double getInvestment() {
        return investment;
    }

    /**
     * Profit is openCount times lotSize times the spacing of count evenly spread prices from
     * minPrice to maxPrice, less commissions. Example: max 1.2, min 1.0 and count 5 give a gap of
     * 0.05; lotSize 10 and openCount 2 then give 1.0 before commissions.
     */
    public double getNetProfit() {
        double profit = 0;
        double x = lotSize;
        double gap = (maxPrice - minPrice) / (count - 1);
        profit = openCount * x * gap;
        profit -= getCommissions();
        return profit;
    }

    public String getExchange() {
        return exchange;
    }

    /**
     * Parses both trade strings and appends to lots and trades without clearing them first, so
     * each further call adds the same trades again. Entries with fewer than four parts are
     * skipped. A bad price or quantity throws NumberFormatException out of this method, while a
     * bad timestamp is swallowed and stays 0.
     */
    public void loadTrades() {

        if (openTradeData != null) {
            if (!openTradeData.isEmpty()) {
                String[] arr = openTradeData.split(";");
                if (arr.length > 0) {
                    for (String line : arr) {
                        // side = B for a buy, else a sell
                        // price = 0.3333 ; trade price
                        // qty = 100 ; order qty
                        // note ; trade note
                        String[] tradeArr = line.split("/");
                        if (tradeArr.length >= 4) {
                            Trade trade = new Trade();

                            trade.setSide(tradeArr[0]);

                            double price = Double.valueOf(tradeArr[1]);
                            trade.setPrice(price);

                            double qty = Double.valueOf(tradeArr[2]);
                            trade.setQuantity(qty);

                            trade.setNote(tradeArr[3]);

                            lots.add(trade);
                        }
                    }
                }
            }
        }

        if (tradesData != null) {
            if (!tradesData.isEmpty()) {
                String[] arr = tradesData.split(";");
                if (arr.length > 0) {
                    for (String line : arr) {
                        // side = B for a buy, else a sell
                        // price = 0.3333 ; trade price
                        // qty = 100 ; order qty
                        // note ; trade note
                        // ts = 00000 ; trade timestamp, optional
                        String[] tradeArr = line.split("/");
                        if (tradeArr.length >= 4) {
                            Trade trade = new Trade();

                            trade.setSide(tradeArr[0]);

                            double price = Double.valueOf(tradeArr[1]);
                            trade.setPrice(price);

                            double qty = Double.valueOf(tradeArr[2]);
                            trade.setQuantity(qty);

                            trade.setNote(tradeArr[3]);

                            if (tradeArr.length >= 5) {
                                try {
                                    String ts = tradeArr[4];
                                    if (ts != null) {
                                        if (!ts.isEmpty()) {
                                            long t = Long.valueOf(ts);
                                            trade.setTimestamp(t);
                                        }
                                    }
                                } catch (Exception e) {

                                }

                            }

                            trades.add(trade);
                        }
                    }
                }
            }
        }

        // order list by trade timestamp desc
        if (!trades.isEmpty()) {
            // Trades with no timestamp keep 0 and sort last; timestamps 100, 0 and 300 sort to
            // 300, 100, 0.
            TimeDescendingComparator cmp = new TimeDescendingComparator();
            Collections.sort(trades, cmp);
        }

        int buyTrades = 0;
        int sellTrades = 0;

        if (trades != null) {
            for (Trade trade : trades) {
                if (trade.isBuy()) {
                    buyTrades++;
                } else {
                    sellTrades++;
                }
            }
        }

        // Example: 3 buys and 2 sells give matchedCount 2 and openCount 2. openCount is the sell
        // count whatever the number of buys.
        matchedCount = Math.min(buyTrades, sellTrades);
        openCount = sellTrades;

    }

    /**
     * Matches true in any letter case; null or any other text gives false.
     */
    public boolean isReinvested() {
        if (reinvested != null) {
            if (reinvested.equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    public boolean isHedged() {
        if (hedged != null) {
            if (hedged.equalsIgnoreCase("true")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the text 1 counts as closed, so the default null reads as not closed.
     */
    public boolean isClosed() {
        if (closed != null) {
            if (closed.equalsIgnoreCase("1")) {
                return true;
            }
        }
        return false;
    }

    public void setTradesData(String tradesData) {
        this.tradesData = tradesData;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setHedged(String hedged) {
        this.hedged = hedged;
    }

    public double getOpenTime() {
        return openTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getHedged() {
        return hedged;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getOpenTradeData() {
        return openTradeData;
    }

    public double getLotSize() {
        return lotSize;
    }

    public String getName() {
        return name;
    }

    public double getDividends() {
        return dividends;
    }

    public String getSymbol() {
        return symbol;
    }

    public double getMaxPrice() {
        return maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public String getClosed() {
        return closed;
    }

    public int getCount() {
        return count;
    }

    public ArrayList<Trade> getLots() {
        return lots;
    }

    /**
     * Returns 0 unless investment is positive. Example: a net of 1.0 on an investment of 50 gives
     * 2.0.
     */
    public double getNetProfitPercent() {
        double percent = 0;
        double net = getNetProfit();
        if (investment > 0) {
            percent = (net / investment) * 100;
        }
        return percent;
    }

    /**
     * Builds a new list of buy lots, highest price first. Sorting it leaves lots unchanged, but
     * the Trade objects are shared.
     */
    public ArrayList<Trade> getBuyLots() {

        ArrayList<Trade> list = new ArrayList<Trade>();

        if (lots != null) {
            for (Trade t : lots) {
                if (t.isBuy()) {
                    list.add(t);
                }
            }
        }

        // order buy list by price desc
        if (!list.isEmpty()) {
            PriceDescendingComparator cmp = new PriceDescendingComparator();
            Collections.sort(list, cmp);
        }

        return list;
    }

    /**
     * Works like getBuyLots for every lot that is not a buy, and sorts lowest price first.
     */
    public ArrayList<Trade> getSellLots() {

        ArrayList<Trade> list = new ArrayList<Trade>();

        if (lots != null) {
            for (Trade t : lots) {
                if (!t.isBuy()) {
                    list.add(t);
                }
            }
        }

        // order sell list by sell price asc
        if (!list.isEmpty()) {
            PriceAscendingComparator cmp = new PriceAscendingComparator();
            Collections.sort(list, cmp);
        }

        return list;
    }

    public int getIndex() {
        return index;
    }

    public double getEntryPrice() {
        return entryPrice;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getFees() {
        return fees;
    }

    /**
     * Writes the exact text that isReinvested compares against; setHedged and setClosed do the
     * same for their flags.
     */
    public void setReinvested(boolean b) {
        if (b) {
            reinvested = "true";
        } else {
            reinvested = "false";
        }
    }

    public void setReinvested(String reinvested) {
        this.reinvested = reinvested;
    }

    public void setLotSize(double lotSize) {
        this.lotSize = lotSize;
    }

    public void setDividends(double dividends) {
        this.dividends = dividends;
    }

    public void setOpenTradeData(String openTradeData) {
        this.openTradeData = openTradeData;
    }

    public String getReinvested() {
        return reinvested;
    }

    public String getCurrency() {
        return currency;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public double getCloseTime() {
        return closeTime;
    }

    public void setInvestment(double investment) {
        this.investment = investment;
    }

    public void setHedged(boolean b) {
        if (b) {
            hedged = "true";
        } else {
            hedged = "false";
        }
    }

    public void setClosed(boolean b) {
        if (b) {
            closed = "1";
        } else {
            closed = "0";
        }
    }

    public int getOpenCount() {
        return openCount;
    }

    public void setMaxPrice(double maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setMinPrice(double minPrice) {
        this.minPrice = minPrice;
    }

    public void setEntryPrice(double entryPrice) {
        this.entryPrice = entryPrice;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setFees(double fees) {
        this.fees = fees;
    }

    public void setOpenTime(double openTime) {
        this.openTime = openTime;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCloseTime(double closeTime) {
        this.closeTime = closeTime;
    }

    /**
     * Charges 0.26% of price times quantity on each loaded trade; a trade at 1.1 for 10 costs
     * 0.0286. The total is 0 until loadTrades has filled trades.
     */
    public double getCommissions() {

        double commissions = 0;

        if (trades != null) {
            for (Trade trade : trades) {
                double tradeTotal = trade.getPrice() * trade.getQuantity();
                double comm = tradeTotal * 0.0026;
                commissions += comm;
            }
        }

        return commissions;

    }

    /**
     * Returns net profit as a share of investment, divided by the days held and scaled to 365 days
     * as a percentage. Elapsed time runs from openTime to closeTime, or to now while closeTime is
     * 0, all in Unix seconds.
     */
    public double getAnnualizedReturn() {
        double pnl = investment;
        double net = this.getNetProfit();
        double openTs = this.openTime;
        double closeTs = this.closeTime;
        // Integer division of the long milliseconds drops the fraction before the result widens to
        // double.
        double now = System.currentTimeMillis() / 1000;
        double tradeSeconds = now - openTs;
        if (closeTs != 0) {
            tradeSeconds = closeTs - openTs;
        }
        // The cast applies to tradeSeconds before the division, so only whole days count, and the
        // +1 counts a same-day position as one day. Example: net 1, investment 50 and 29 days give
        // 0.02 / 30 * 365 * 100, about 24.3.
        int tradeDays = (int) tradeSeconds / 86400;
        return (net / pnl) / (tradeDays + 1) * 365 * 100;
    }

    /**
     * Maps each loaded trade, in the newest-first order loadTrades leaves, to a limit OrderRecord.
     * The note becomes the order uuid, the upper-cased symbol fills the exchange field and the
     * upper-cased exchange fills the client order id. A trade with timestamp 0 gets no order
     * timestamp.
     */
    public ArrayList<OrderRecord> toOrders() {

        ArrayList<OrderRecord> list = new ArrayList<OrderRecord>();

        if (trades != null) {
            for (Trade trade : trades) {

                OrderRecord order = new OrderRecord();

                order.setPostOnly(trade.isBuy());

                order.setLimit(trade.getPrice());
                order.setQuantity(trade.getQuantity());
                order.setOrderUuid(trade.getNote());
                if (trade.isBuy()) {
                    order.setOrderType("BUY");
                } else {
                    order.setOrderType("SELL");
                }
                order.setState("limit");
                order.setExchange(this.symbol.toUpperCase());
                order.setClientOrderId(this.exchange.toUpperCase());

                try {
                    // ts = unix seconds
                    long ts = trade.getTimestamp();
                    if (ts > 0) {
                        Date d = new Date(ts * 1000); // Date needs millis
                        String t = this.dateFormat.format(d);
                        order.setTimestamp(t);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                list.add(order);
            }
        }

        return list;
    }

    /**
     * The comparators are inner classes, so each needs an enclosing StockPosition. Equal prices or
     * timestamps compare as 0, and Collections.sort keeps such trades in their input order.
     */
    public class PriceDescendingComparator implements Comparator<Trade> {

        public int compare(Trade a, Trade b) {

            if (a.getPrice() > b.getPrice()) {
                return -1;
            } else if (a.getPrice() < b.getPrice()) {
                return 1;
            }
            return 0;
        }
    }

    public class PriceAscendingComparator implements Comparator<Trade> {

        public int compare(Trade a, Trade b) {

            if (a.getPrice() < b.getPrice()) {
                return -1;
            } else if (a.getPrice() > b.getPrice()) {
                return 1;
            }
            return 0;
        }
    }

    public class TimeDescendingComparator implements Comparator<Trade> {

        public int compare(Trade a, Trade b) {

            if (a.getTimestamp() > b.getTimestamp()) {
                return -1;
            } else if (a.getTimestamp() < b.getTimestamp()) {
                return 1;
            }
            return 0;
        }
    }

}
