/*
 * Shared state lives on TradeOrderPresenter: stopped gates all handling, buyStatus remembers the
 * last classified state, and a fill writes placedBuyAmount, orderFilled and the stop-loss and
 * take-profit prices. Open states keep buy polling running, a fill or a cancel on a held buy order
 * stops the buy timer, and a null order is handled as an error whose message is mapped to user
 * text.
 */
package app.bots.presenter;

import app.bots.presenter.TradeOrderPresenter.OrderStatus;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.CurrencyPair;
import app.util.LocaleConstants;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Polls the buy order, maps its exchange status onto OrderStatus and reacts only when that state
 * changes.
 */
class OrderTrackerListener implements TradeCallbacks.PayloadCallback {
  final TradeOrderPresenter bot;
  OrderTrackerListener(TradeOrderPresenter bot) { this.bot = bot; }

  @Override public void onResult(CurrencyPair order, ApiError error) {
    if (order != null) {
      // Once the bot is stopped, results are dropped without touching buyStatus.
      if (bot.stopped) return;
      OrderStatus newOrderState;
      // Open orders are partial or not filled. Closed and canceled orders are partial-canceled or
      // canceled, and any other closed order counts as filled.
      if (order.isOpen()) {
        newOrderState = order.isPartiallyFilled() ?
                OrderStatus.PARTIALLY_FILLED
                : OrderStatus.NOT_FILLED;
      } else {
        if (order.isCanceled()) {
          newOrderState = order.isPartiallyFilled() ?
                  OrderStatus.PARTIALLY_FILLED_CANCELED
                  : OrderStatus.CANCELED;
        } else {
          newOrderState = OrderStatus.FILLED;
        }
      }
      if (bot.buyStatus != newOrderState) {
        bot.buyStatus = newOrderState;
        // The shown rate comes from the order's limit price, not from its fill price.
        String rate = bot.sellFormat.format(order.getLimitPrice());
        OrderStatus p = bot.buyStatus;
        switch (p) {
          case NOT_FILLED:
            bot.callback.setBuyInfo(
                    "Order not filled, price too low (" + rate + ")."
                            + " Waiting to be filled", true);
            bot.cancelBuyOrderAction(true);
            bot.startBuyPolling();
            break;
          case FILLED:
            bot.refreshBuyState();
            double price = order.getPrice();
            double qty = order.getQuantity();
            // placedBuyAmount holds the fill price, which the stop-loss and take-profit prices
            // below are derived from.
            bot.placedBuyAmount = price;
            bot.orderFilled = true;
            if (bot.account.isStopLossEnabled()) {
              double sp = bot.account.getStopLossPercent();
              // For a fill price of 100 and a stop loss of 5 percent, this gives (100 - 5) * 100 /
              // 100 = 95.
              bot.stopLossPrice = (100 - sp) * price / 100d;
            }
            if (bot.account.isTakeProfitEnabled()) {
              double tp = bot.account.getTakeProfitPercent();
              // For a fill price of 100 and a take profit of 10 percent, this gives (100 + 10) *
              // 100 / 100 = 110.
              bot.takeProfitPrice = (100 + tp) * price / 100d;
            }
            bot.callback.hideDisableView();
            bot.callback.setIncrementPerc(0);
            bot.showBuyReady();
            bot.refreshOrders();
            String pr = bot.sellFormat.format(price);
            // The US locale fixes '.' as the separator, and %.3f rounds a quantity of 0.12345 to
            // "0.123".
            String texto = String.format(LocaleConstants.usLocale,
                    "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f",
                    pr, qty);
            bot.callback.setBuyInfo(texto, false);
            bot.loadBuyOrder(bot.currency);
            bot.showBuyStarted();
            bot.stopBuyTimer();
            break;
          case PARTIALLY_FILLED:
            bot.showBuyReady();
            bot.refreshOrders();
            bot.notifyBuyPartiallyFilled();
            bot.loadBuyOrder(bot.currency);
            double remaining = order.getQuantityRemaining();
            double quantity = order.getQuantity();
            // The filled percentage rounds down to at most two decimals, so a quantity of 3 with 1
            // remaining gives 66.666… and prints "66.66". A zero quantity makes the division
            // non-finite.
            DecimalFormat fm = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            fm.setRoundingMode(RoundingMode.DOWN);
            fm.applyPattern("0.##");
            // The bot's own symbols replace the locale's, so the separator in the percentage
            // follows formatSymbols.
            fm.setDecimalFormatSymbols(bot.formatSymbols);
            fm.setGroupingUsed(false);
            String percentStr = fm.format((quantity - remaining) / quantity * 100.0);
            String ordrstring = "Order partially filled (" + rate + ") - " + percentStr + "% filled";
            bot.callback.setBuyInfo(ordrstring, true);
            bot.cancelBuyOrderAction(false);
            bot.startBuyPolling();
            break;
          case CANCELED:
            // Without a held buy order, a cancel only records the new status and shows nothing.
            if (bot.buyOrder != null) {
              bot.callback.setBuyInfo("Order canceled, price too low", true);
              bot.showBuyStarted();
              bot.stopBuyTimer();
            }
            break;
          case PARTIALLY_FILLED_CANCELED:
            if (bot.buyOrder != null) {
              bot.callback.setBuyInfo("Order partially filled and canceled", true);
              bot.showBuyStarted();
              bot.stopBuyTimer();
            }
            break;
          default:
            break;
        }
      }
    } else {
      // Setting ERROR means the next successful poll always differs from the stored state and so
      // runs its branch.
      bot.buyStatus = OrderStatus.ERROR;
      String errorText = error.getMessage();
      // Only these two messages get specific text, and any other message is replaced by the
      // generic one.
      if (errorText.equalsIgnoreCase("APIKEY_INVALID")) {
        errorText = "API Keys invalid. Please, check the keys at Settings screen";
      } else if (errorText.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
        errorText = "The minimum transaction amount should exceed 50K Sat";
      } else {
        errorText = "Could not get info about the order";
      }
      bot.callback.setBuyInfo(errorText, false);
      bot.showBuyStarted();
    }
  }
}
