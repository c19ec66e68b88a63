/*
 * Turns a Firebase snapshot of bot records into a list of StrategyOrder objects, sorts it with
 * BotSyncService.RateDescComparator, and hands it to a BotsCallback. Each child is parsed in
 * stages: a failure in the core fields drops that child, while most optional fields are skipped
 * when they fail. Numeric fields may be stored either as strings or as numbers, so each is read as
 * a string first and as a number if that fails. A null snapshot, which the forwarders pass on
 * cancellation, yields an empty list plus an ApiError.
 */
package app.bot.parse;

import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;

class BotListHandler implements BotSyncService.SnapshotCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    /**
     * May be null, in which case the parsed list is discarded.
     */
    final BotSyncService.BotsCallback callback;

    BotListHandler(BotSyncService outer, BotSyncService.BotsCallback callback){
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot result) {
        ArrayList<StrategyOrder> mDataSet = new ArrayList<>();
        ApiError error = null;

        if (result != null) {
            Iterable<DataSnapshot> tempArray = result.getChildren();
            if (tempArray != null) {

                for (DataSnapshot snapshot : tempArray) {
                    StrategyOrder noticeObj = null;

                    // A child whose StrategyOrder cannot be built is skipped.
                    try {
                        noticeObj = new StrategyOrder();
                    }  catch (Exception ex) {
                        continue;
                    }

                    // Covers the core fields, and any exception here drops the child. The key
                    // becomes the label, tradingMarket becomes the symbol and market becomes the
                    // strategy id.
                    try {
                        noticeObj.setLabel(snapshot.getKey());
                        DataSnapshot sy = snapshot.child("tradingMarket");
                        noticeObj.setSymbol(sy.getValue(String.class));

                        DataSnapshot mk = snapshot.child("market");
                        noticeObj.setStrategyId(mk.getValue(String.class));

                        try {
                            // status is parsed from a string first; if that fails it is read as an
                            // Integer, and an exception from that fallback also drops the child.
                            noticeObj.setStatus(Integer.valueOf(snapshot.child("status").getValue(String.class)).intValue());
                        } catch (Exception ex) {
                            noticeObj.setStatus(snapshot.child("status").getValue(Integer.class));
                        }

                        noticeObj.setClosedFlag(snapshot.child("deleted").getValue(String.class));
                        noticeObj.setFinishedFlag(snapshot.child("finished").getValue(String.class));
                        // finishedByUser feeds the pending flag, and deleted (above) feeds the
                        // closed flag.
                        noticeObj.setPendingFlag(snapshot.child("finishedByUser").getValue(String.class));
                        noticeObj.setPausedFlag(snapshot.child("paused").getValue(String.class));
                        noticeObj.setEnabledFlag(snapshot.child("notifEnabled").getValue(String.class));
                    }  catch (Exception ex) {
                        continue;
                    }

                    // Everything from here to the add below sits under the outer catch, so a
                    // failure that escapes drops the child instead of adding it half-filled.
                    try {
                        try {
                            // Both dates use the string-then-number fallback, so records holding
                            // either form are accepted.
                            noticeObj.setLastUpdateTime(Double.valueOf(snapshot.child("creationDate").getValue(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setLastUpdateTime(snapshot.child("creationDate").getValue(Double.class));
                        }

                        try {
                            noticeObj.setUpdateTime(Double.valueOf(snapshot.child("finishedDate").getValue(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setUpdateTime(snapshot.child("finishedDate").getValue(Double.class));
                        }

                        // The version tag written by the request classes is kept as the data key.
                        if (snapshot.child("botVersion").getValue() != null) {
                            noticeObj.setDataKey(snapshot.child("botVersion").getValue(String.class));
                        }

                        // usdtProfit is stored as the volume.
                        try {
                            noticeObj.setVolume(Double.valueOf(snapshot.child("usdtProfit").getValue(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setVolume(snapshot.child("usdtProfit").getValue(Double.class));
                        }

                        // Legs are rebuilt only when operations exist; the raw operations,
                        // orderIds and statusList strings are also kept on the object.
                        if (snapshot.child("operations").getValue() != null) {
                            noticeObj.setLegSummary(snapshot.child("operations").getValue(String.class));
                            try {
                                noticeObj.setOpenCount(Integer.valueOf(snapshot.child("currentOp").getValue(String.class)).intValue());
                            } catch (Exception ex) {
                                noticeObj.setOpenCount(snapshot.child("currentOp").getValue(Integer.class));
                            }

                            noticeObj.setAccountId(snapshot.child("errorMessage").getValue(String.class));

                            String gridOp = snapshot.child("operations").getValue(String.class);
                            String gridStatus = snapshot.child("statusList").getValue(String.class);
                            noticeObj.setLegQuantities(snapshot.child("orderIds").getValue(String.class));
                            noticeObj.setLegPrices(gridStatus);

                            // operations and statusList are parallel lists separated by ";". "a;b"
                            // with "x;y" pairs a with x and b with y, while "a;b" with "x" builds
                            // no legs at all. String.split drops trailing empty entries, so "a;b;"
                            // counts as two.
                            if (gridOp != null && gridStatus != null) {
                                String[] opHelper = gridOp.split(";");
                                String[] statusHelper = gridStatus.split(";");
                                if (opHelper.length > 0 && opHelper.length == statusHelper.length) {

                                    for (int g = 0; g < opHelper.length; g++) {
                                        String op = opHelper[g];
                                        String status = statusHelper[g];

                                        PositionEntry gridObj = new PositionEntry(op, status, "0");

                                        // Sides 0, 1 and 4 are active only as the first leg
                                        if (gridObj.isFloating()) {
                                            if (gridObj.getSide() == 0) {
                                                if (noticeObj.getLegs().size() == 0) gridObj.setActive(true); else gridObj.setActive(false);
                                            } else if (gridObj.getSide() == 1) {
                                                if (noticeObj.getLegs().size() == 0) gridObj.setActive(true); else gridObj.setActive(false);
                                            } else if (gridObj.getSide() == 2) {
                                                gridObj.setActive(true);
                                            } else if (gridObj.getSide() == 3) {
                                                gridObj.setActive(true);
                                            } else if (gridObj.getSide() == 5) {
                                                gridObj.setActive(true);
                                            } else if (gridObj.getSide() == 4) {
                                                if (noticeObj.getLegs().size() == 0) gridObj.setActive(true); else gridObj.setActive(false);
                                            }
                                        } else {
                                            gridObj.setActive(true);
                                        }

                                        // Entries without a venue are dropped, and because they
                                        // never enter getLegs() they don't count as the first leg
                                        // above.
                                        if (gridObj.getVenue() != null) noticeObj.getLegs().add(gridObj);
                                    }
                                }
                            }
                        }

                        if (snapshot.child("repeat").getValue() != null) {
                            noticeObj.setSentFlag(snapshot.child("repeat").getValue(String.class));
                        }

                        // A non-empty opAgg is kept as the error text and also passed to
                        // computeNetPosition.
                        String opData = snapshot.child("opAgg").getValue(String.class);
                        if (opData != null && !opData.isEmpty()) {
                            noticeObj.setErrorText(opData);
                            noticeObj.computeNetPosition(opData);
                        }

                        // BotCreateRequest writes trTop as a string; a value that fails to read or
                        // parse leaves the average price unset.
                        if (snapshot.child("trTop").getValue() != null) {
                            try {
                                noticeObj.setAveragePrice(Double.valueOf(snapshot.child("trTop").getValue(String.class)).doubleValue());
                            } catch (Exception ex) {}
                        }

                        if (snapshot.child("linkGroup").getValue() != null) {
                            noticeObj.setOrderId(snapshot.child("linkGroup").getValue(String.class));
                        }

                        if (snapshot.child("virtualBot").getValue() != null) {
                            noticeObj.setExecuted(snapshot.child("virtualBot").getValue(String.class));
                        }

                        if (snapshot.child("exchange").getValue() != null) {
                            try {
                                noticeObj.setBrokerId(snapshot.child("exchange").getValue(String.class));
                            } catch (Exception ex) {}
                        }

                        try {
                            // A failure reading availableOnExchange is ignored, so the child is
                            // still added.
                            if (snapshot.child("availableOnExchange").getValue() != null) {
                                try {
                                    noticeObj.setValidity(snapshot.child("availableOnExchange").getValue(String.class));
                                } catch (Exception ex) {}
                            }

                            mDataSet.add(noticeObj);
                        }  catch (Exception ex) {}
                    }  catch (Exception ex) {
                        continue;
                    }

                }

                // Runs only when children were iterated; the error path returns the empty list as
                // is.
                Collections.sort(mDataSet, new BotSyncService.RateDescComparator());
            }
        } else {
            // A null snapshot means the read was cancelled, so the caller gets an empty list and a
            // non-null error.
            error = new ApiError();
        }

        // Fires on both the success path and the error path.
        if (callback != null) callback.onBotsLoaded(mDataSet, error);
    }
}
