/*
 * Builds a list of PositionBook groups from a Firebase snapshot, sorts it with
 * BotSyncService.ValueDescComparator, and passes it to a TemplatesCallback. Each child maps
 * numBots, rank, usdtProfit, exchange and userLocalId onto a new PositionBook that starts with an
 * empty bot list. A null snapshot gives an empty list plus an ApiError.
 */
package app.bot.parse;

import app.trading.model.PositionBook;
import app.trading.model.StrategyOrder;
import app.model.error.ApiError;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.Collections;

class GroupListHandler implements BotSyncService.SnapshotCallback {
    // Хранит ссылку на внешний класс для доступа к переменным
    final BotSyncService outer;
    final BotSyncService.TemplatesCallback callback;

    GroupListHandler(BotSyncService outer, BotSyncService.TemplatesCallback callback){
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onSnapshot(DataSnapshot result) {
        ArrayList<PositionBook> mDataSet = new ArrayList<>();

        ApiError error = null;
        if (result != null) {
            Iterable<DataSnapshot> tempArray = result.getChildren();
            if (tempArray != null) {

                for (DataSnapshot snapshot : tempArray) {
                    try {
                        PositionBook catObj = new PositionBook();
                        catObj.setName(snapshot.getKey());
                        // numBots is unboxed, so a missing or non-integer value throws and that
                        // child is silently skipped; an exception from any later field skips it as
                        // well.
                        catObj.setCount(snapshot.child("numBots").getValue(Integer.class).intValue());
                        catObj.setTotal(snapshot.child("rank").getValue(Integer.class));
                        catObj.setAmount(snapshot.child("usdtProfit").getValue(Double.class));
                        catObj.setLabel(snapshot.child("exchange").getValue(String.class));
                        catObj.setTitle(snapshot.child("userLocalId").getValue(String.class));
                        catObj.setItems(new ArrayList<StrategyOrder>());


                        mDataSet.add(catObj);
                    }  catch (Exception ex) {}
                }

                // Runs only when children were iterated.
                Collections.sort(mDataSet, new BotSyncService.ValueDescComparator());
            }
        } else {
            error = new ApiError();
        }

        // Fires on both paths; a null callback discards the result.
        if (callback != null) callback.onTemplatesLoaded(mDataSet, error);
    }
}
