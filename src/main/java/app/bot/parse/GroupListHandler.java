package app.bot.parse;

import app.trading.model.PositionBook;
import app.trading.model.StrategyOrder;
import app.model.error.ApiError;
import b.e.b.b.c_2;

import java.util.ArrayList;
import java.util.Collections;

class GroupListHandler implements BotSyncService.ResponseCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final BotSyncService.GroupListCallback callback;

    GroupListHandler(BotSyncService outer, BotSyncService.GroupListCallback callback){
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(c_2 result) {
        ArrayList<PositionBook> mDataSet = new ArrayList<>();

        ApiError error = null;
        if (result != null) {
            Iterable<c_2> tempArray = result.b();
            if (tempArray != null) {

                for (c_2 snapshot : tempArray) {
                    try {
                        PositionBook catObj = new PositionBook();
                        catObj.setName(snapshot.d());
                        catObj.setCount(snapshot.a("numBots").a(Integer.class).intValue());
                        catObj.setTotal(snapshot.a("rank").a(Integer.class));
                        catObj.setAmount(snapshot.a("usdtProfit").a(Double.class));
                        catObj.setLabel(snapshot.a("exchange").a(String.class));
                        catObj.setTitle(snapshot.a("userLocalId").a(String.class));
                        catObj.setItems(new ArrayList<StrategyOrder>());


                        mDataSet.add(catObj);
                    }  catch (Exception ex) {}
                }

                Collections.sort(mDataSet, new BotSyncService.GroupComparator());
            }
        } else {
            error = new ApiError();
        }

        if (callback != null) callback.onGroupsLoaded(mDataSet, error);
    }
}
