/*
 * Receives the result of a trade action for a TradeLoadHandler and updates the buy state of that
 * handler's owning presenter.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;

class BotOrderCallback implements TradeCallbacks.ActionCallback {

       final TradeLoadHandler outer;

        BotOrderCallback(TradeLoadHandler outer) {
            this.outer = outer;
        }


        @Override
        public void onResult(ApiError error) {
            // Nothing happens while the owner's callback is null. On success the owner notifies
            // buy-not-filled, shows buy started, and resets buyStatus to NOT_PLACED and
            // placedBuyAmount to 0.0.
            if (outer.owner.callback != null) {
                if (error == null) {
                    this.outer.owner.notifyBuyNotFilled();
                    this.outer.owner.showBuyStarted();
                    this.outer.owner.buyStatus = TradeOrderPresenter.OrderStatus.NOT_PLACED;
                    this.outer.owner.placedBuyAmount = 0.0;
                } else {
                    // Any error polls the buy order instead.
                    this.outer.owner.pollBuyOrder();
                }
            }
        }

}
