package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

/**
 * Stores the coin balance and shows it.
 */
class UnitsValueCallback implements TradeCallbacks.AmountCallback {

    final SellPresenter2 host;

    UnitsValueCallback(SellPresenter2 host) {
        this.host = host;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        // An error stores 0 instead of keeping the old balance.
        if (error == null) {
            host.coinBalance = amount;
        } else {
            host.coinBalance = 0;
        }

        final String formattedCurrency =
                host.accountStore.formatCurrency(host.coin);

        host.view.setMarketBalance(host.coinBalance, formattedCurrency);
    }
}
