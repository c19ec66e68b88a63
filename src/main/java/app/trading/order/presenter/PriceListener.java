/*
 * Stores the maximum unit amount on SellPresenter and shows it. maxUnits is reset to 0 first, so
 * an error shows 0 rather than a stale value. Nothing changes when the view is gone.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class PriceListener implements TradeCallbacks.AmountCallback {
    private final SellPresenter presenter;

    PriceListener(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(double result, ApiError error) {
        if (presenter.view != null) {
            presenter.maxUnits = 0.0;

            if (error == null) {
                presenter.maxUnits = result;
            }

            presenter.view.setAmountValue(presenter.maxUnits);
        }
    }
}
