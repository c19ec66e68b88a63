/*
 * Reacts to a fill result for BuyOrderPresenter. When filled, it refreshes the order book, shows a
 * success flag, reloads history, resubscribes to the ticker and resets amounts. When not filled,
 * it reloads open orders. On error, it shows the error message.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.util.LocaleConstants;

class OrderFilledCallback implements TradeCallbacks.RangeCallback {
    private final BuyOrderPresenter presenter;

    OrderFilledCallback(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, double fillRate, double amount, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                if (result) {
                    presenter.refreshOrderBook();
                    // The rate is formatted separately to 8 decimals and the quantity to 4, so a
                    // rate of 0.00012345 and a quantity of 1.5 read as 0.00012345 and 1.5000 in
                    // the US locale.
                    String formattedRate = String.format(LocaleConstants.usLocale, "%.8f", fillRate);
                    String message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f", formattedRate, amount);
                    presenter.view.setFlag(message, false);
                    presenter.loadOrderHistory(presenter.symbol);
                    presenter.subscribeTicker();
                    presenter.resetAmounts();
                } else {
                    presenter.loadOpenOrders();
                }
            } else {
                presenter.view.setFlag(error.getMessage(), false);
            }
        }
    }
}
