/*
 * Handles the reply to a SellPresenter2 order request: a filled order reloads the market, shows
 * the fill price and quantity, reloads orders, resubscribes the balance and clears order state, an
 * unfilled one triggers a status check, and an error is shown as sell info.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.util.LocaleConstants;

class OrderResultListener implements TradeCallbacks.RangeCallback {
    final SellPresenter2 presenter;

    OrderResultListener(SellPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean filled, double price, double volume,
                         ApiError error) {
        // Replies that arrive after the view is gone are dropped, so the presenter state is left
        // unchanged too.
        if (presenter.view != null) {
            if (error == null) {
                if (filled) {
                    this.presenter.reloadMarket();
                    // Eight decimals in the US locale, e.g. 0.00012 is shown as 0.00012000; the
                    // quantity gets four.
                    String formattedRate = String.format(LocaleConstants.usLocale,
                            "%.8f", price);
                    String message = String.format(LocaleConstants.usLocale,
                            "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f",
                            formattedRate, volume);
                    this.presenter.view.setSellInfo(message, false);
                    this.presenter.loadOrdersFor(presenter.marketName);
                    this.presenter.subscribeBalance();
                    this.presenter.clearOrderState();
                } else {
                    this.presenter.checkOrderStatus();
                }
            } else {
                presenter.view.setSellInfo(error.getMessage(), false);
            }
        }
    }
}
