/*
 * The market info is stored as the bot's sellOrder before the error check, whatever arrives.
 * Placing the sell goes through orderApi with "BTC", the bot currency and the market symbol, and
 * SellPlacedCallback finishes it. On error the sell is reset to not placed with polling off, the
 * message is mapped and tagged, and the sell side is shown as ready.
 */
package app.bots.presenter;

import app.bots.presenter.TradeOrderPresenter.OrderStatus;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketInfo;

/**
 * Fetches market info first. A sell value of true places the sell order; false polls it.
 */
class SellOrderCallback implements TradeCallbacks.SummaryCallback {
  final TradeOrderPresenter bot;
  final boolean sell;

  SellOrderCallback(TradeOrderPresenter bot, boolean sell) {
    this.bot = bot;
    this.sell = sell;
  }

  @Override public void onResult(MarketInfo marketInfo, ApiError error) {
    // A null callback means the view is detached, so the result is dropped before any state
    // changes.
    if (bot.callback == null) {
      return;
    }
    bot.sellOrder = marketInfo;
    if (bot.callback == null) {
      return;
    }
    if (error == null) {
      if (sell) {
        bot.orderApi.placeOrder("BTC", bot.currency, marketInfo.getSymbol(), false, new SellPlacedCallback(this));
      } else {
        bot.pollSellOrder();
      }
    } else {
      bot.sellStatus = OrderStatus.NOT_PLACED;
      bot.placedSellAmount = 0;
      bot.sellPolling = false;
      String errorText = error.getMessage();
      // Unlike the polling listeners, an unknown error message passes through unchanged.
      if (errorText.equalsIgnoreCase("APIKEY_INVALID")) {
        errorText = "API Keys invalid. Please, check the keys at Settings screen";
      } else if (errorText.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
        errorText = "The minimum transaction amount should exceed 50K Sat";
      }
      // Stop loss takes precedence over take profit when both flags are set.
      if (bot.stopLossActive) {
        errorText = "STOP LOSS! - " + errorText;
      } else if (bot.takeProfitActive) {
        errorText = "TAKE PROFIT! - " + errorText;
      }
      bot.callback.setSellInfo(errorText, false);
      bot.showSellReady();
    }
  }
}
