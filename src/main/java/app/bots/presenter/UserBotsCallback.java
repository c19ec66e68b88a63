/*
 * Receives the ranked bots requested by RankingUserBotsPresenter2.loadUserBots and updates the
 * presenter. An error shows the error view, and an empty or null result shows the empty view. A
 * non-empty result fills the list and requests a quote for each bot.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class UserBotsCallback implements ItemContract.ItemsCallback {
    final RankingUserBotsPresenter2 presenter;

    UserBotsCallback(RankingUserBotsPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItems(ArrayList<StrategyOrder> list, ApiError error) {
        if (error != null) {
            this.presenter.view.showErrorView();
            this.presenter.view.hideLoadingView();
        } else if (list == null || list.isEmpty()) {
            this.presenter.view.hideLoadingView();
            this.presenter.view.showEmptyView("There are not active bots at this moment");
        } else {
            boolean isPurchased = this.presenter.session.isPurchased();
            // The full result is kept in userBots, which loadUserBots cleared beforehand, so later
            // filterBots calls work on it.
            this.presenter.userBots.addAll(list);
            ArrayList<StrategyOrder> filteredBots = new ArrayList();
            // The same case-insensitive filter as filterBots is applied to the fresh list, with a
            // null query treated like an empty one.
            if (this.presenter.searchQuery == null || this.presenter.searchQuery.isEmpty()) {
                filteredBots.addAll(list);
            } else {
                String filterLower = this.presenter.searchQuery.toLowerCase();
                for (StrategyOrder bot : list) {
                    if (bot.getStrategyId().toLowerCase().contains(filterLower) || bot.getSymbol().toLowerCase().contains(filterLower)) {
                        filteredBots.add(bot);
                    }
                }
            }
            this.presenter.view.setupList(filteredBots, isPurchased);
            // Quotes are requested for every bot in the full list, not only the filtered ones;
            // each reply updates its bot through BotProfitCallback2.
            for (StrategyOrder bot2 : list) {
                this.presenter.imageLoader.fetchQuotes(bot2.getSymbol(), bot2.getStrategyId(), true, new BotProfitCallback2(this, bot2));
            }
            this.presenter.view.hideLoadingView();
        }
    }
}
