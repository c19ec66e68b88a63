package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import b.e.b.b.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Same parsing as BotListParserFiltered, but it keeps every bot that is not closed, whatever
 * isActive() returns. It sorts with FinishedDateComparator instead.
 */
class BotListParserAll implements BotSyncManager.SnapshotCallback {
    final BotSyncManager owner;
    /**
     * flag is handed to setDirty on every bot that parses, kept or not.
     */
    final boolean flag;
    final BotSyncManager.BotsCallback callback;

    BotListParserAll(BotSyncManager owner, boolean flag, BotSyncManager.BotsCallback callback) {
        this.owner = owner;
        this.flag = flag;
        this.callback = callback;
    }

    /**
     * A null snapshot reports a new ApiError with an empty list. Otherwise the error is null, even
     * if no bot was read.
     */
    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ApiError apiError;
        ArrayList arrayList = new ArrayList();
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.b();
            if (children != null) {
                for (DataSnapshot botSnapshot : children) {
                    // Status and creationDate are read only as numbers. A null from either throws
                    // on unboxing and drops the bot.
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
                        // finishedDate is optional: a failed read is ignored and the bot can still
                        // be listed.
                        try {
                            strategyOrder.setUpdateTime(botSnapshot.a("finishedDate").a(Double.class).doubleValue());
                        } catch (Exception e) {
                        }
                        // The add is inside this try, so any exception before it drops the bot.
                        try {
                            if (botSnapshot.a("botVersion").f() != null) {
                                strategyOrder.setDataKey(botSnapshot.a("botVersion").a(String.class));
                            }
                            if (botSnapshot.a("operations").f() != null) {
                                strategyOrder.setLegSummary(botSnapshot.a("operations").a(String.class));
                                // currentOp is required whenever operations is present, and a null
                                // drops the bot.
                                strategyOrder.setOpenCount(botSnapshot.a("currentOp").a(Integer.class).intValue());
                                strategyOrder.setAccountId(botSnapshot.a("errorMessage").a(String.class));
                                String operations = botSnapshot.a("operations").a(String.class);
                                String statusList = botSnapshot.a("statusList").a(String.class);
                                String orderIds = botSnapshot.a("orderIds").a(String.class);
                                // Only statusList is stored raw here. orderIds serves just to
                                // build legs, so no leg-quantity value is set.
                                strategyOrder.setLegPrices(statusList);
                                // All three lists must be non-null and split to the same nonzero
                                // count, or no legs are built while the bot is kept. ";;" splits
                                // to zero parts.
                                if (!(operations == null || statusList == null || orderIds == null)) {
                                    String[] operationParts = operations.split(";");
                                    String[] statusParts = statusList.split(";");
                                    String[] orderIdParts = orderIds.split(";");
                                    if (operationParts.length > 0 && operationParts.length == statusParts.length && operationParts.length == orderIdParts.length) {
                                        for (int i = 0; i < operationParts.length; i++) {
                                            PositionEntry positionEntry = new PositionEntry(operationParts[i], statusParts[i], orderIdParts[i]);
                                            // A floating entry with side 0, 1 or 4 is active only
                                            // while no leg is kept yet. Sides 2, 3 and 5 are
                                            // always active, and other sides are untouched.
                                            // Non-floating entries are always active.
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
                                            // toward the first-leg test above.
                                            if (positionEntry.getVenue() != null) {
                                                strategyOrder.getLegs().add(positionEntry);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // older bots store their three operations as separate fields
                                strategyOrder.setComment(botSnapshot.a("op1Type").a(String.class));
                                // Each numeric legacy field is unboxed, so any null read throws
                                // and drops the whole bot.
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
                            // Only isClosed() filters here. Active and inactive bots are both
                            // listed.
                            if (!strategyOrder.isClosed()) {
                                arrayList.add(strategyOrder);
                            }
                            // This runs after the add on the same object, so listed entries carry
                            // the flag.
                            strategyOrder.setDirty(this.flag);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // The sort is stable, so bots the comparator ranks equal keep their snapshot
                // order.
                Collections.sort(arrayList, new BotSyncManager.FinishedDateComparator());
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
