/*
 * Handles a virtual order placement status for SellPresenter. Success refreshes state, shows a
 * partial-fill message, reloads history and open orders, and after one second has
 * VirtualRetryRunnable call onOrderFilled with null. Failure shows a not-filled message, resets
 * amounts and reloads the same lists, and an error shows its message.
 */
package app.trading.order.presenter;

import android.os.Handler;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class VirtualPlaceCallback implements TradeCallbacks.StatusCallback {
    final SellPresenter presenter;

    VirtualPlaceCallback(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                if (result) {
                    presenter.refreshState();
                    presenter.showPartialFillMessage();
                    presenter.loadOrderHistory(presenter.currencyName);
                    presenter.loadOpenOrders();
                    new Handler().postDelayed(new VirtualRetryRunnable(this), 1000);
                } else {
                    presenter.showNotFilledMessage();
                    presenter.resetAmounts();
                    presenter.loadOrderHistory(presenter.currencyName);
                    presenter.loadOpenOrders();
                }
            } else {
                presenter.view.setSellInfo(error.getMessage(), false);
            }
        }
    }
}
