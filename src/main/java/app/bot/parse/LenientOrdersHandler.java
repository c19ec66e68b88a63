/*
 * Converts a database snapshot of order records into a list of StrategyOrder objects and hands it
 * to a BotsCallback. onSnapshot walks each child and reads numeric fields first as text and then,
 * if that throws, as numbers. It splits the semicolon-separated operations and statusList strings
 * into PositionEntry legs and collects every child that gets through its reads without an escaping
 * exception. The list is sorted with BotSyncService.RateDescComparator before delivery, and a null
 * snapshot yields an empty list paired with a new ApiError. Apart from the two constructor
 * references, the handler keeps no state between calls.
 */
package app.bot.parse;

import app.model.error.ApiError;
import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import com.google.firebase.database.DataSnapshot;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads numeric fields stored either as text or as numbers, returns closed and finished orders too,
 * and sorts by exchange. There is no fallback to flat op fields.
 */
class LenientOrdersHandler implements BotSyncService.SnapshotCallback {
    final BotSyncService client;
    /**
     * Receiver of the result. It may be null, in which case the list is still built and sorted but
     * goes nowhere.
     */
    final BotSyncService.BotsCallback listener;

    LenientOrdersHandler(BotSyncService client, BotSyncService.BotsCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Builds the whole result in one pass over the snapshot's children, then hands the list and
     * the error, which may be null, to the listener if one is set.
     */
    @Override
    public void onSnapshot(DataSnapshot snapshot) {
        ArrayList<StrategyOrder> orders = new ArrayList<StrategyOrder>();
        // Stays null unless the snapshot itself is null. A child that fails to parse produces no
        // error; it is only left out of the list.
        ApiError apiError = null;
        if (snapshot != null){
            Iterable<DataSnapshot> snapChildren = snapshot.getChildren();
            // If getChildren returns null, nothing is parsed or sorted, and the listener still
            // receives an empty list with a null error.
            if (snapChildren != null){
                for (DataSnapshot snap : snapChildren){
                    StrategyOrder bmc = null;
                    // An exception escaping any of the nested reads drops only this child, because
                    // adding to orders is the last step of the innermost try. The loop then moves
                    // on to the next child.
                    try {
                        bmc = new StrategyOrder();
                        bmc.setLabel(snap.getKey());
                        bmc.setSymbol(snap.child("tradingMarket").getValue(String.class));
                        bmc.setStrategyId(snap.child("market").getValue(String.class));
                        try{
                            // Status may be stored as text or as a number. The text is parsed
                            // first, and any exception from that read or from the parse falls back
                            // to reading the child as an Integer. A missing status makes
                            // Integer.valueOf throw, so it too ends in the fallback read.
                            bmc.setStatus(Integer.valueOf(snap.child("status").getValue(String.class)));
                        }catch (Exception exp){
                            bmc.setStatus(snap.child("status").getValue(Integer.class));
                        }
                        // The five flags are copied as raw strings; turning them into booleans is
                        // left to StrategyOrder.
                        bmc.setClosedFlag(snap.child("deleted").getValue(String.class));
                        bmc.setFinishedFlag(snap.child("finished").getValue(String.class));
                        bmc.setPendingFlag(snap.child("finishedByUser").getValue(String.class));
                        bmc.setPausedFlag(snap.child("paused").getValue(String.class));
                        bmc.setEnabledFlag(snap.child("notifEnabled").getValue(String.class));
                        try {
                            // This uses the same text-then-number pattern as status.
                            // Double.valueOf on a missing value throws, so an absent creationDate
                            // ends in the numeric read.
                            bmc.setLastUpdateTime(Double.valueOf(snap.child("creationDate").getValue(String.class)));
                        }catch (Exception ex){
                            bmc.setLastUpdateTime(snap.child("creationDate").getValue(Double.class));
                        }
                        try {
                            try {
                                // An exception thrown by the fallback read itself is not caught
                                // here; it reaches the ex1 catch and drops the child.
                                bmc.setUpdateTime(Double.valueOf(snap.child("finishedDate").getValue(String.class)));
                            }catch (Exception ex){
                                bmc.setUpdateTime(snap.child("finishedDate").getValue(Double.class));
                            }
                            // botVersion is copied only when present; otherwise the data key keeps
                            // whatever value StrategyOrder starts with.
                            if (snap.child("botVersion").getValue() != null) {
                                bmc.setDataKey(snap.child("botVersion").getValue(String.class));
                            }

                            try {
                                // usdtProfit is stored as the order's volume, using the same
                                // two-step read.
                                bmc.setVolume(Double.valueOf(snap.child("usdtProfit").getValue(String.class)));
                            }catch (Exception ex){
                                bmc.setVolume(snap.child("usdtProfit").getValue(Double.class));
                            }
                            // Without an operations child, the order gets no legs and none of the
                            // leg-related setters in this block run.
                            if (snap.child("operations").getValue() != null) {
                                bmc.setLegSummary(snap.child("operations").getValue(String.class));
                                try {
                                    bmc.setOpenCount(Integer.valueOf(snap.child("currentOp").getValue(String.class)));
                                }catch (Exception ex){
                                    bmc.setOpenCount(snap.child("currentOp").getValue(Integer.class));
                                }
                                // The errorMessage child is what gets stored as the account id.
                                bmc.setAccountId(snap.child("errorMessage").getValue(String.class));
                                String operations_legs = snap.child("operations").getValue(String.class);
                                String statusList_legs = snap.child("statusList").getValue(String.class);
                                String linkGroup_legs = snap.child("orderIds").getValue(String.class);
                                // orderIds is stored whole and never split here. A missing or
                                // shorter orderIds string therefore does not stop legs from being
                                // built.
                                bmc.setLegQuantities(linkGroup_legs);
                                bmc.setLegPrices(statusList_legs);
                                // Legs need both operations and statusList; if either is null, the
                                // order keeps its summary strings but no legs.
                                if (operations_legs != null && statusList_legs != null) {
                                    String[] loperations_legs = operations_legs.split(";");
                                    String[] lval_legs = statusList_legs.split(";");
                                    // String.split drops trailing empty strings and returns an
                                    // empty array for input made only of separators, such as ";;",
                                    // which the length check rejects. The lengths must also match:
                                    // "a;b" with "x;y" gives two legs, while "a;b" with "x" gives
                                    // none.
                                    if (loperations_legs.length > 0 && loperations_legs.length == lval_legs.length) {
                                        for (int i = 0; i < loperations_legs.length; ++i) {
                                            String operation_legs = loperations_legs[i];
                                            String val_legs = lval_legs[i];

                                            // Every leg gets the fixed third argument "0" instead
                                            // of a per-leg value taken from orderIds.
                                            PositionEntry leg = new PositionEntry(operation_legs, val_legs, "0");
                                            // legs of type 0, 1 and 4 are enabled only when they are the first leg
                                            if (leg.hasType()) {
                                                // "First" means that no earlier leg has been added,
                                                // so it depends on getLegs().size() and not on the
                                                // loop index. For example, legs of types 0, 2 and 1
                                                // come out enabled, enabled and disabled. A type
                                                // outside 0 to 5 gets no setEnabled call and keeps
                                                // whatever state PositionEntry gives it.
                                                if (leg.getType() == 0) {
                                                    if (bmc.getLegs().size() == 0)
                                                        leg.setEnabled(true);
                                                    else
                                                        leg.setEnabled(false);
                                                } else if (leg.getType() == 1) {
                                                    if (bmc.getLegs().size() == 0)
                                                        leg.setEnabled(true);
                                                    else
                                                        leg.setEnabled(false);
                                                } else if (leg.getType() == 2) {
                                                    // Types 2, 3 and 5 are enabled wherever they appear
                                                    // in the sequence.
                                                    leg.setEnabled(true);
                                                } else if (leg.getType() == 3) {
                                                    leg.setEnabled(true);
                                                } else if (leg.getType() == 5) {
                                                    leg.setEnabled(true);
                                                } else if (leg.getType() == 4) {
                                                    if (bmc.getLegs().size() == 0)
                                                        leg.setEnabled(true);
                                                    else
                                                        leg.setEnabled(false);
                                                }
                                            }
                                            else
                                                leg.setEnabled(true);
                                            // A leg with a null operation is dropped after its
                                            // enabled state is set. Because it is never added, it
                                            // does not count toward the size check for later legs.
                                            if (leg.getOperation() != null)
                                                bmc.getLegs().add(leg);
                                        }
                                    }
                                }

                            }

                            // repeat is copied into the sent flag only when present.
                            if (snap.child("repeat").getValue()!=null)
                                bmc.setSentFlag(snap.child("repeat").getValue(String.class));

                            // Only a non-empty opAgg is used. The same string is both stored with
                            // setErrorText and passed to computeNetPosition.
                            String opAgg_ = snap.child("opAgg").getValue(String.class);
                            if (opAgg_ != null && !opAgg_.isEmpty()) {
                                bmc.setErrorText(opAgg_);
                                bmc.computeNetPosition(opAgg_);
                            }
                            // trTop is parsed only from text, with no numeric fallback. Any
                            // failure leaves the average price unset but keeps the order.
                            if (snap.child("trTop").getValue()!=null) {
                                try {
                                    bmc.setAveragePrice(Double.valueOf(snap.child("trTop").getValue(String.class)));
                                }catch (Exception ex){}
                            }
                            // linkGroup and virtualBot are copied only when the child exists.
                            if (snap.child("linkGroup").getValue()!=null)
                                bmc.setLinkGroup(snap.child("linkGroup").getValue(String.class));

                            if (snap.child("virtualBot").getValue()!=null) {
                                bmc.setExecuted(snap.child("virtualBot").getValue(String.class));
                            }

                            // An exception here is swallowed locally, so a bad exchange value
                            // costs only the broker id and not the whole order.
                            if (snap.child("exchange").getValue()!=null) {
                                try {
                                    bmc.setBrokerId(snap.child("exchange").getValue(String.class));
                                }catch (Exception ex){}
                            }
                            try {
                                // The outer try around this step and the add means that a failing
                                // presence check on availableOnExchange still drops only this
                                // child.
                                if (snap.child("availableOnExchange").getValue()!=null) {
                                    try {
                                        bmc.setValidity(snap.child("availableOnExchange").getValue(String.class));
                                    }catch (Exception ex){}
                                }

                                // There is no closed or finished filter; every child that gets this
                                // far is returned.
                                orders.add(bmc);
                            }catch (Exception ex2){}
                        }catch (Exception ex1){}
                    }catch (Exception ex){

                    }
                }
                // Sorting uses BotSyncService.RateDescComparator. Collections.sort is stable, so
                // orders that compare equal keep their snapshot order.
                Collections.sort(orders, new BotSyncService.RateDescComparator());
            }
        }
        else
            apiError = new ApiError();
        // Without a listener, the parsed list is discarded.
        if (listener != null)
            listener.onBotsLoaded(orders, apiError);
    }
}
