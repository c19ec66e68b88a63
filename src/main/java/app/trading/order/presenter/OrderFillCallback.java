/*
 * Reports the fill check for TradingPresenter. A filled order is announced and the screen is
 * refreshed, while an unfilled one leads to reloading the open orders.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.util.LocaleConstants;

/**
 * Fill state of an order that onOrderUpdate could not confirm as filled.
 */
class OrderFillCallback implements TradeCallbacks.RangeCallback {
    final TradingPresenter presenter;

    OrderFillCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(boolean filled, double rate, double amount, ApiError error) {
        if (presenter.view != null) {
            if (error == null) {
                if (filled) {
                    // The US locale keeps a dot as the decimal separator; rate 0.00012345 and
                    // amount 2 give "Price: 0.00012345  Quantity: 2.0000".
                    String message = String.format(LocaleConstants.usLocale, "SUCCESS!! Order filled\nPrice: %.8f  Quantity: %.4f", rate, amount);
                    presenter.view.setFlag(message, false);
                    presenter.loadMarketPrice(presenter.coinSymbol);
                    presenter.loadBalance();
                    presenter.resetAmounts();
                } else {
                    // The order is not filled yet, so it is looked up among the open ones instead.
                    presenter.loadOpenOrders();
                }
            } else {
                presenter.view.setFlag(error.getMessage(), false);
            }
        }
    }
}
