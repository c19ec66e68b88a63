/*
 * Receives a BTC amount for a TradeOrderPresenter and, only when no error came back, stores it as
 * the owner's balance and shows it as available.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class BtcPriceListener implements TradeCallbacks.AmountCallback {
    final TradeOrderPresenter owner;

    BtcPriceListener(TradeOrderPresenter owner) {
        this.owner = owner;

    }

    @Override
    public void onResult(double amount, ApiError error) {
        if(error == null) {
            owner.balance = amount;
            owner.callback.setAvailableBalance("BTC", owner.balance);
        }
    }
}
