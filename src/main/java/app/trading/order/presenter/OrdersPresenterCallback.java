/*
 * Stores the held amount reported for SellPresenter2 in its balance field and shows it, but only
 * while the view exists.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

/**
 * Units of the selected coin held, shown on the legacy sell tab; an error shows 0.
 */
class OrdersPresenterCallback implements TradeCallbacks.AmountCallback {
    final SellPresenter2 presenter;

    OrdersPresenterCallback(SellPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double amount, ApiError error) {
        if (presenter.view != null) {
            // An error yields 0, so no earlier balance remains on screen.
            presenter.balance = error == null ? amount : 0;
            presenter.view.setAmountValue(presenter.balance);
        }
    }
}
