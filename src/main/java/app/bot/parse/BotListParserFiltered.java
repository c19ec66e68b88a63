/*
 * Builds a StrategyOrder from each child of a bot snapshot, then sorts the bots that pass the
 * closed and finished checks with BotSyncService.CreationOrderComparator and hands them to the
 * BotsCallback. It adds an ApiError only when the snapshot is null. status and creationDate must
 * be stored as numbers. Leg data comes from operations, statusList and orderIds split on ";" and
 * paired by index. Each bot that parses without error gets the constructor's filterFlag through
 * setDirty, and a failure inside one child loses only that bot.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import com.google.firebase.database.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Parses bots like BotListParser, but lists only those that are not closed and are finished. Numbers
 * are read in one form only. When operations is not present, the older per-operation fields are
 * read instead of legs.
 */
class BotListParserFiltered implements BotSyncService.SnapshotCallback {
    final BotSyncService owner;
    /**
     * Applied through setDirty to listed and unlisted bots alike; it plays no part in choosing
     * which bots are listed.
     */
    final boolean filterFlag;
    final BotSyncService.BotsCallback callback;

    BotListParserFiltered(BotSyncService owner, boolean filterFlag, BotSyncService.BotsCallback callback) {
        this.owner = owner;
        this.filterFlag = filterFlag;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ApiError apiError;
        // Stays empty when the snapshot is null, when getChildren() returns null, or when no
        // parsed bot passes both checks near the end of the loop body.
        ArrayList arrayList = new ArrayList();
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            if (children != null) {
                for (DataSnapshot botSnapshot : children) {
                    // Catches failures in the required top fields. For example, a bot with no
                    // creationDate child throws on doubleValue() here and never reaches the list.
                    try {
                        StrategyOrder strategyOrder = new StrategyOrder();
                        strategyOrder.setLabel(botSnapshot.getKey());
                        strategyOrder.setSymbol(botSnapshot.child("tradingMarket").getValue(String.class));
                        strategyOrder.setStrategyId(botSnapshot.child("market").getValue(String.class));
                        // A missing status gives null, and intValue() then throws, dropping the
                        // bot. BotListParser's text-first fallback is not used here.
                        strategyOrder.setStatus(botSnapshot.child("status").getValue(Integer.class).intValue());
                        strategyOrder.setClosedFlag(botSnapshot.child("deleted").getValue(String.class));
                        strategyOrder.setFinishedFlag(botSnapshot.child("finished").getValue(String.class));
                        strategyOrder.setPendingFlag(botSnapshot.child("finishedByUser").getValue(String.class));
                        strategyOrder.setPausedFlag(botSnapshot.child("paused").getValue(String.class));
                        strategyOrder.setEnabledFlag(botSnapshot.child("notifEnabled").getValue(String.class));
                        strategyOrder.setLastUpdateTime(botSnapshot.child("creationDate").getValue(Double.class).doubleValue());
                        try {
                            // A missing or unreadable finishedDate is swallowed, leaving the
                            // update time at its default; this does not drop the bot.
                            strategyOrder.setUpdateTime(botSnapshot.child("finishedDate").getValue(Double.class).doubleValue());
                        } catch (Exception e) {
                        }
                        // One try spans the optional fields, the leg or legacy parsing and the
                        // filter. Any exception in that span skips the add and setDirty for this
                        // bot.
                        try {
                            if (botSnapshot.child("botVersion").getValue() != null) {
                                strategyOrder.setDataKey(botSnapshot.child("botVersion").getValue(String.class));
                            }
                            if (botSnapshot.child("operations").getValue() != null) {
                                strategyOrder.setLegSummary(botSnapshot.child("operations").getValue(String.class));
                                // Once operations is present, currentOp must be too, or the bot is
                                // dropped.
                                strategyOrder.setOpenCount(botSnapshot.child("currentOp").getValue(Integer.class).intValue());
                                strategyOrder.setAccountId(botSnapshot.child("errorMessage").getValue(String.class));
                                String operations = botSnapshot.child("operations").getValue(String.class);
                                String statusList = botSnapshot.child("statusList").getValue(String.class);
                                String orderIds = botSnapshot.child("orderIds").getValue(String.class);
                                // Both orderIds and statusList are kept whole on the order, in
                                // addition to being split into legs below.
                                strategyOrder.setLegQuantities(orderIds);
                                strategyOrder.setLegPrices(statusList);
                                // A null operations, statusList or orderIds means no legs are
                                // built, but the bot can still be listed.
                                if (!(operations == null || statusList == null || orderIds == null)) {
                                    String[] operationParts = operations.split(";");
                                    String[] statusParts = statusList.split(";");
                                    String[] orderIdParts = orderIds.split(";");
                                    // The three parts arrays must be non-empty and the same
                                    // length. Example: "a;b;c", "x;y;z" and "1;2;3" give three
                                    // legs, while "1;2" for orderIds gives none. A separators-only
                                    // string like ";" splits to zero parts and fails the first
                                    // test.
                                    if (operationParts.length > 0 && operationParts.length == statusParts.length && operationParts.length == orderIdParts.length) {
                                        for (int i = 0; i < operationParts.length; i++) {
                                            // The third argument is the order id at the same
                                            // index, so the i-th operation, status and id stay
                                            // together.
                                            PositionEntry positionEntry = new PositionEntry(operationParts[i], statusParts[i], orderIdParts[i]);
                                            // The active flag depends on the side and on how many
                                            // legs are already kept. Floating sides 0, 1 and 4 are
                                            // active only while getLegs() is empty, floating sides
                                            // 2, 3 and 5 always are, and non-floating entries
                                            // always are.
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
                                            // Entries without a venue are left out after their
                                            // flag is set, so only legs with a venue affect the
                                            // first-leg test.
                                            if (positionEntry.getVenue() != null) {
                                                strategyOrder.getLegs().add(positionEntry);
                                            }
                                        }
                                    }
                                }
                            } else {
                                // older bots store their three operations as separate fields
                                strategyOrder.setComment(botSnapshot.child("op1Type").getValue(String.class));
                                // Each Double field here must be present. A missing one throws on
                                // doubleValue(), skips the rest of the block and loses the bot,
                                // while String fields may be null.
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
                            // Only a non-empty opAgg is stored and passed to computeNetPosition;
                            // an empty or missing one leaves both untouched.
                            String opAgg = botSnapshot.child("opAgg").getValue(String.class);
                            if (opAgg != null && !opAgg.isEmpty()) {
                                strategyOrder.setErrorText(opAgg);
                                strategyOrder.computeNetPosition(opAgg);
                            }
                            // trTop is read as text and parsed. A numeric or unparseable value is
                            // ignored, and the average price keeps its default.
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
                            // A bot must give false for isClosed() and true for isMarkedFinished() to be
                            // listed. Filtered-out bots are still fully parsed first.
                            if (!strategyOrder.isClosed() && strategyOrder.isMarkedFinished()) {
                                arrayList.add(strategyOrder);
                            }
                            // Runs only for bots that got this far without an exception. Setting
                            // it after the add still reaches the listed entry, because the list
                            // holds the same object.
                            strategyOrder.setDirty(this.filterFlag);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // Sorting happens once, after every child has been tried, and only when the child
                // iterable was not null.
                Collections.sort(arrayList, new BotSyncService.CreationOrderComparator());
            }
            // Success is reported whenever a snapshot arrived, even if the list ends up empty.
            apiError = null;
        } else {
            apiError = new ApiError();
        }
        // Invoked on every path. A null callback means the work is done and the list is discarded.
        BotSyncService.BotsCallback callback = this.callback;
        if (callback != null) {
            callback.onBotsLoaded(arrayList, apiError);
        }
    }
}
