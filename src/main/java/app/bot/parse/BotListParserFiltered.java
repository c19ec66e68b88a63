package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import b.e.b.b.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Parses bots like BotListParser, but lists only those that are not closed and are active. Numbers
 * are read in one form only. When operations is not present, the older per-operation fields are
 * read instead of legs.
 */
class BotListParserFiltered implements BotSyncManager.SnapshotCallback {
    final BotSyncManager owner;
    /**
     * filterFlag is handed to setDirty on every bot that parses, including those the filter leaves
     * out.
     */
    final boolean filterFlag;
    final BotSyncManager.BotsCallback callback;

    BotListParserFiltered(BotSyncManager owner, boolean filterFlag, BotSyncManager.BotsCallback callback) {
        this.owner = owner;
        this.filterFlag = filterFlag;
        this.callback = callback;
    }

    /**
     * A null snapshot reports a new ApiError with an empty list. Otherwise the error is null, even
     * if every bot failed.
     */
    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ApiError apiError;
        ArrayList arrayList = new ArrayList();
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.b();
            if (children != null) {
                for (DataSnapshot botSnapshot : children) {
                    // Status and creationDate have no string fallback here. A null from either
                    // throws on unboxing and drops the bot.
                    try {
                        StrategyOrder strategyOrder = new StrategyOrder();
                        strategyOrder.setLabel(botSnapshot.d());
                        strategyOrder.setSymbol(botSnapshot.a("tradingMarket").a(String.class));
                        strategyOrder.setStrategyId(botSnapshot.a("market").a(String.class));
                        strategyOrder.setStatus(botSnapshot.a("status").a(Integer.class).intValue());
                        strategyOrder.setClosedFlag(botSnapshot.a("deleted").a(String.class));
                        strategyOrder.setActiveFlag(botSnapshot.a("finished").a(String.class));
                        strategyOrder.setPendingFlag(botSnapshot.a("finishedByUser").a(String.class));
                        strategyOrder.setLiveFlag(botSnapshot.a("paused").a(String.class));
                        strategyOrder.setEnabledFlag(botSnapshot.a("notifEnabled").a(String.class));
                        strategyOrder.setLastUpdateTime(botSnapshot.a("creationDate").a(Double.class).doubleValue());
                        // finishedDate is optional here: a failed read is ignored and parsing goes
                        // on.
                        try {
                            strategyOrder.setUpdateTime(botSnapshot.a("finishedDate").a(Double.class).doubleValue());
                        } catch (Exception e) {
                        }
                        // The add happens inside this try, so any exception from here up to the
                        // add drops the bot.
                        try {
                            if (botSnapshot.a("botVersion").f() != null) {
                                strategyOrder.setDataKey(botSnapshot.a("botVersion").a(String.class));
                            }
                            if (botSnapshot.a("operations").f() != null) {
                                strategyOrder.setLegSummary(botSnapshot.a("operations").a(String.class));
                                // currentOp is required whenever operations is present. A null
                                // unboxes to an exception and drops the bot.
                                strategyOrder.setOpenCount(botSnapshot.a("currentOp").a(Integer.class).intValue());
                                strategyOrder.setAccountId(botSnapshot.a("errorMessage").a(String.class));
                                String operations = botSnapshot.a("operations").a(String.class);
                                String statusList = botSnapshot.a("statusList").a(String.class);
                                String orderIds = botSnapshot.a("orderIds").a(String.class);
                                strategyOrder.setLegQuantities(orderIds);
                                strategyOrder.setLegPrices(statusList);
                                // All three lists must be non-null and split to the same nonzero
                                // count, or no legs are built, though the bot is kept. split drops
                                // trailing empty parts, so "a;b;" counts as two.
                                if (!(operations == null || statusList == null || orderIds == null)) {
                                    String[] operationParts = operations.split(";");
                                    String[] statusParts = statusList.split(";");
                                    String[] orderIdParts = orderIds.split(";");
                                    if (operationParts.length > 0 && operationParts.length == statusParts.length && operationParts.length == orderIdParts.length) {
                                        for (int i = 0; i < operationParts.length; i++) {
                                            PositionEntry positionEntry = new PositionEntry(operationParts[i], statusParts[i], orderIdParts[i]);
                                            // Same rule as BotListParser: a floating entry with
                                            // side 0, 1 or 4 is active only while no leg is kept
                                            // yet. Sides 2, 3 and 5 are always active, other sides
                                            // are untouched, and non-floating entries are always
                                            // active.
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
                                            // Null-venue entries are skipped and do not count
                                            // toward the no-leg-kept-yet test.
                                            if (positionEntry.getVenue() != null) {
                                                strategyOrder.getLegs().add(positionEntry);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // older bots store their three operations as separate fields
                                strategyOrder.setComment(botSnapshot.a("op1Type").a(String.class));
                                // Every numeric legacy field is unboxed, so any read that yields
                                // null throws and drops the whole bot, skipping repeat, opAgg and
                                // the rest.
                                strategyOrder.setMinPrice(botSnapshot.a("op1Price").a(Double.class).doubleValue());
                                strategyOrder.setMaxPrice(botSnapshot.a("op1Amount").a(Double.class).doubleValue());
                                strategyOrder.setRate(botSnapshot.a("op1Multiplier").a(Double.class).doubleValue());
                                strategyOrder.setProfit(botSnapshot.a("op1FilledPrice").a(Double.class).doubleValue());
                                strategyOrder.setStartDate(botSnapshot.a("op1PlacedDate").a(String.class));
                                strategyOrder.setEndDate(botSnapshot.a("op1FilledDate").a(String.class));
                                strategyOrder.setNote(botSnapshot.a("op1OrderId").a(String.class));
                                strategyOrder.setReference(botSnapshot.a("op1Error").a(String.class));
                                strategyOrder.setRemark(botSnapshot.a("op2Type").a(String.class));
                                strategyOrder.setOpenPrice(botSnapshot.a("op2Price").a(Double.class).doubleValue());
                                strategyOrder.setClosePrice(botSnapshot.a("op2Amount").a(Double.class).doubleValue());
                                strategyOrder.setTargetPrice(botSnapshot.a("op2Multiplier").a(Double.class).doubleValue());
                                strategyOrder.setStopPrice(botSnapshot.a("op2FilledPrice").a(Double.class).doubleValue());
                                strategyOrder.setOpenTime(botSnapshot.a("op2PlacedDate").a(String.class));
                                strategyOrder.setCloseTime(botSnapshot.a("op2FilledDate").a(String.class));
                                strategyOrder.setCategory(botSnapshot.a("op2OrderId").a(String.class));
                                strategyOrder.setGroupName(botSnapshot.a("op2Error").a(String.class));
                                strategyOrder.setInstrument(botSnapshot.a("op3Type").a(String.class));
                                strategyOrder.setCommission(botSnapshot.a("op3TriggerPrice").a(Double.class).doubleValue());
                                strategyOrder.setFee(botSnapshot.a("op3Price").a(Double.class).doubleValue());
                                strategyOrder.setMargin(botSnapshot.a("op3Multiplier").a(Double.class).doubleValue());
                                strategyOrder.setFixedCost(botSnapshot.a("op3FilledPrice").a(Double.class).doubleValue());
                                strategyOrder.setExpiryDate(botSnapshot.a("op3PlacedDate").a(String.class));
                                strategyOrder.setSettleDate(botSnapshot.a("op3FilledDate").a(String.class));
                                strategyOrder.setExchangeCode(botSnapshot.a("op3OrderId").a(String.class));
                                strategyOrder.setOrderRef(botSnapshot.a("op3Error").a(String.class));
                            }
                            if (botSnapshot.a("repeat").f() != null) {
                                strategyOrder.setSentFlag(botSnapshot.a("repeat").a(String.class));
                            }
                            String opAgg = botSnapshot.a("opAgg").a(String.class);
                            // An absent or empty opAgg leaves the error text and net position
                            // untouched.
                            if (opAgg != null && !opAgg.isEmpty()) {
                                strategyOrder.setErrorText(opAgg);
                                strategyOrder.computeNetPosition(opAgg);
                            }
                            if (botSnapshot.a("trTop").f() != null) {
                                // A trTop parse failure is ignored, and the bot is still kept.
                                try {
                                    strategyOrder.setAveragePrice(Double.valueOf(botSnapshot.a("trTop").a(String.class)).doubleValue());
                                } catch (Exception e) {
                                }
                            }
                            if (botSnapshot.a("linkGroup").f() != null) {
                                strategyOrder.setOrderId(botSnapshot.a("linkGroup").a(String.class));
                            }
                            if (botSnapshot.a("virtualBot").f() != null) {
                                strategyOrder.setExecuted(botSnapshot.a("virtualBot").a(String.class));
                            }
                            // A bot must give false for isClosed() and true for isActive() to be
                            // listed. Filtered-out bots are still fully parsed first.
                            if (!strategyOrder.isClosed() && strategyOrder.isActive()) {
                                arrayList.add(strategyOrder);
                            }
                            // This runs after the add, on the same object, so a listed entry
                            // carries the flag. If it threw, the bot would stay listed without it.
                            strategyOrder.setDirty(this.filterFlag);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // The sort is stable, so bots the comparator ranks equal keep their snapshot
                // order.
                Collections.sort(arrayList, new BotSyncManager.CreationOrderComparator());
            }
            apiError = null;
        } else {
            apiError = new ApiError();
        }
        BotSyncManager.BotsCallback callback = this.callback;
        if (callback != null) {
            callback.onBotsLoaded(arrayList, apiError);
        }
    }
}
