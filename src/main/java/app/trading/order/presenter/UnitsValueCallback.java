package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

/**
 * Stores the last price and shows it.
 */
class UnitsValueCallback implements TradeCallbacks.AmountCallback {

    final SellPresenter2 host;

    UnitsValueCallback(SellPresenter2 host) {
        this.host = host;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        // An error stores 0 instead of keeping the old price.
        if (error == null) {
            host.lastPrice = amount;
        } else {
            host.lastPrice = 0;
        }

        final String formattedCurrency =
                host.accountStore.formatCurrency(host.coin);

        host.view.setMarketBalance(host.lastPrice, formattedCurrency);
    }
}
