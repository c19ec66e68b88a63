/*
 * Turns a database snapshot whose children are bots into a list of StrategyOrder objects. It hands
 * that list, sorted with BotSyncService.CreationOrderComparator, to a BotsCallback together with
 * an error that is non-null only when the snapshot itself is null. Each child is read field by
 * field into a fresh StrategyOrder. Several numeric fields are accepted either as text or as
 * numbers, and the ";"-separated operations and statusList strings are split into PositionEntry
 * legs. A bot joins the list only after every read succeeds, so an exception that escapes a
 * fallback silently drops that one bot. No bot is excluded by its flags here.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import com.google.firebase.database.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;

class BotListParser implements BotSyncService.SnapshotCallback {
    final BotSyncService owner;
    /**
     * Receives the parsed list. When it is null, onSnapshot still parses every child but the
     * result is thrown away.
     */
    final BotSyncService.BotsCallback callback;

    BotListParser(BotSyncService owner, BotSyncService.BotsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        ApiError apiError;
        // Stays empty when the snapshot is null, when it has no children, or when every child
        // fails to parse; the callback still receives it in each of those cases.
        ArrayList arrayList = new ArrayList();
        if (dataSnapshot != null) {
            Iterable<DataSnapshot> children = dataSnapshot.getChildren();
            if (children != null) {
                for (DataSnapshot botSnapshot : children) {
                    // Each nested try swallows its exception, so a failure anywhere before the add
                    // at the end of this block loses only the current bot and the loop moves on to
                    // the next child.
                    try {
                        StrategyOrder strategyOrder = new StrategyOrder();
                        try {
                            strategyOrder.setLabel(botSnapshot.getKey());
                            DataSnapshot tradingMarket = botSnapshot.child("tradingMarket");
                            try {
                                strategyOrder.setSymbol(tradingMarket.getValue(String.class));
                                strategyOrder.setStrategyId(botSnapshot.child("market").getValue(String.class));
                                // numeric values may be stored either as strings or as numbers
                                try {
                                    // A text value such as "2" parses to 2. A value stored as a
                                    // number makes the String read throw, and a missing child
                                    // gives null, which Integer.valueOf rejects; both cases reach
                                    // the catch. If the child is also missing there, intValue() on
                                    // null throws from inside the catch and an outer handler drops
                                    // the bot.
                                    strategyOrder.setStatus(Integer.valueOf(botSnapshot.child("status").getValue(String.class)).intValue());
                                } catch (Exception e) {
                                    strategyOrder.setStatus(botSnapshot.child("status").getValue(Integer.class).intValue());
                                }
                                strategyOrder.setClosedFlag(botSnapshot.child("deleted").getValue(String.class));
                                strategyOrder.setFinishedFlag(botSnapshot.child("finished").getValue(String.class));
                                strategyOrder.setPendingFlag(botSnapshot.child("finishedByUser").getValue(String.class));
                                strategyOrder.setPausedFlag(botSnapshot.child("paused").getValue(String.class));
                                strategyOrder.setEnabledFlag(botSnapshot.child("notifEnabled").getValue(String.class));
                                try {
                                    // Uses the same two-form read as status. creationDate,
                                    // finishedDate and usdtProfit are all required in one form or
                                    // the other: if one is missing, the fallback throws and the
                                    // bot is dropped.
                                    strategyOrder.setLastUpdateTime(Double.valueOf(botSnapshot.child("creationDate").getValue(String.class)).doubleValue());
                                } catch (Exception e) {
                                    strategyOrder.setLastUpdateTime(botSnapshot.child("creationDate").getValue(Double.class).doubleValue());
                                }
                                try {
                                    strategyOrder.setUpdateTime(Double.valueOf(botSnapshot.child("finishedDate").getValue(String.class)).doubleValue());
                                } catch (Exception e) {
                                    strategyOrder.setUpdateTime(botSnapshot.child("finishedDate").getValue(Double.class).doubleValue());
                                }
                                // botVersion, repeat, linkGroup and virtualBot are optional. Each
                                // setter runs only when the child has a value, so an absent child
                                // leaves the StrategyOrder's own default.
                                if (botSnapshot.child("botVersion").getValue() != null) {
                                    strategyOrder.setDataKey(botSnapshot.child("botVersion").getValue(String.class));
                                }
                                try {
                                    strategyOrder.setVolume(Double.valueOf(botSnapshot.child("usdtProfit").getValue(String.class)).doubleValue());
                                } catch (Exception e) {
                                    strategyOrder.setVolume(botSnapshot.child("usdtProfit").getValue(Double.class).doubleValue());
                                }
                                // Leg data is read only when operations exists. In that case
                                // currentOp must also be present, as text or as a number, or the
                                // bot is dropped.
                                if (botSnapshot.child("operations").getValue() != null) {
                                    strategyOrder.setLegSummary(botSnapshot.child("operations").getValue(String.class));
                                    try {
                                        strategyOrder.setOpenCount(Integer.valueOf(botSnapshot.child("currentOp").getValue(String.class)).intValue());
                                    } catch (Exception e) {
                                        strategyOrder.setOpenCount(botSnapshot.child("currentOp").getValue(Integer.class).intValue());
                                    }
                                    strategyOrder.setAccountId(botSnapshot.child("errorMessage").getValue(String.class));
                                    String operations = botSnapshot.child("operations").getValue(String.class);
                                    String statusList = botSnapshot.child("statusList").getValue(String.class);
                                    String orderIds = botSnapshot.child("orderIds").getValue(String.class);
                                    // orderIds is stored whole but never split here; every leg
                                    // built below gets "0" as its third constructor argument
                                    // instead.
                                    strategyOrder.setLegQuantities(orderIds);
                                    strategyOrder.setLegPrices(statusList);
                                    // Both strings are needed to build legs. If either is null,
                                    // the bot is still listed, just with no legs.
                                    if (!(operations == null || statusList == null)) {
                                        // split drops trailing empty parts, so "a;b;" gives two
                                        // parts. A string made only of separators, such as ";;",
                                        // gives none, which the length check below then rejects.
                                        String[] operationParts = operations.split(";");
                                        String[] statusParts = statusList.split(";");
                                        // Parts are paired by index, so the counts must match.
                                        // Example: operations "a;b;c" with statusList "x;y" gives
                                        // 3 against 2, so no legs are built, though the bot itself
                                        // is still listed.
                                        if (operationParts.length > 0 && operationParts.length == statusParts.length) {
                                            for (int i = 0; i < operationParts.length; i++) {
                                                PositionEntry positionEntry = new PositionEntry(operationParts[i], statusParts[i], "0");
                                                // For a floating entry, sides 0, 1 and 4 are active
                                                // only while no leg has been added yet. Sides 2, 3
                                                // and 5 are always active, and any other side never
                                                // has setActive called. Example: three floating
                                                // side-0 entries that all have a venue come out
                                                // active, inactive, inactive.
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
                                                    // An entry that is not floating is active whatever
                                                    // its side or position.
                                                    positionEntry.setActive(true);
                                                }
                                                // An entry without a venue is dropped after its
                                                // active flag is set. Because it never enters
                                                // getLegs(), the next floating side-0, 1 or 4 entry
                                                // still counts as the first and becomes active.
                                                if (positionEntry.getVenue() != null) {
                                                    strategyOrder.getLegs().add(positionEntry);
                                                }
                                            }
                                        }
                                    }
                                }
                                if (botSnapshot.child("repeat").getValue() != null) {
                                    strategyOrder.setSentFlag(botSnapshot.child("repeat").getValue(String.class));
                                }
                                // An empty opAgg is treated like a missing one. Otherwise the same
                                // string goes both to setErrorText and to computeNetPosition.
                                String opAgg = botSnapshot.child("opAgg").getValue(String.class);
                                if (opAgg != null && !opAgg.isEmpty()) {
                                    strategyOrder.setErrorText(opAgg);
                                    strategyOrder.computeNetPosition(opAgg);
                                }
                                // A trTop stored as a number, or as text that does not parse, is
                                // ignored here. The average price keeps its default and the bot is
                                // still listed.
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
                                // Failures reading exchange or availableOnExchange are swallowed,
                                // so neither of these fields can drop the bot.
                                if (botSnapshot.child("exchange").getValue() != null) {
                                    try {
                                        strategyOrder.setBrokerId(botSnapshot.child("exchange").getValue(String.class));
                                    } catch (Exception e) {
                                    }
                                }
                                try {
                                    if (botSnapshot.child("availableOnExchange").getValue() != null) {
                                        try {
                                            strategyOrder.setValidity(botSnapshot.child("availableOnExchange").getValue(String.class));
                                        } catch (Exception e) {
                                        }
                                    }
                                    // Reached only when every earlier read succeeded; this is the
                                    // single point where a bot enters the list.
                                    arrayList.add(strategyOrder);
                                } catch (Exception e) {
                                }
                            } catch (Exception e) {
                            }
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
                // Sorting runs once after all children are read. It is skipped when getChildren()
                // returned null, in which case the list is empty anyway.
                Collections.sort(arrayList, new BotSyncService.CreationOrderComparator());
            }
            // A present snapshot counts as success even if no bot parsed; only a null snapshot
            // produces an ApiError.
            apiError = null;
        } else {
            apiError = new ApiError();
        }
        // The callback is invoked on every path. When the snapshot was null, it gets an empty list
        // together with the ApiError.
        BotSyncService.BotsCallback botsCallback = this.callback;
        if (botsCallback != null) {
            botsCallback.onBotsLoaded(arrayList, apiError);
        }
    }
}
