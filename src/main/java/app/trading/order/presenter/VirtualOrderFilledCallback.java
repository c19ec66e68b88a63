/*
 * Reacts to a virtual fill result for SellPresenter. When filled, it refreshes state, shows a
 * success message with the rate to 8 decimals and the quantity to 4, reloads history for
 * currencyName and open orders, and resets amounts. When not filled, it reloads the balance, and
 * an error shows its message.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.util.LocaleConstants;

class VirtualOrderFilledCallback implements TradeCallbacks.RangeCallback {
    private final SellPresenter presenter;

    VirtualOrderFilledCallback(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean result, double fillRate, double amount, ApiError error) {
        // Nothing is shown once the view is gone.
        if (presenter.view != null) {
            if (error == null) {
                if (result) {
                    presenter.refreshState();

                    String formattedRate = String.format(LocaleConstants.usLocale, "%.8f", fillRate);
                    String message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %s  Quantity: %.4f", formattedRate, amount);

                    presenter.view.setSellInfo(message, false);
                    presenter.loadOrderHistory(presenter.currencyName);
                    presenter.loadOpenOrders();
                    presenter.resetAmounts();
                } else {
                    presenter.loadBalance();
                }
            } else {
                presenter.view.setSellInfo(error.getMessage(), false);
            }
        }
    }
}
