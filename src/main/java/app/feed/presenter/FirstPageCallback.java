/*
 * Builds the first page from a loaded bot list. Each entry gets a 1-based position and a locked
 * flag derived from SessionManager limits. The list is cut at the first position above the
 * maximum. The filtered list goes to the ItemsCallback with the load's error; it is empty when the
 * load returned null.
 */
package app.feed.presenter;

import app.billing.orders.sync.SessionManager;
import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class FirstPageCallback implements BotSyncService.BotsCallback {

    final ItemContract.ItemsCallback callback;
    final SignalPresenter repository;

    FirstPageCallback(SignalPresenter signalPresenter, ItemContract.ItemsCallback callback) {
        this.repository = signalPresenter;
        this.callback = callback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> finishedList, ApiError error) {
        ArrayList<StrategyOrder> filtered = new ArrayList<>();
        if (finishedList != null) {
            int free = SessionManager.getInstance(repository.context).getFreeFirstPage();
            int premium = SessionManager.getInstance(repository.context).getFirstPageLimit();
            int max = SessionManager.getInstance(repository.context).getMaxFirstItems();
            boolean ready = SessionManager.getInstance(repository.context).isReadyFired();
            boolean premiumLocked = SessionManager.getInstance(repository.context).isPremiumLocked();
            for (int index = 0; index < finishedList.size(); index++) {
                StrategyOrder strategyOrder = finishedList.get(index);
                int safeIndex = index + 1;
                // Unlocked only inside the free range, below the premium limit and unless both flags are set
                if (safeIndex <= free && (premium <= 0 || premium > safeIndex) && (!ready || !premiumLocked)) {
                    strategyOrder.setLocked(false);
                } else {
                    strategyOrder.setLocked(true);
                }
                strategyOrder.setSelectedIndex(safeIndex);
                // The entry past max has its lock flag and position set before the loop stops.
                // With max 5, entry 6 is marked but not added.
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
