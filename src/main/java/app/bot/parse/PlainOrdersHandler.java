/*
 * Converts a database snapshot of order records into StrategyOrder objects for a BotsCallback,
 * reading numeric fields only in their numeric form. Each child is read inside a single try block.
 * When an operations child exists, the semicolon-separated operations, statusList and orderIds
 * strings are split in step into PositionEntry legs; otherwise the flat op1, op2 and op3 field
 * groups are copied onto the order. Kept orders are sorted with
 * BotSyncService.CreationDateDescComparator and passed to the listener, along with an ApiError
 * that is set only when the snapshot is null.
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
 * Same parsing as the strict handler but with no dirty flag. A child that throws is skipped, and
 * closed or finished orders are left out.
 */
class PlainOrdersHandler implements BotSyncService.SnapshotCallback {
    final BotSyncService client;
    /**
     * Receiver of the parsed list; it may be null, in which case the result is dropped.
     */
    final BotSyncService.BotsCallback listener;

    PlainOrdersHandler(BotSyncService client, BotSyncService.BotsCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Runs once per snapshot, builds the complete list before any callback, and then hands the
     * list and an error, which may be null, to the listener if one is set.
     */
    @Override
    public void onSnapshot(DataSnapshot snapshot) {
        ArrayList<StrategyOrder> orders = new ArrayList<StrategyOrder>();
        // Stays null unless the snapshot is null. Failures while reading a child never surface
        // here; they only drop that child.
        ApiError apiError = null;
        if (snapshot != null){
            Iterable<DataSnapshot> snapChildren = snapshot.getChildren();
            // A null children iterable leads to an empty list, no sort and no error.
            if (snapChildren != null){
                for (DataSnapshot snap : snapChildren){
                    StrategyOrder bmc = null;
                    // Any exception from this point until the add skips the whole child and is not
                    // reported.
                    try {
                        bmc = new StrategyOrder();
                        bmc.setLabel(snap.getKey());
                        bmc.setSymbol(snap.child("tradingMarket").getValue(String.class));
                        bmc.setStrategyId(snap.child("market").getValue(String.class));
                        // Status is read only as an Integer. If that read throws, the catch at the
                        // end of the loop body skips the child.
                        bmc.setStatus(snap.child("status").getValue(Integer.class));
                        bmc.setClosedFlag(snap.child("deleted").getValue(String.class));
                        bmc.setFinishedFlag(snap.child("finished").getValue(String.class));
                        bmc.setPendingFlag(snap.child("finishedByUser").getValue(String.class));
                        bmc.setPausedFlag(snap.child("paused").getValue(String.class));
                        bmc.setEnabledFlag(snap.child("notifEnabled").getValue(String.class));
                        // Unlike finishedDate below, creationDate has no local catch, so a failing
                        // read here drops the order.
                        bmc.setLastUpdateTime(snap.child("creationDate").getValue(Double.class));
                        try {
                            // A failing finishedDate read is ignored; the update time stays unset
                            // and the rest of the child is still read.
                            bmc.setUpdateTime(snap.child("finishedDate").getValue(Double.class));
                        } catch (Exception e) {
                        }
                        // botVersion is copied only when present.
                        if (snap.child("botVersion").getValue() != null) {
                            bmc.setDataKey(snap.child("botVersion").getValue(String.class));
                        }
                        // The presence of operations chooses between the leg-based layout in this
                        // branch and the flat op-field layout in the else branch.
                        if (snap.child("operations").getValue() != null) {
                            bmc.setLegSummary(snap.child("operations").getValue(String.class));
                            bmc.setOpenCount(snap.child("currentOp").getValue(Integer.class));
                            // The errorMessage child is stored as the account id.
                            bmc.setAccountId(snap.child("errorMessage").getValue(String.class));
                            String operations_legs = snap.child("operations").getValue(String.class);
                            String statusList_legs = snap.child("statusList").getValue(String.class);
                            String linkGroup_legs = snap.child("orderIds").getValue(String.class);
                            bmc.setLegQuantities(linkGroup_legs);
                            bmc.setLegPrices(statusList_legs);
                            // All three lists must be present, and after splitting on ";" they
                            // must have the same non-zero length. For example, operations "a;b",
                            // statusList "1;2" and orderIds "x" give lengths 2, 2 and 1, so no
                            // legs are built, although the summary, prices and quantities were
                            // already stored above.
                            if (operations_legs != null && statusList_legs != null && linkGroup_legs != null) {
                                String[] loperations_legs = operations_legs.split(";");
                                String[] lval_legs = statusList_legs.split(";");
                                String[] lval_linkGroup = linkGroup_legs.split(";");
                                if (loperations_legs.length > 0 && loperations_legs.length == lval_legs.length && loperations_legs.length==lval_linkGroup.length) {
                                    for (int i = 0; i < loperations_legs.length; ++i) {
                                        String operation_legs = loperations_legs[i];
                                        String val_legs = lval_legs[i];
                                        String linkGroup_leg = lval_linkGroup[i];
                                        // The i-th entries of the three lists form one leg, so the
                                        // lists have to stay index-aligned.
                                        PositionEntry leg = new PositionEntry(operation_legs, val_legs, linkGroup_leg);
                                        // legs of type 0, 1 and 4 are enabled only when they are the first leg
                                        if (leg.hasType()) {
                                            // Position is measured by how many legs have already
                                            // been added, not by i. For example, types 0, 2 and 1
                                            // come out enabled, enabled and disabled. A type
                                            // outside 0 to 5 gets no setEnabled call.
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
                                                // Types 2, 3 and 5 are enabled at any position.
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
                                        // Legs with a null operation are skipped after their
                                        // enabled state is set, so they do not count as an earlier
                                        // leg for later ones.
                                        if (leg.getOperation() != null)
                                            bmc.getLegs().add(leg);
                                    }
                                }
                            }
                        }else{
                            // The flat keys go to setters whose names differ from the keys; the
                            // mapping works only by pairing, for example op1Price goes to
                            // setMinPrice and op1Amount to setMaxPrice. Any change has to keep
                            // each key tied to its setter. An exception on any of these reads
                            // skips the child.
                            bmc.setComment(snap.child("op1Type").getValue(String.class));
                            bmc.setMinPrice(snap.child("op1Price").getValue(Double.class));
                            bmc.setMaxPrice(snap.child("op1Amount").getValue(Double.class));
                            bmc.setNetValue(snap.child("op1Multiplier").getValue(Double.class));
                            bmc.setProfit(snap.child("op1FilledPrice").getValue(Double.class));
                            bmc.setStartDate(snap.child("op1PlacedDate").getValue(String.class));
                            bmc.setEndDate(snap.child("op1FilledDate").getValue(String.class));
                            bmc.setNote(snap.child("op1OrderId").getValue(String.class));
                            bmc.setReference(snap.child("op1Error").getValue(String.class));

                            // The op2 group follows the same key order as op1 and lands in a
                            // second set of setters, for example op2Price goes to setOpenPrice.
                            bmc.setRemark(snap.child("op2Type").getValue(String.class));
                            bmc.setOpenPrice(snap.child("op2Price").getValue(Double.class));
                            bmc.setClosePrice(snap.child("op2Amount").getValue(Double.class));
                            bmc.setTargetPrice(snap.child("op2Multiplier").getValue(Double.class));
                            bmc.setStopPrice(snap.child("op2FilledPrice").getValue(Double.class));
                            bmc.setOpenTime(snap.child("op2PlacedDate").getValue(String.class));
                            bmc.setCloseTime(snap.child("op2FilledDate").getValue(String.class));
                            bmc.setOrderId(snap.child("op2OrderId").getValue(String.class));
                            bmc.setGroupName(snap.child("op2Error").getValue(String.class));

                            // op3 reads op3TriggerPrice where op1 and op2 read an Amount key, and
                            // it has no op3Amount read.
                            bmc.setInstrument(snap.child("op3Type").getValue(String.class));
                            bmc.setCommission(snap.child("op3TriggerPrice").getValue(Double.class));
                            bmc.setFee(snap.child("op3Price").getValue(Double.class));
                            bmc.setMargin(snap.child("op3Multiplier").getValue(Double.class));
                            bmc.setFixedCost(snap.child("op3FilledPrice").getValue(Double.class));
                            bmc.setExpiryDate(snap.child("op3PlacedDate").getValue(String.class));
                            bmc.setSettleDate(snap.child("op3FilledDate").getValue(String.class));
                            bmc.setExchangeCode(snap.child("op3OrderId").getValue(String.class));
                            bmc.setOrderRef(snap.child("op3Error").getValue(String.class));
                        }
                        // repeat sets the sent flag only when the child exists.
                        if (snap.child("repeat").getValue()!=null)
                            bmc.setSentFlag(snap.child("repeat").getValue(String.class));

                        // An empty or missing opAgg is ignored. Otherwise the same string is both
                        // stored as error text and passed to computeNetPosition.
                        String opAgg_ = snap.child("opAgg").getValue(String.class);
                        if (opAgg_ != null && !opAgg_.isEmpty()) {
                            bmc.setErrorText(opAgg_);
                            bmc.computeNetPosition(opAgg_);
                        }
                        // trTop is parsed only from text. Any failure leaves the average price
                        // unset and the order kept.
                        if (snap.child("trTop").getValue()!=null) {
                            try {
                                bmc.setAveragePrice(Double.valueOf(snap.child("trTop").getValue(String.class)));
                            }catch (Exception ex){}
                        }
                        // linkGroup and virtualBot are copied only when present.
                        if (snap.child("linkGroup").getValue()!=null)
                            bmc.setLinkGroup(snap.child("linkGroup").getValue(String.class));

                        if (snap.child("virtualBot").getValue()!=null) {
                            bmc.setExecuted(snap.child("virtualBot").getValue(String.class));
                        }
                        // Closed or finished orders are read and then thrown away.
                        if (!bmc.isClosed() && !bmc.isMarkedFinished())
                            orders.add(bmc);
                    }catch (Exception ex){

                    }
                }
                // The sort runs only when the children iterable is non-null. Collections.sort is
                // stable, so orders that compare equal keep their snapshot order.
                Collections.sort(orders, new BotSyncService.CreationDateDescComparator());
            }
        }
        else
            apiError = new ApiError();
        // Skipped when no listener was given; the sorted list is then discarded.
        if (listener != null)
            listener.onBotsLoaded(orders, apiError);
    }
}
