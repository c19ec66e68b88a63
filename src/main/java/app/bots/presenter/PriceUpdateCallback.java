/*
 * Updates the grid bot's current price from a quote, then redraws it and recalculates the grid. It
 * stops the refresh timer once the coin has been cleared, and an error or detached view skips
 * everything.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

class PriceUpdateCallback implements TradeCallbacks.ResultCallback {
  final GridBotPresenter owner;
  PriceUpdateCallback(GridBotPresenter owner) { this.owner = owner; }

  @Override public void onResult(PriceQuote quote, ApiError error) {
    if (owner.view == null) {
      return;
    }
    if (error != null) {
      return;
    }
    // A null quote without an error keeps the previous price, yet the price is still shown and the
    // grid recalculated.
    if (error == null && quote != null) {
      owner.currentPrice = quote.getLastPrice();
    }
    owner.showCurrentPrice();
    if (owner.coinCleared) {
      owner.stopRefreshTimer();
    }
    owner.recalculateGrid();
  }
}
