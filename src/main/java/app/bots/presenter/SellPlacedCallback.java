package app.bots.presenter;

import app.bots.presenter.TradeOrderPresenter.OrderStatus;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;

/**
 * Completes a sell placed by SellOrderCallback. Success resets the sell to NOT_PLACED, and failure
 * falls back to pollSellOrder.
 */
class SellPlacedCallback implements TradeCallbacks.ActionCallback {
  final SellOrderCallback owner;
  SellPlacedCallback(SellOrderCallback owner) { this.owner = owner; }

  @Override public void onResult(ApiError error) {
    if (owner.bot.callback != null) {
      if (error == null) {
        owner.bot.sellStatus = OrderStatus.NOT_PLACED;
        owner.bot.placedSellAmount = 0;
        owner.bot.sellPolling = false;
        owner.bot.resetSellViews();
        owner.bot.showSellReady();
      } else {
        owner.bot.pollSellOrder();
      }
    }
  }
}
