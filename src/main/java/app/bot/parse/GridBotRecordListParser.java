/*
 * Builds StrategyOrder records from a single Firebase snapshot, one per child key, for a
 * BotSyncService.BotsCallback. Many numeric fields may be stored either as strings or as numbers.
 * Each one is first read as a String and parsed, and on any exception it is read again in its
 * numeric type. The operations and statusList strings are split into PositionEntry legs, and each
 * leg gets an active flag based on its side. A child that throws outside the local catches is
 * dropped, the rest are sorted with BotSyncService.RateDescComparator, and a null snapshot
 * produces an empty list with an ApiError.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;

import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;

class GridBotRecordListParser implements BotSyncService.SnapshotCallback {
    final BotSyncService owner;
    final BotSyncService.BotsCallback callback;

    GridBotRecordListParser(BotSyncService owner, BotSyncService.BotsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ArrayList<StrategyOrder> postResults = new ArrayList<StrategyOrder>();
        ApiError apiError = null;
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            if (children != null) {
                for (DataSnapshot dataSnapshotItem : children) {
                    try {
                        StrategyOrder stockPostItem = new StrategyOrder();
                        // The child key becomes the record's label.
                        stockPostItem.setLabel(dataSnapshotItem.getKey());

                        // read market
                        String market = dataSnapshotItem.child("tradingMarket").getValue(String.class);
                        stockPostItem.setSymbol(market);
                        // read cryptocurrency
                        String symbol = dataSnapshotItem.child("market").getValue(String.class);
                        stockPostItem.setStrategyId(symbol);
                        // read status
                        try {
                            // Two-step read: a string such as "3" parses to 3 here. A numeric 3
                            // makes the String read or the parse throw, and the catch reads it as
                            // an Integer instead. If status is absent, both paths fail and the
                            // exception escapes to the outer catch, which drops the child.
                            Integer index = Integer.valueOf(dataSnapshotItem.child("status").getValue(String.class));
                            stockPostItem.setStatus(index.intValue());
                        } catch (Exception e) {
                            Integer index = dataSnapshotItem.child("status").getValue(Integer.class);
                            stockPostItem.setStatus(index.intValue());
                        }
                        // read if deleted
                        String reinvested = dataSnapshotItem.child("deleted").getValue(String.class);
                        stockPostItem.setClosedFlag(reinvested);
                        // Read if finished
                        String hedged = dataSnapshotItem.child("finished").getValue(String.class);
                        stockPostItem.setFinishedFlag(hedged);
                        // Read if finished by user
                        String finishedByUser = dataSnapshotItem.child("finishedByUser").getValue(String.class);
                        // finishedByUser, paused and notifEnabled are passed on as raw strings,
                        // and are null when the child has no such value.
                        stockPostItem.setPendingFlag(finishedByUser);
                        // Read if pause
                        String paused = dataSnapshotItem.child("paused").getValue(String.class);
                        stockPostItem.setPausedFlag(paused);

                        // get enabled notifications
                        String closed = dataSnapshotItem.child("notifEnabled").getValue(String.class);
                        stockPostItem.setEnabledFlag(closed);

                        // read creationDate
                        try {
                            // creationDate uses the same string-then-Double fallback and is
                            // required: without it the Double fallback returns null and unboxing
                            // throws, which drops the child.
                            Double openTime = Double.valueOf(dataSnapshotItem.child("creationDate").getValue(String.class));
                            stockPostItem.setLastUpdateTime(openTime.doubleValue());
                        } catch (Exception e) {
                            Double openTime = dataSnapshotItem.child("creationDate").getValue(Double.class);
                            stockPostItem.setLastUpdateTime(openTime.doubleValue());
                        }
                        // find if close time is created
                        try {
                            // finishedDate uses the same fallback and is required here too. A
                            // record without it is dropped, whereas GridBotListParser sets 0.0 in
                            // that case.
                            Double closeTime = Double.valueOf(dataSnapshotItem.child("finishedDate").getValue(String.class));
                            stockPostItem.setUpdateTime(closeTime.doubleValue());
                        } catch (Exception e1) {
                            Double closeTime = dataSnapshotItem.child("finishedDate").getValue(Double.class);
                            stockPostItem.setUpdateTime(closeTime.doubleValue());
                        }
                        // botVersion is optional. When it is absent, setDataKey is never called
                        // and the record keeps StrategyOrder's own default.
                        if (dataSnapshotItem.child("botVersion").getValue() != null) {
                            // find if bot version is created
                            String version = dataSnapshotItem.child("botVersion").getValue(String.class);
                            stockPostItem.setDataKey(version);
                        }

                        // Read net profit
                        try {
                            // A string such as "12.5" parses to 12.5. A value stored as a number
                            // falls back to getValue(Double.class).
                            String usdtProfit = dataSnapshotItem.child("usdtProfit").getValue(String.class);
                            double numberDouble = Double.valueOf(usdtProfit).doubleValue();
                            stockPostItem.setVolume(numberDouble);
                        } catch (Exception e) {
                            Double usdtProfit = dataSnapshotItem.child("usdtProfit").getValue(Double.class);
                            stockPostItem.setVolume(usdtProfit);
                        }

                        // Read strategy legs
                        if (dataSnapshotItem.child("operations").getValue() != null) {
                            // read operations
                            String operations = dataSnapshotItem.child("operations").getValue(String.class);
                            // currentOp, errorMessage and all leg data are read only when
                            // operations exists. Records without operations get no legs.
                            stockPostItem.setLegSummary(operations);
                            // read current operation
                            try {
                                // currentOp is stored through setOpenCount, read first as a string
                                // and parsed, then as an Integer if that fails.
                                String currentOp = dataSnapshotItem.child("currentOp").getValue(String.class);
                                Integer numberDouble = Integer.valueOf(currentOp).intValue();
                                stockPostItem.setOpenCount(numberDouble);
                            } catch (Exception e) {
                                Integer currentOp = dataSnapshotItem.child("currentOp").getValue(Integer.class);
                                stockPostItem.setOpenCount(currentOp);
                            }
                            String errorMessage = dataSnapshotItem.child("errorMessage").getValue(String.class);
                            stockPostItem.setAccountId(errorMessage);
                            String operationsText = dataSnapshotItem.child("operations").getValue(String.class);
                            String orderStatusesText = dataSnapshotItem.child("statusList").getValue(String.class);
                            // orderIds goes to setLegQuantities and statusList to setLegPrices,
                            // both as raw strings. The statusList string is also split below.
                            stockPostItem.setLegQuantities(dataSnapshotItem.child("orderIds").getValue(String.class));
                            stockPostItem.setLegPrices(orderStatusesText);
                            if (operationsText != null && orderStatusesText != null) {
                                // Both strings are split on ";" and paired by index, but only when
                                // the piece counts match. For example, "a;b;c" with "x;y;z" gives
                                // three PositionEntry objects, while "a;b" with "x" gives none.
                                // String.split drops trailing empty pieces, so "a;b;" counts as
                                // two.
                                String[] operations2 = operationsText.split(";");
                                String[] orderStatuses2 = orderStatusesText.split(";");
                                if (operations2.length > 0 && operations2.length == orderStatuses2.length) {
                                    for(int k=0; k<operations2.length; k++) {
                                        String operationParam = operations2[k];
                                        String statusParam = orderStatuses2[k];
                                        PositionEntry pos = new PositionEntry(operationParam, statusParam, "0");
                                        // A non-floating entry is always active. Floating entries
                                        // with side 2, 3 or 5 are always active. Sides 0, 1 and 4
                                        // are active only when no leg has been kept yet. Any other
                                        // side leaves the flag as PositionEntry set it.
                                        if (pos.isFloating()) {
                                            if (pos.getSide() == 0) {
                                                // Example: if the first two floating entries have
                                                // side 0 and then side 1, the first becomes active
                                                // and the second inactive, because the legs list is
                                                // no longer empty.
                                                if (stockPostItem.getLegs().size() == 0)
                                                    pos.setActive(true);
                                                else
                                                    pos.setActive(false);
                                            }
                                            else if (pos.getSide() == 1) {
                                                if (stockPostItem.getLegs().size() == 0)
                                                    pos.setActive(true);
                                                else
                                                    pos.setActive(false);
                                            }
                                            else if (pos.getSide() == 2)
                                                pos.setActive(true);
                                            else if (pos.getSide() == 3)
                                                pos.setActive(true);
                                            else if (pos.getSide() == 5)
                                                pos.setActive(true);
                                            else if (pos.getSide() == 4)
                                                if (stockPostItem.getLegs().size() == 0)
                                                    pos.setActive(true);
                                                else
                                                    pos.setActive(false);
                                        } else
                                            pos.setActive(true);

                                        // Entries whose getVenue() is null are not kept, so they
                                        // never count toward the empty-legs checks above, even
                                        // though their active flag was already set.
                                        if (pos.getVenue() != null)
                                            stockPostItem.getLegs().add(pos);
                                    }
                                }
                            }
                        }

                        // repeat, linkGroup and virtualBot are optional strings, each passed on
                        // only when present.
                        if (dataSnapshotItem.child("repeat").getValue() != null) {
                            // read repeat flag
                            String sent = dataSnapshotItem.child("repeat").getValue(String.class);
                            stockPostItem.setSentFlag(sent);
                        }

                        // read aggregated operations
                        String opAgg = dataSnapshotItem.child("opAgg").getValue(String.class);
                        // A non-empty opAgg is both stored through setErrorText and handed to
                        // computeNetPosition. A null or "" value leaves both untouched.
                        if (opAgg != null && opAgg.isEmpty() == false) {
                            stockPostItem.setErrorText(opAgg);
                            stockPostItem.computeNetPosition(opAgg);
                        }

                        if (dataSnapshotItem.child("trTop").getValue() != null) {
                            // read trTop price
                            try {
                                // A trTop value that cannot be read as a string or parsed is
                                // ignored, and setAveragePrice is not called.
                                String trTop = dataSnapshotItem.child("trTop").getValue(String.class);
                                double numberDouble = Double.valueOf(trTop).doubleValue();
                                stockPostItem.setAveragePrice(numberDouble);
                            } catch (Exception e) {
                                // do nothing
                            }
                        }
                        if (dataSnapshotItem.child("linkGroup").getValue() != null) {
                            // read link group
                            String orderId = dataSnapshotItem.child("linkGroup").getValue(String.class);
                            stockPostItem.setOrderId(orderId);
                        }
                        if (dataSnapshotItem.child("virtualBot").getValue() != null) {
                            // read virtual bot flag
                            String virtualBot = dataSnapshotItem.child("virtualBot").getValue(String.class);
                            stockPostItem.setExecuted(virtualBot);
                        }
                        // find if broker Id is available
                        if (dataSnapshotItem.child("exchange").getValue() != null) {
                            // A failed read of exchange is swallowed here, so the record is still
                            // kept.
                            try {
                                String exchange = dataSnapshotItem.child("exchange").getValue(String.class);
                                stockPostItem.setBrokerId(exchange);
                            } catch (Exception e) {
                            }
                        }
                        try {
                            // The add sits inside this try, and the availableOnExchange read has
                            // its own catch. In practice the record is kept once every earlier
                            // field has been read.
                            if (dataSnapshotItem.child("availableOnExchange").getValue() != null) {
                                // read availability on exchange
                                try {
                                    String availableOnExchange = dataSnapshotItem.child("availableOnExchange").getValue(String.class);
                                    stockPostItem.setValidity(availableOnExchange);
                                } catch (Exception e) {
                                    // do nothing
                                }
                            }
                            postResults.add(stockPostItem);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // Sorting runs only when getChildren returned a value, after every child has been
                // tried.
                Collections.sort(postResults, new BotSyncService.RateDescComparator());
            }
        } else {
            // A null snapshot gives an empty list plus a new ApiError. The callback is called
            // either way.
            apiError = new ApiError();
        }
        if (callback != null)
            callback.onBotsLoaded(postResults, apiError);
    }
}
