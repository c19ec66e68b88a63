/*
 * Stores a fetched balance on the sell presenter as lastUnits, or zero when the fetch failed, then
 * shows it beside the selected coin's symbol.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class BalanceCallback2 implements TradeCallbacks.AmountCallback {
    final SellPresenter presenter;

    BalanceCallback2(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (error == null) {
            presenter.lastUnits = amount;
        } else {
            // A failed fetch counts as an empty balance.
            presenter.lastUnits = 0;
        }
        String symbol = presenter.userSession.getCryptoSymbol(presenter.coin);
        presenter.view.setMarketBalance(presenter.lastUnits, symbol);
    }
}
