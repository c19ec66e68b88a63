/*
 * Handles the first quote after a coin is chosen for the grid bot. On success it shows the bot
 * views, starts the coin watch and the refresh timer, and turns auto refresh on. coinLoaded is
 * cleared on every result, even when the view is gone.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

class StartBotCallback implements TradeCallbacks.ResultCallback {
  final GridBotPresenter owner;
  StartBotCallback(GridBotPresenter owner) { this.owner = owner; }

  @Override public void onResult(PriceQuote quote, ApiError error) {
    owner.coinLoaded = false;
    if (owner.view == null) {
      return;
    }
    if (error != null) {
      // These two codes only show the message and keep the save item, so the chosen coin stays.
      // Any other error clears the coin unless it is already cleared.
      if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
              error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
        owner.showActivityMessage(error.getMessage());
        owner.view.showSaveMenuItem();
      } else if (!owner.coinCleared) {
        owner.clearCoin();
      }
      return;
    }
    owner.view.hideCoinProgress();
    owner.coinCleared = false;
    owner.view.showBotView();
    owner.view.hideNoCoinView();
    owner.view.showSaveMenuItem();
    owner.view.showChartsMenuItem();
    owner.view.hideKeyboard();
    owner.startCoinWatch();
    owner.view.setNeededLabels(owner.coin, owner.baseCurrency);
    // Resetting to 0 makes a null quote show 0 instead of a price left over from an earlier coin.
    owner.currentPrice = 0;
    if (error == null && quote != null) {
      owner.currentPrice = quote.getLastPrice();
    }
    owner.startRefreshTimer();
    owner.showCurrentPrice();
    owner.autoRefresh = true;
  }
}
