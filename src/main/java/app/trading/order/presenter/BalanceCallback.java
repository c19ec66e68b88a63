/*
 * Receives an amount result and, while the presenter still has a view, stores it in lastUnits and
 * passes it to view.setPrice, using zero when the call failed.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

class BalanceCallback implements TradeCallbacks.AmountCallback {

    final TradingPresenter presenter;

    BalanceCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double amount, ApiError error) {

        if (presenter.view != null) {

            // Reset first so that a failed call shows 0.0 instead of the previous amount.
            presenter.lastUnits = 0.0;

            // Show balance only if no errors
            if (error == null) {
                presenter.lastUnits = amount;
            }

            // Update
            presenter.view.setPrice(presenter.lastUnits);
        }
    }

}
