/*
 * Receives an amount result and stores it as the presenter's availableTotal. It then shows that
 * total on the view, labelled with the symbol for the base currency.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class BalanceUpdateListener implements TradeCallbacks.AmountCallback {
    final TradingPresenter owner;
    BalanceUpdateListener(TradingPresenter owner) { this.owner = owner; }

    @Override
    public void onResult(final double resultValue, ApiError error) {
        if(error == null) {
            owner.availableTotal = resultValue;
        } else {
            // A failed request resets the total to zero, so the label still shows a value.
            owner.availableTotal = 0.0;
        }
        String currencySymbol = owner.accountManager.getCurrencySymbol(owner.baseCurrency);
        owner.view.setLabel(owner.availableTotal, currencySymbol);
    }
}
