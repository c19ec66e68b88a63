package app.bot.parse;

import app.trading.model.PositionEntry;
import app.trading.model.StrategyOrder;
import app.model.error.ApiError;
import b.e.b.b.c_2;

import java.util.ArrayList;
import java.util.Collections;

class BotListHandler implements BotSyncService.ResponseCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final BotSyncService.GridBotListCallback callback;

    BotListHandler(BotSyncService outer, BotSyncService.GridBotListCallback callback){
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(c_2 result) {
        ArrayList<StrategyOrder> mDataSet = new ArrayList<>();
        ApiError error = null;

        if (result != null) {
            Iterable<c_2> tempArray = result.b();
            if (tempArray != null) {

                for (c_2 snapshot : tempArray) {
                    StrategyOrder noticeObj = null;

                    try {
                        noticeObj = new StrategyOrder();
                    }  catch (Exception ex) {
                        continue;
                    }

                    try {
                        noticeObj.setLabel(snapshot.d());
                        c_2 sy = snapshot.a("tradingMarket");
                        noticeObj.setSymbol(sy.a(String.class));

                        c_2 mk = snapshot.a("market");
                        noticeObj.setStrategyId(mk.a(String.class));

                        try {
                            noticeObj.setStatus(Integer.valueOf(snapshot.a("status").a(String.class)).intValue());
                        } catch (Exception ex) {
                            noticeObj.setStatus(snapshot.a("status").a(Integer.class));
                        }

                        noticeObj.setClosedFlag(snapshot.a("deleted").a(String.class));
                        noticeObj.setActiveFlag(snapshot.a("finished").a(String.class));
                        noticeObj.setPendingFlag(snapshot.a("finishedByUser").a(String.class));
                        noticeObj.setLiveFlag(snapshot.a("paused").a(String.class));
                        noticeObj.setEnabledFlag(snapshot.a("notifEnabled").a(String.class));
                    }  catch (Exception ex) {
                        continue;
                    }

                    try {
                        try {
                            noticeObj.setLastUpdateTime(Double.valueOf(snapshot.a("creationDate").a(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setLastUpdateTime(snapshot.a("creationDate").a(Double.class));
                        }

                        try {
                            noticeObj.setUpdateTime(Double.valueOf(snapshot.a("finishedDate").a(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setUpdateTime(snapshot.a("finishedDate").a(Double.class));
                        }

                        if (snapshot.a("botVersion").f() != null) {
                            noticeObj.setDataKey(snapshot.a("botVersion").a(String.class));
                        }

                        try {
                            noticeObj.setVolume(Double.valueOf(snapshot.a("usdtProfit").a(String.class)).doubleValue());
                        } catch (Exception ex) {
                            noticeObj.setVolume(snapshot.a("usdtProfit").a(Double.class));
                        }

                        if (snapshot.a("operations").f() != null) {
                            noticeObj.setLegSummary(snapshot.a("operations").a(String.class));
                            try {
                                noticeObj.setOpenCount(Integer.valueOf(snapshot.a("currentOp").a(String.class)).intValue());
                            } catch (Exception ex) {
                                noticeObj.setOpenCount(snapshot.a("currentOp").a(Integer.class));
                            }

                            noticeObj.setAccountId(snapshot.a("errorMessage").a(String.class));

                            String gridOp = snapshot.a("operations").a(String.class);
                            String gridStatus = snapshot.a("statusList").a(String.class);
                            noticeObj.setLegQuantities(snapshot.a("orderIds").a(String.class));
                            noticeObj.setLegPrices(gridStatus);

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

                                        if (gridObj.getVenue() != null) noticeObj.getLegs().add(gridObj);
                                    }
                                }
                            }
                        }

                        if (snapshot.a("repeat").f() != null) {
                            noticeObj.setSentFlag(snapshot.a("repeat").a(String.class));
                        }

                        String opData = snapshot.a("opAgg").a(String.class);
                        if (opData != null && !opData.isEmpty()) {
                            noticeObj.setErrorText(opData);
                            noticeObj.computeNetPosition(opData);
                        }

                        if (snapshot.a("trTop").f() != null) {
                            try {
                                noticeObj.setAveragePrice(Double.valueOf(snapshot.a("trTop").a(String.class)).doubleValue());
                            } catch (Exception ex) {}
                        }

                        if (snapshot.a("linkGroup").f() != null) {
                            noticeObj.setOrderId(snapshot.a("linkGroup").a(String.class));
                        }

                        if (snapshot.a("virtualBot").f() != null) {
                            noticeObj.setExecuted(snapshot.a("virtualBot").a(String.class));
                        }

                        if (snapshot.a("exchange").f() != null) {
                            try {
                                noticeObj.setBrokerId(snapshot.a("exchange").a(String.class));
                            } catch (Exception ex) {}
                        }

                        try {
                            if (snapshot.a("availableOnExchange").f() != null) {
                                try {
                                    noticeObj.setValidity(snapshot.a("availableOnExchange").a(String.class));
                                } catch (Exception ex) {}
                            }

                            mDataSet.add(noticeObj);
                        }  catch (Exception ex) {}
                    }  catch (Exception ex) {
                        continue;
                    }

                }

                Collections.sort(mDataSet, new BotSyncService.BotComparator());
            }
        } else {
            error = new ApiError();
        }

        if (callback != null) callback.onBotsLoaded(mDataSet, error);
    }
}
