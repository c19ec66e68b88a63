/*
 * Handles the reply to a buy-order submission for PumpPresenter. It stores the returned status
 * first. On success it either calls cancelOrder for the returned symbol, with PlacementCallback
 * handling the reply, or refreshes the buy order. On failure it resets the buy state and shows a
 * readable error.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;

class OrderSubmitCallback implements TradeCallbacks.BatchCallback {
    final PumpPresenter owner;
    final boolean reloadOnSuccess;

    OrderSubmitCallback(PumpPresenter owner, boolean reloadOnSuccess) {
        this.owner = owner;
        this.reloadOnSuccess = reloadOnSuccess;
    }

    @Override
    public void onResult(MarketStatus status, ApiError error) {
        // The status is stored before the view check, so it is kept even when no view is attached.
        owner.buyOrder = status;
        if (owner.view == null) {
            return;
        }

        if (error == null) {
            if (reloadOnSuccess) {
                owner.orderCalculator.cancelOrder(owner.asset, owner.currency, status.getSymbol(), true, new PlacementCallback(this));
            } else {
                owner.refreshBuyOrder();
            }
            return;
        }

        // On failure the buy state goes back to not placed with a placed quantity of zero.
        owner.buyStatus = PumpPresenter.OrderState.NOT_PLACED;
        owner.buyPlacedQty = 0.0D;
        String message = error.getMessage();
        // Two exchange codes are matched without regard to case and replaced by readable text; any
        // other message is shown as received.
        if (message.equalsIgnoreCase("APIKEY_INVALID")) {
            message = "API Keys invalid. Please, check the keys at Settings screen";
        } else if (message.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
            message = "The minimum transaction amount should exceed 50K Sat";
        }

        owner.view.setBuyInfo(message, false);
        owner.resetBuyUi();
    }
}
