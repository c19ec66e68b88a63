/*
 * Second step of canceling a buy order whose price was too low. It gets the pair details that
 * LowPriceCancelHandler fetched after a failed cancel. A trusted pair clears the owner's buy
 * fields, stops the buy timer and hides the disable view. A null or untrusted pair keeps the buy
 * order and shows the cancel error, with the buy controls ready.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

class LowPriceCancelCallback implements TradeCallbacks.PayloadCallback {
    final LowPriceCancelHandler handler;

    LowPriceCancelCallback(LowPriceCancelHandler handler) {
        this.handler = handler;

    }

    @Override
    public void onResult(CurrencyPair pair, ApiError error) {
        // A null pair counts as a failed cancel; the error argument is never inspected.
        if(pair == null) {
            handler.owner.showBuyReady();
            handler.owner.callback.setBuyInfo("Order could not be canceled", true);
            handler.owner.callback.showCancelOrderError();
            return;
        }

        // Handle the result based on whether the cancel went through or not
        if(pair.isTrusted()) {
            handler.owner.stopBuyTimer();
            handler.owner.showBuyStarted();

            // reset the buy state
            handler.owner.buyOrder = null;
            handler.owner.buyPolling = false;
            handler.owner.placedBuyAmount = 0;
            handler.owner.stopLossPrice = 0;
            handler.owner.buyStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;

            handler.owner.callback.hideDisableView();
            handler.owner.callback.setBuyInfo("Order not filled and canceled, price too low", true);

        } else {
            // The order could not be canceled
            handler.owner.showBuyReady();
            handler.owner.callback.setBuyInfo("Order could not be canceled", true);
            handler.owner.callback.showCancelOrderError();
        }
    }
}
