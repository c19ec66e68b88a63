/*
 * Receives a candle list for BuyOrderPresenter and sends it to one of two view paths, chosen by
 * the accountOrders flag given at construction. Both paths also get the current amount text and
 * whether the order creator accepts it.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

import java.util.ArrayList;

class OpenOrdersCallback implements TradingCallbacks.TradeListCallback {
    private final boolean accountOrders;
    private final BuyOrderPresenter presenter;

    OpenOrdersCallback(BuyOrderPresenter presenter, boolean accountOrders) {
        this.presenter = presenter;
        this.accountOrders = accountOrders;
    }

    @Override
    public void onTrades(ArrayList<Candle> result, ApiError error) {
        // The error argument is never consulted, so result goes to the view exactly as received.
        boolean isValid = presenter.orderCreator.isAmountValid(presenter.amountText);

        if (accountOrders) {
            presenter.view.hideEnhancedChartLoading();
            presenter.view.showRows(result, presenter.amountText, isValid);
        } else {
            presenter.view.resetSell();
            presenter.view.showGroups(result, presenter.amountText, isValid);
        }
    }
}
