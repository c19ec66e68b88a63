/*
 * Second step of canceling a sell order whose price was too high. It gets the pair details that
 * HighPriceCancelHandler fetched after a failed cancel, and from them decides whether the sell
 * side can be reset. A null or untrusted pair leaves the sell order in place and shows the cancel
 * error. A trusted pair clears the owner's sell fields and shows the sell controls as ready.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

class HighPriceCancelCallback implements TradeCallbacks.PayloadCallback {
    final HighPriceCancelHandler handler;

    HighPriceCancelCallback(HighPriceCancelHandler handler) {
        this.handler = handler;

    }

    @Override
    public void onResult(CurrencyPair pair, ApiError error) {
        // A null pair is handled as a failed cancel; the error argument is not read anywhere in
        // this method.
        if(pair == null) {
            handler.owner.showSellReady();
            handler.owner.callback.setSellInfo("Order could not be canceled", true);
            handler.owner.callback.showCancelOrderError();
            return;
        }

        // Handle the result based on whether the cancel went through or not
        if(pair.isTrusted()) {
            handler.owner.stopSellTimer();
            handler.owner.refreshBuyState();
            handler.owner.showSellReady();

            // reset the sell state
            handler.owner.sellOrder = null;
            handler.owner.orderFilled = false;
            handler.owner.sellActive = false;
            handler.owner.placedSellAmount = 0;
            handler.owner.takeProfitPrice = 0;
            handler.owner.sellStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;

            handler.owner.callback.setSellInfo("Order not filled and canceled, price too high", true);

        } else {
            // The order could not be canceled
            handler.owner.showSellReady();
            handler.owner.callback.setSellInfo("Order could not be canceled", true);
            handler.owner.callback.showCancelOrderError();
        }
    }
}
