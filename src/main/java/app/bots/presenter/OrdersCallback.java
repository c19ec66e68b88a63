/*
 * Reads the grid bot's available balances from a batch of entries, taking the quantity of the
 * entry whose exchange field matches the coin and of the one matching the base currency. It then
 * shows both on the view. Nothing happens once the view is gone, the bot is ready, or the list is
 * null.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;
import java.util.ArrayList;

class OrdersCallback implements QuoteCallbacks.QuoteBatchCallback {
  final GridBotPresenter bot;
  OrdersCallback(GridBotPresenter bot) { this.bot = bot; }

  @Override public void onResult(ArrayList<OpenOrder> orders, ApiError error) {
    if (bot.view == null) {
      return;
    }
    if (bot.ready) {
      return;
    }
    if (orders == null) {
      return;
    }
    // The reset makes a currency missing from the list show as 0. If a currency appears twice, the
    // later entry wins.
    bot.balanceQuote = 0;
    bot.balanceBase = 0;
    for (OpenOrder order : orders) {
      if (order.getExchange().equalsIgnoreCase(bot.coin)) {
        bot.balanceQuote = order.getQuantity();
      } else if (order.getExchange().equalsIgnoreCase(bot.baseCurrency)) {
        bot.balanceBase = order.getQuantity();
      }
    }
    bot.view.setAvailableAmounts(bot.coin, bot.balanceQuote, bot.baseCurrency, bot.balanceBase);
  }
}
