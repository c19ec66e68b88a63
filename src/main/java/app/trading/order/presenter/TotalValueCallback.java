/*
 * Stores the amount reported for BuyOrderPresenter in previousUnits and shows it as the price,
 * resetting to 0 first so that an error displays 0; nothing happens once the view is gone.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class TotalValueCallback implements TradeCallbacks.AmountCallback {

    final BuyOrderPresenter host;

    TotalValueCallback(BuyOrderPresenter host) {
        this.host = host;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (host.view != null) {
            host.previousUnits = 0;

            if (error == null) {
                host.previousUnits = amount;
            }

            host.view.setPrice(host.previousUnits);
        }
    }
}
