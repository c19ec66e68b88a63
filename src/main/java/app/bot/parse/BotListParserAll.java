/*
 * Parses each child of a bot snapshot into a StrategyOrder, tags every bot that parses with the
 * constructor's flag through setDirty, and passes the kept bots to the BotsCallback in sorted
 * order. Numbers are read only in stored numeric form, so a bot whose status or creationDate is
 * missing or unreadable as a number is dropped. Legs come from three ";"-separated strings paired
 * by index. A null snapshot gives an empty list with an ApiError, and any failure inside one child
 * loses only that bot.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import com.google.firebase.database.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Same parsing as BotListParserFiltered, but it keeps every bot that is not closed, whatever
 * isMarkedFinished() returns. It sorts with FinishedDateComparator instead.
 */
class BotListParserAll implements BotSyncService.SnapshotCallback {
    final BotSyncService owner;
    /**
     * Copied onto each bot that parses without error through setDirty, whether or not that bot
     * ends up in the list.
     */
    final boolean flag;
    final BotSyncService.BotsCallback callback;

    BotListParserAll(BotSyncService owner, boolean flag, BotSyncService.BotsCallback callback) {
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ApiError apiError;
        // Stays empty for a null snapshot, for a null child iterable, or when no bot survives both
        // parsing and the isClosed() check.
        ArrayList arrayList = new ArrayList();
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            if (children != null) {
                for (DataSnapshot botSnapshot : children) {
                    // This outer try covers the required fields at the top. A status or
                    // creationDate that is missing throws on intValue() or doubleValue(), and the
                    // bot is skipped.
                    try {
                        StrategyOrder strategyOrder = new StrategyOrder();
                        strategyOrder.setLabel(botSnapshot.getKey());
                        strategyOrder.setSymbol(botSnapshot.child("tradingMarket").getValue(String.class));
                        strategyOrder.setStrategyId(botSnapshot.child("market").getValue(String.class));
                        // Only the numeric read is tried, with no text fallback as in
                        // BotListParser. A missing status makes intValue() throw and the bot is
                        // dropped.
                        strategyOrder.setStatus(botSnapshot.child("status").getValue(Integer.class).intValue());
                        strategyOrder.setClosedFlag(botSnapshot.child("deleted").getValue(String.class));
                        strategyOrder.setFinishedFlag(botSnapshot.child("finished").getValue(String.class));
                        strategyOrder.setPendingFlag(botSnapshot.child("finishedByUser").getValue(String.class));
                        strategyOrder.setPausedFlag(botSnapshot.child("paused").getValue(String.class));
                        strategyOrder.setEnabledFlag(botSnapshot.child("notifEnabled").getValue(String.class));
                        strategyOrder.setLastUpdateTime(botSnapshot.child("creationDate").getValue(Double.class).doubleValue());
                        try {
                            // finishedDate is optional here. A missing or unreadable value is
                            // swallowed and the update time keeps the StrategyOrder default.
                            strategyOrder.setUpdateTime(botSnapshot.child("finishedDate").getValue(Double.class).doubleValue());
                        } catch (Exception e) {
                        }
                        // Everything from here to setDirty shares one try. A failure anywhere in
                        // it, including in the legacy fields, drops the bot before the add is
                        // reached.
                        try {
                            if (botSnapshot.child("botVersion").getValue() != null) {
                                strategyOrder.setDataKey(botSnapshot.child("botVersion").getValue(String.class));
                            }
                            if (botSnapshot.child("operations").getValue() != null) {
                                strategyOrder.setLegSummary(botSnapshot.child("operations").getValue(String.class));
                                // currentOp is required once operations exists; without it the bot
                                // is dropped.
                                strategyOrder.setOpenCount(botSnapshot.child("currentOp").getValue(Integer.class).intValue());
                                strategyOrder.setAccountId(botSnapshot.child("errorMessage").getValue(String.class));
                                String operations = botSnapshot.child("operations").getValue(String.class);
                                String statusList = botSnapshot.child("statusList").getValue(String.class);
                                String orderIds = botSnapshot.child("orderIds").getValue(String.class);
                                // Only statusList is stored on the order. orderIds is split for
                                // the legs but is not saved through setLegQuantities, unlike the
                                // other two parsers.
                                strategyOrder.setLegPrices(statusList);
                                // All three strings must be present to build legs. When any of
                                // them is null, the bot keeps an empty leg list but is still
                                // listed if it is not closed.
                                if (!(operations == null || statusList == null || orderIds == null)) {
                                    String[] operationParts = operations.split(";");
                                    String[] statusParts = statusList.split(";");
                                    String[] orderIdParts = orderIds.split(";");
                                    // All three lengths must match. Example: operations "a;b",
                                    // statusList "x;y" and orderIds "1" give 2, 2 and 1, so no
                                    // legs are built. split drops trailing empty parts, so "a;b;"
                                    // counts as 2.
                                    if (operationParts.length > 0 && operationParts.length == statusParts.length && operationParts.length == orderIdParts.length) {
                                        for (int i = 0; i < operationParts.length; i++) {
                                            // Each leg gets the order id at its own index, where
                                            // BotListParser passes "0".
                                            PositionEntry positionEntry = new PositionEntry(operationParts[i], statusParts[i], orderIdParts[i]);
                                            // Floating sides 0, 1 and 4 are active only when no
                                            // leg has been added yet. Sides 2, 3 and 5 are always
                                            // active, and other sides are left untouched.
                                            if (positionEntry.isFloating()) {
                                                if (positionEntry.getSide() == 0) {
                                                    if (strategyOrder.getLegs().size() == 0) {
                                                        positionEntry.setActive(true);
                                                    } else {
                                                        positionEntry.setActive(false);
                                                    }
                                                } else if (positionEntry.getSide() == 1) {
                                                    if (strategyOrder.getLegs().size() == 0) {
                                                        positionEntry.setActive(true);
                                                    } else {
                                                        positionEntry.setActive(false);
                                                    }
                                                } else if (positionEntry.getSide() == 2) {
                                                    positionEntry.setActive(true);
                                                } else if (positionEntry.getSide() == 3) {
                                                    positionEntry.setActive(true);
                                                } else if (positionEntry.getSide() == 5) {
                                                    positionEntry.setActive(true);
                                                } else if (positionEntry.getSide() == 4) {
                                                    if (strategyOrder.getLegs().size() == 0) {
                                                        positionEntry.setActive(true);
                                                    } else {
                                                        positionEntry.setActive(false);
                                                    }
                                                }
                                            } else {
                                                positionEntry.setActive(true);
                                            }
                                            // A leg with a null venue is discarded, so it does not
                                            // count as the first leg for the floating entries that
                                            // follow.
                                            if (positionEntry.getVenue() != null) {
                                                strategyOrder.getLegs().add(positionEntry);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // older bots store their three operations as separate fields
                                strategyOrder.setComment(botSnapshot.child("op1Type").getValue(String.class));
                                // Every Double field in this legacy block is required. A single
                                // missing one throws on doubleValue() and drops the whole bot,
                                // while missing String fields simply stay null.
                                strategyOrder.setMinPrice(botSnapshot.child("op1Price").getValue(Double.class).doubleValue());
                                strategyOrder.setMaxPrice(botSnapshot.child("op1Amount").getValue(Double.class).doubleValue());
                                strategyOrder.setRate(botSnapshot.child("op1Multiplier").getValue(Double.class).doubleValue());
                                strategyOrder.setProfit(botSnapshot.child("op1FilledPrice").getValue(Double.class).doubleValue());
                                strategyOrder.setStartDate(botSnapshot.child("op1PlacedDate").getValue(String.class));
                                strategyOrder.setEndDate(botSnapshot.child("op1FilledDate").getValue(String.class));
                                strategyOrder.setNote(botSnapshot.child("op1OrderId").getValue(String.class));
                                strategyOrder.setReference(botSnapshot.child("op1Error").getValue(String.class));
                                strategyOrder.setRemark(botSnapshot.child("op2Type").getValue(String.class));
                                strategyOrder.setOpenPrice(botSnapshot.child("op2Price").getValue(Double.class).doubleValue());
                                strategyOrder.setClosePrice(botSnapshot.child("op2Amount").getValue(Double.class).doubleValue());
                                strategyOrder.setTargetPrice(botSnapshot.child("op2Multiplier").getValue(Double.class).doubleValue());
                                strategyOrder.setStopPrice(botSnapshot.child("op2FilledPrice").getValue(Double.class).doubleValue());
                                strategyOrder.setOpenTime(botSnapshot.child("op2PlacedDate").getValue(String.class));
                                strategyOrder.setCloseTime(botSnapshot.child("op2FilledDate").getValue(String.class));
                                strategyOrder.setCategory(botSnapshot.child("op2OrderId").getValue(String.class));
                                strategyOrder.setGroupName(botSnapshot.child("op2Error").getValue(String.class));
                                strategyOrder.setInstrument(botSnapshot.child("op3Type").getValue(String.class));
                                strategyOrder.setCommission(botSnapshot.child("op3TriggerPrice").getValue(Double.class).doubleValue());
                                strategyOrder.setFee(botSnapshot.child("op3Price").getValue(Double.class).doubleValue());
                                strategyOrder.setMargin(botSnapshot.child("op3Multiplier").getValue(Double.class).doubleValue());
                                strategyOrder.setFixedCost(botSnapshot.child("op3FilledPrice").getValue(Double.class).doubleValue());
                                strategyOrder.setExpiryDate(botSnapshot.child("op3PlacedDate").getValue(String.class));
                                strategyOrder.setSettleDate(botSnapshot.child("op3FilledDate").getValue(String.class));
                                strategyOrder.setExchangeCode(botSnapshot.child("op3OrderId").getValue(String.class));
                                strategyOrder.setOrderRef(botSnapshot.child("op3Error").getValue(String.class));
                            }
                            if (botSnapshot.child("repeat").getValue() != null) {
                                strategyOrder.setSentFlag(botSnapshot.child("repeat").getValue(String.class));
                            }
                            // A non-empty opAgg is passed both to setErrorText and to
                            // computeNetPosition; an empty string is skipped just like null.
                            String opAgg = botSnapshot.child("opAgg").getValue(String.class);
                            if (opAgg != null && !opAgg.isEmpty()) {
                                strategyOrder.setErrorText(opAgg);
                                strategyOrder.computeNetPosition(opAgg);
                            }
                            // A trTop stored as a number, or as text that is not a number, is
                            // swallowed and the bot is kept.
                            if (botSnapshot.child("trTop").getValue() != null) {
                                try {
                                    strategyOrder.setAveragePrice(Double.valueOf(botSnapshot.child("trTop").getValue(String.class)).doubleValue());
                                } catch (Exception e) {
                                }
                            }
                            if (botSnapshot.child("linkGroup").getValue() != null) {
                                strategyOrder.setOrderId(botSnapshot.child("linkGroup").getValue(String.class));
                            }
                            if (botSnapshot.child("virtualBot").getValue() != null) {
                                strategyOrder.setExecuted(botSnapshot.child("virtualBot").getValue(String.class));
                            }
                            // Only isClosed() filters here. Finished and unfinished bots are both
                            // listed.
                            if (!strategyOrder.isClosed()) {
                                arrayList.add(strategyOrder);
                            }
                            // Runs after the add and also on excluded bots. The list holds the
                            // same object, so the flag still shows on the listed entries.
                            strategyOrder.setDirty(this.flag);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // Sorted once after the loop, and skipped when getChildren() returned null.
                Collections.sort(arrayList, new BotSyncService.FinishedDateComparator());
            }
            // A present snapshot counts as success even if every bot was dropped or excluded.
            apiError = null;
        } else {
            apiError = new ApiError();
        }
        // Called on every path; with a null callback, the parsed list is discarded.
        BotSyncService.BotsCallback callback = this.callback;
        if (callback != null) {
            callback.onBotsLoaded(arrayList, apiError);
        }
    }
}
