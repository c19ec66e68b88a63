/*
 * Handles the result of loading Top Profit bots for TopProfitBotsPresenter. On an error or an
 * empty result it updates the view and stops. Otherwise it adds the bots to the presenter's list,
 * shows them filtered by the current search query, and requests a quote for each bot; each quote's
 * TradeResultCallback later refreshes that bot's row.
 */
package app.bots.presenter;

import app.feed.contract.ItemContract;
import app.model.error.ApiError;
import app.feed.presenter.SignalPresenter;
import app.trading.model.StrategyOrder;

import java.util.ArrayList;
import java.util.Collections;

class BotListCallback implements ItemContract.ItemsCallback {
    final TopProfitBotsPresenter presenter;

    BotListCallback(TopProfitBotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItems(ArrayList<StrategyOrder> alerts, ApiError error) {
        // On error no list is set up, and presenter.bots stays empty as loadBots left it.
        if (error != null) {
            presenter.view.showError();
            presenter.view.hideLoading();
            return;
        }

        if (alerts == null || alerts.isEmpty()) {
            presenter.view.hideLoading();
            presenter.view.showEmptyView("Top Profit bots not available right now");
            return;
        }

        boolean isPaid = presenter.userManager.isPaidUser();
        boolean reversed = SignalPresenter.getInstance(presenter.context).isBotTemplatesEnabled();
        // The order is reversed only for unpaid users when bot templates are off. Because this
        // happens before addAll, presenter.bots keeps the reversed order for later filterBots
        // calls.
        if (!isPaid && !reversed) {
            Collections.reverse(alerts);
        }

        presenter.bots.addAll(alerts);

        ArrayList<StrategyOrder> filtered = new ArrayList<>();
        if (presenter.searchQuery == null || presenter.searchQuery.isEmpty()) {
            filtered.addAll(alerts);
        } else {
            String lowerQuery = presenter.searchQuery.toLowerCase();
            for (StrategyOrder item : alerts) {
                // The match ignores case and checks substrings, e.g. query "Eth" keeps a bot whose
                // symbol is "ETH-BTC".
                if (item.getStrategyId().toLowerCase().contains(lowerQuery)
                        || item.getSymbol().toLowerCase().contains(lowerQuery)) {
                    filtered.add(item);
                }
            }
        }

        boolean tpEnabled = SignalPresenter.getInstance(presenter.context).isBotSharingEnabled();
        presenter.view.setupList(filtered, isPaid, tpEnabled);

        // Quotes are requested for every loaded bot, not just the filtered ones. hideLoading runs
        // as soon as the requests are sent, before any quote arrives.
        for (StrategyOrder alert : alerts) {
            presenter.botsRepository.fetchQuotes(alert.getSymbol(), alert.getStrategyId(), true, new TradeResultCallback(this, alert));
        }

        presenter.view.hideLoading();
    }
}
