/*
 * First stage of the strategy order list chain. It holds the shared list, the caller's
 * ItemsCallback and the SignalPresenter that later stages reach through parent links. It marks the
 * loaded batch as finished, attaches coin sources, appends the batch, then asks for all trading
 * bots with flag false, handing off to ArticlesFilteredCallback.
 */
package app.feed.presenter;

import app.bot.parse.BotSyncService;
import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ArticlesRefreshedCallback implements BotSyncService.BotsCallback {

    /**
     * Shared accumulator: every later stage appends to and sorts this one list, and this list is
     * what the ItemsCallback receives.
     */
    final ArrayList items;
    final ItemContract.ItemsCallback callback;
    final SignalPresenter repository;

    ArticlesRefreshedCallback(SignalPresenter signalPresenter, ArrayList items, ItemContract.ItemsCallback callback) {
        this.repository = signalPresenter;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onBotsLoaded(ArrayList<StrategyOrder> finishedList, ApiError error1) {
        if (finishedList != null) {
            for (StrategyOrder item : finishedList) {
                item.setFinished(true);
            }

            if (finishedList != null) {
                for (StrategyOrder item : finishedList) {
                    String orderId = item.getOrderId();
                    if (orderId != null) {
                        item.setSource(repository.findCoin(orderId));
                    }
                }
            }
            items.addAll(finishedList);

            // A null list skips this call, so the chain and the caller's callback end silently.
            BotSyncService.getInstance(repository.context).loadTradingBotsAll(new ArticlesFilteredCallback(this), false);
        }
    }

}
