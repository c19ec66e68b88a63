/*
 * Turns one read of the per-date gridBots node into StockPosition objects, one per child key, and
 * hands them to a GridBotListCallback. Each child is mapped field by field. Required fields throw
 * when missing, while the optional stop-loss and investment values default to 0.0. loadTrades then
 * runs on each item. Children that throw, and items where isReinvested() is true, are left out,
 * and the rest are sorted newest first. A null snapshot yields an empty list together with a new
 * ApiError.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.StockPosition;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;

class GridBotListParser implements GridBotCache.SnapshotCallback {
    final GridBotCache owner;
    final GridBotCache.GridBotListCallback callback;

    GridBotListParser(GridBotCache owner, GridBotCache.GridBotListCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ArrayList<StockPosition> postResults = new ArrayList<>();
        ApiError apiError = null;
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            if (children != null) {
                for (DataSnapshot dataSnapshotItem : children) {
                    try {
                        StockPosition stockPostItem = new StockPosition();
                        // The child key is the random id that GridBotWriter creates. It becomes
                        // the name that GridBotCache's mark methods later use to address this bot.
                        stockPostItem.setName(dataSnapshotItem.getKey());

                        // read market
                        String market = dataSnapshotItem.child("tradingMarket").getValue(String.class);
                        stockPostItem.setExchange(market);
                        // read cryptocurrency
                        String symbol = dataSnapshotItem.child("market").getValue(String.class);
                        stockPostItem.setSymbol(symbol);
                        // read error message
                        String errorMessage = dataSnapshotItem.child("errorMessage").getValue(String.class);
                        stockPostItem.setCurrency(errorMessage);
                        // read status
                        Integer index = dataSnapshotItem.child("status").getValue(Integer.class);
                        // status must be present and numeric. A missing value unboxes null and
                        // throws, and the empty catch at the end then drops the whole child.
                        stockPostItem.setIndex(index.intValue());
                        // read if deleted
                        String reinvested = dataSnapshotItem.child("deleted").getValue(String.class);
                        stockPostItem.setReinvested(reinvested);
                        // Read if finished
                        String hedged = dataSnapshotItem.child("finished").getValue(String.class);
                        stockPostItem.setHedged(hedged);
                        // read creationDate
                        Double openTime = dataSnapshotItem.child("creationDate").getValue(Double.class);
                        // creationDate is stored as whole seconds but read here as a Double. Like
                        // status it is required, so a child without it is skipped.
                        stockPostItem.setOpenTime(openTime.doubleValue());
                        // find if close time is created
                        if (dataSnapshotItem.child("finishedDate").getValue() != null) {
                            Double closeTime = dataSnapshotItem.child("finishedDate").getValue(Double.class);
                            stockPostItem.setCloseTime(closeTime.doubleValue());
                        } else
                            stockPostItem.setCloseTime(0.0);

                        // read if notifications are enabled
                        String closed = dataSnapshotItem.child("notifEnabled").getValue(String.class);
                        stockPostItem.setClosed(closed);

                        // read trades data
                        String tradesData = dataSnapshotItem.child("complOrd").getValue(String.class);
                        stockPostItem.setTradesData(tradesData);
                        // read initial data
                        String initialData = dataSnapshotItem.child("gridResume").getValue(String.class);
                        stockPostItem.setOpenTradeData(initialData);
                        // Read grid properties
                        String gridSize = dataSnapshotItem.child("gridQty").getValue(String.class);
                        // The grid values are decimal strings written by GridBotWriter, such as
                        // "0.5", and Double.valueOf turns them back into doubles. A missing or
                        // non-numeric value throws here, so the whole child is skipped.
                        double numberDouble = Double.valueOf(gridSize).doubleValue();
                        stockPostItem.setLotSize(numberDouble);
                        gridSize = dataSnapshotItem.child("minPrice").getValue(String.class);
                        numberDouble = Double.valueOf(gridSize).doubleValue();
                        stockPostItem.setMinPrice(numberDouble);
                        gridSize = dataSnapshotItem.child("maxPrice").getValue(String.class);
                        numberDouble = Double.valueOf(gridSize).doubleValue();
                        stockPostItem.setMaxPrice(numberDouble);
                        Integer gridCount = dataSnapshotItem.child("nGrids").getValue(Integer.class);
                        // nGrids is stored as a number rather than a string, which is why it is
                        // read with Integer.class.
                        stockPostItem.setCount(gridCount);
                        // find if stopLoss is created
                        if (dataSnapshotItem.child("stopLoss").getValue() != null) {
                            String stopLoss = dataSnapshotItem.child("stopLoss").getValue(String.class);
                            numberDouble = Double.valueOf(stopLoss).doubleValue();
                            stockPostItem.setEntryPrice(numberDouble);
                        } else
                            stockPostItem.setEntryPrice(0.0);
                        // find if stop loss filled price is provided
                        if (dataSnapshotItem.child("stopLossFilledPrice").getValue() != null) {
                            String posClose = dataSnapshotItem.child("stopLossFilledPrice").getValue(String.class);
                            numberDouble = Double.valueOf(posClose).doubleValue();
                            stockPostItem.setLastPrice(numberDouble);
                        } else
                            stockPostItem.setLastPrice(0.0);
                        // find if stop loss quantity is provided
                        if (dataSnapshotItem.child("stopLossQty").getValue() != null) {
                            String fees = dataSnapshotItem.child("stopLossQty").getValue(String.class);
                            numberDouble = Double.valueOf(fees).doubleValue();
                            stockPostItem.setFees(numberDouble);
                        } else
                            stockPostItem.setFees(0.0);
                        // find if investment is provided
                        if (dataSnapshotItem.child("invest").getValue() != null) {
                            String investment = dataSnapshotItem.child("invest").getValue(String.class);
                            numberDouble = Double.valueOf(investment).doubleValue();
                            stockPostItem.setInvestment(numberDouble);
                        } else
                            stockPostItem.setInvestment(0.0);
                        // loadTrades runs only after every field has been set, including the
                        // complOrd and gridResume strings.
                        stockPostItem.loadTrades();

                        // isReinvested() is fed from the deleted flag read above. Items for which
                        // it returns true are left out of the result.
                        if (!stockPostItem.isReinvested())
                            postResults.add(stockPostItem);
                    } catch (Exception e) {
                    }
                }
                // Sorting runs once after the loop, and only when getChildren returned a value.
                // Skipped children never take part in it.
                Collections.sort(postResults, new GridBotCache.DescendingOrderComparator());
            }
        } else {
            // A null snapshot comes from a cancelled read or from GridBotCache finding no access
            // date. In both cases the caller gets an empty list and a non-null ApiError.
            apiError = new ApiError();
        }
        // The list passed on is never null, even on error, so callers can iterate it without
        // checking.
        if (callback != null)
            callback.onGridBotsLoaded(postResults, apiError);
    }
}
