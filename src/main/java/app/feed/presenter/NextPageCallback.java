/*
 * Builds a following page from a loaded bot list, using the next-page limits from SessionManager.
 * Each entry gets a 1-based position and a locked flag, and the list is cut at the first position
 * above the top-active maximum. The filtered list goes to the ItemsCallback with the load's error;
 * it is empty when the load returned null.
 */
package app.feed.presenter;

import app.billing.orders.sync.SessionManager;
import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class NextPageCallback implements BotSyncService.BotsCallback {

    final ItemContract.ItemsCallback callback;
    final SignalPresenter repository;

    NextPageCallback(SignalPresenter signalPresenter, ItemContract.ItemsCallback callback) {
        this.repository = signalPresenter;
        this.callback = callback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> finishedList, ApiError error) {
        ArrayList<StrategyOrder> filtered = new ArrayList<>();
        if (finishedList != null) {
            int limit = SessionManager.getInstance(repository.context).getFreeNextPage();
            int premium = SessionManager.getInstance(repository.context).getMaxBotsPremium();
            int max = SessionManager.getInstance(repository.context).getTopActiveMax();
            boolean ready = SessionManager.getInstance(repository.context).isReadyFired();
            boolean premiumLocked = SessionManager.getInstance(repository.context).isNextPremiumLocked();
            for (int index = 0; index < finishedList.size(); index++) {
                StrategyOrder strategyOrder = finishedList.get(index);
                int safeIndex = index + 1;
                // Unlocked only inside the free range, below the premium limit and unless both flags are set
                if (safeIndex <= limit && (premium <= 0 || premium > safeIndex) && (!ready || !premiumLocked)) {
                    strategyOrder.setLocked(false);
                } else {
                    strategyOrder.setLocked(true);
                }
                strategyOrder.setSelectedIndex(safeIndex);
                // With max 0 the first entry is marked and then the loop stops, so the result list
                // is empty.
                if (safeIndex > max) {
                    break;
                }
                filtered.add(strategyOrder);
            }
        }

        // Send the result
        if (callback != null) {
            callback.onItems(filtered, error);
        }
    }
}
