/*
 * Stores the available balance reported for BuyOrderPresenter and shows it next to the formatted
 * base currency; an error stores 0 rather than keeping the previous balance.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class MarketValueCallback implements TradeCallbacks.AmountCallback {

    final BuyOrderPresenter host;

    MarketValueCallback(BuyOrderPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (error == null) {
            host.availableBalance = amount;
        } else {
            host.availableBalance = 0;
        }

        final String formattedCurrency =
                host.settings.formatCurrency(host.baseCurrency);

        host.view.setLabel(host.availableBalance,
                formattedCurrency);
    }
}
