/*
 * Handles the result of loading the user's active bots for RankingUserBotsPresenter. It shows an
 * error view, an empty message, or the list filtered by the presenter's current search text. It
 * then starts one quote request per loaded bot, and each BotPriceLoadCallback redraws its bot's
 * row when the price arrives.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;

class ActiveBotsCallback implements ItemContract.ItemsCallback {
    final RankingUserBotsPresenter owner;

    ActiveBotsCallback(RankingUserBotsPresenter presenter) {
        this.owner = presenter;
    }

    @Override
    public void onItems(ArrayList<StrategyOrder> items, ApiError error) {
        if (error != null) {
            owner.view.showErrorView();
            owner.view.hideLoading();
        } else if (items != null && !items.isEmpty()) {
            // Loaded bots are appended to the presenter's full list, which its onSearch filters
            // later. The presenter clears that list before each load, so a reload does not stack
            // entries.
            boolean isPurchased = owner.userSession.isPurchased();
            owner.bots.addAll(items);
            ArrayList<StrategyOrder> list = new ArrayList<>();
            // This is the same case-insensitive substring test on strategy id or symbol as the
            // presenter's onSearch, so a query typed before the data arrived still applies. For
            // the query "btc", a bot with symbol "BTCUSDT" is kept.
            if (owner.searchText != null && !owner.searchText.isEmpty()) {
                String query = owner.searchText.toLowerCase();
                for (StrategyOrder bot : items) {
                    if (bot.getStrategyId().toLowerCase().contains(query)
                            || bot.getSymbol().toLowerCase().contains(query))
                        list.add(bot);
                }
            } else
                list.addAll(items);

            owner.view.setupList(list, isPurchased);

            // Quotes are requested for every loaded bot, not only the filtered ones.
            for (StrategyOrder bot : items)
                owner.orderApi.fetchQuotes(bot.getSymbol(), bot.getStrategyId(), true, new BotPriceLoadCallback(this, bot));

            owner.view.hideLoading();
        } else {
            owner.view.hideLoading();
            owner.view.showEmptyView("There are not active bots at this moment");
        }
    }
}
