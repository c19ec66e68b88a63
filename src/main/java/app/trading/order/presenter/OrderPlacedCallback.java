/*
 * Handles an order placement status for BuyOrderPresenter. Success shows a partial-fill message,
 * reloads history, resubscribes to the ticker, and after one second runs RetryRunnable to call
 * onOrderUpdate with null. Failure shows a not-filled message and resets amounts, and an error
 * goes to the flag.
 */
package app.trading.order.presenter;

import android.os.Handler;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class OrderPlacedCallback implements TradeCallbacks.StatusCallback {
    final BuyOrderPresenter presenter;

    OrderPlacedCallback(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                if (result) {
                    presenter.showPartialMessage();
                    presenter.loadOrderHistory(presenter.symbol);
                    presenter.subscribeTicker();
                    // new Handler() binds to the calling thread's looper, so this callback has to
                    // run on a thread that has one.
                    new Handler().postDelayed(new RetryRunnable(this), 1000);
                } else {
                    presenter.showNotFilledMessage();
                    presenter.resetAmounts();
                    presenter.loadOrderHistory(presenter.symbol);
                    presenter.subscribeTicker();
                }
            } else {
                presenter.view.setFlag(error.getMessage(), false);
            }
        }
    }
}
