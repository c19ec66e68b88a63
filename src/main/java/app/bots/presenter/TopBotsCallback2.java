/*
 * Receives the top active bots list for a TopActiveBotsPresenter. An error shows the load-error
 * view and an empty or null list shows the empty view. Otherwise the list is ordered and appended
 * to the presenter's bots, filtered by the current search text, and handed to the view. After
 * that, one quote request per bot is made with BotPriceCallback, and each result fills in prices
 * as it arrives. Loading is hidden on every path.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.feed.presenter.SignalPresenter;

import java.util.ArrayList;
import java.util.Collections;

class TopBotsCallback2 implements ItemContract.ItemsCallback {
    final TopActiveBotsPresenter loader;

    TopBotsCallback2(TopActiveBotsPresenter topActiveBotsPresenter) {
        this.loader = topActiveBotsPresenter;
    }

    @Override
    public void onItems(ArrayList<StrategyOrder> items, ApiError error) {
        if (error != null) {
            this.loader.view.showLoadErrorView();
            this.loader.view.hideLoading();
        } else if (items == null || items.isEmpty()) {
            this.loader.view.hideLoading();
            this.loader.view.showEmptyView("Top Active bots not available right now");
        } else {
            boolean desc = this.loader.userManager.isDescending();
            boolean reversed = SignalPresenter.getInstance(this.loader.context).isBotEditingEnabled();
            // The list is reversed only when the descending preference and isBotEditingEnabled are
            // both false; either one being true keeps the received order.
            if (!desc && !reversed) {
                Collections.reverse(items);
            }
            // All items are appended before filtering, so bots keeps the full set while the view
            // gets only matches; addAll adds to whatever bots already holds.
            this.loader.bots.addAll(items);
            ArrayList<StrategyOrder> filtered = new ArrayList();
            if (this.loader.searchQuery == null || this.loader.searchQuery.isEmpty()) {
                filtered.addAll(items);
            } else {
                // Matching is a case-insensitive substring test on strategy id or symbol; for
                // example, the query "bt" keeps a bot whose symbol is "BTC".
                String key = this.loader.searchQuery.toLowerCase();
                for (StrategyOrder track : items) {
                    if (track.getStrategyId().toLowerCase().contains(key) || track.getSymbol().toLowerCase().contains(key)) {
                        filtered.add(track);
                    }
                }
            }
            boolean showAll = SignalPresenter.getInstance(this.loader.context).isBotSignalsEnabled();
            this.loader.view.setupList(filtered, desc, showAll);
            // Quotes are requested for every received bot, not just the filtered ones, and each
            // answer refreshes its own row.
            for (StrategyOrder bot : items) {
                this.loader.botsRepository.fetchQuotes(bot.getSymbol(), bot.getStrategyId(), true, new BotPriceCallback(this, bot));
            }
            this.loader.view.hideLoading();
        }
    }
}
