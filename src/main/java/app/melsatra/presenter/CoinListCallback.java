/*
 * Handles the balance results that complete a market list load started by WalletCallback, working
 * on the MarketListPresenter reached through parent.parent. On error it hides loading and shows
 * the error. On success it stores and sorts the markets, flags an empty result and looks up the
 * two currency symbols. It then sends the view either every market or only those matching the
 * presenter's search query.
 */
package app.melsatra.presenter;

import app.melsatra.api.BalanceStore;
import app.model.error.ApiError;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

class CoinListCallback implements BalanceStore.BalanceCallback {

    final WalletCallback parent;

    CoinListCallback(WalletCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onBalancesLoaded(ArrayList<MarketSummary> result, ApiError error) {
        if (error != null) {
            parent.parent.view.hideLoading();
            parent.parent.showError();
        } else {
            parent.parent.markets = result;
            parent.parent.view.hideLoading();
            parent.parent.view.hideEmptyView();
            parent.parent.sortMarkets();


            // An empty list still goes on to showMarkets below, so the view gets both the empty
            // message and an empty list.
            if (result.isEmpty()) {

                parent.parent.showEmptyMessage();
            }



            String baseCurrencySymbol = parent.parent.preferencesStore.getCryptoSymbol(parent.parent.baseCurrency);
            String selectedCurrencySymbol = parent.parent.preferencesStore.getCurrencySymbol(parent.parent.selectedMarket);

            if (parent.parent.searchQuery.isEmpty()) {
                parent.parent.view.showMarkets(parent.parent.markets, parent.parent.sortOrder,selectedCurrencySymbol, baseCurrencySymbol);
            } else {
                ArrayList<MarketSummary> filteredMarkets = new ArrayList<>();
                // Matching is a case-insensitive substring test on market id or uuid, and a null
                // field fails its half of the test. For example, query "Eth" becomes "eth" and
                // keeps a market with id "BTC-ETH".
                String query = parent.parent.searchQuery.toLowerCase();
                for (MarketSummary market : parent.parent.markets) {
                    if ((market.getMarketId() != null && market.getMarketId().toLowerCase().contains(query)) ||
                            (market.getUuid() != null && market.getUuid().toLowerCase().contains(query))) {
                        filteredMarkets.add(market);
                    }
                }
                parent.parent.view.showMarkets(filteredMarkets, parent.parent.sortOrder,selectedCurrencySymbol, baseCurrencySymbol);
            }
        }
    }
}
