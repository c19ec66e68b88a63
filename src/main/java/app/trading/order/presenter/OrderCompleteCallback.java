/*
 * Reacts to an order status reply for TradingPresenter and, on success, always reloads the market
 * price and the balance afterwards.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

/**
 * Status of an order that was not filled at once: partially filled, or placed and still open.
 */
class OrderCompleteCallback implements TradeCallbacks.StatusCallback {
    final TradingPresenter presenter;

    OrderCompleteCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean partial, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                // A partial fill keeps the entered amounts; an unfilled order shows a warning and
                // clears them.
                if (partial) {
                    presenter.showPartialFillMessage();
                } else {
                    presenter.showUnfilledWarning();
                    presenter.resetAmounts();
                }
                presenter.loadMarketPrice(presenter.coinSymbol);
                presenter.loadBalance();
            } else {
                // On an error, neither the price nor the balance is reloaded.
                presenter.view.setFlag(error.getMessage(), false);
            }
        }
    }
}
