/*
 * Updates a TradeOrderPresenter's balance from an amount result and recomputes the sell amount. An
 * error sets the balance to zero, and nothing happens once the owner's callback is null.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class PriceUpdateListener implements TradeCallbacks.AmountCallback {
    final TradeOrderPresenter owner;

    PriceUpdateListener(TradeOrderPresenter owner) {
        this.owner = owner;

    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (owner.callback != null) {
            owner.balance = 0;
            if (error == null) {
                owner.balance = amount;
            }
            owner.updateSellAmount();
        }
    }
}
