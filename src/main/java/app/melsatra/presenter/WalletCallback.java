/*
 * First step of loading the market list: stores the markets on MarketListPresenter, then asks the
 * session store to update their balances, with CoinListCallback finishing the load. A null result
 * ends the load with an error instead.
 */
package app.melsatra.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketSummary;

import java.util.ArrayList;

class WalletCallback implements TradeCallbacks.ListCallback {

    final MarketListPresenter parent;

    WalletCallback(MarketListPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(ArrayList<MarketSummary> result, ApiError error) {
        // Results are dropped once the view is gone or the presenter is marked ready.
        if (parent.view != null && !parent.ready) {
            parent.markets = result;
            if (result != null) {
                parent.sessionStore.updateBalances(parent.baseCurrency, parent.markets, new CoinListCallback(this));
            } else {
                parent.view.hideLoading();
                parent.showError();
            }
        }
    }
}
