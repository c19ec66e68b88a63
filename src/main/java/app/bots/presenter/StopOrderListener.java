/*
 * The shared state is sellStatus, placedSellAmount, orderFilled and sellPolling on
 * TradeOrderPresenter. While stopLossActive or takeProfitActive is set, every status message
 * except the error ones gets a "STOP LOSS! - " or "TAKE PROFIT! - " prefix, with stop loss winning
 * when both are set. Unlike the buy side, a fill computes no thresholds but reloads the buy order
 * through loadBuyOrder. Both cancel states turn sell polling off even when no sell order is held.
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
 * Sell-side counterpart of OrderTrackerListener. It polls the sell order, maps its status to
 * OrderStatus and reacts once per transition.
 */
class StopOrderListener implements TradeCallbacks.PayloadCallback {
  final TradeOrderPresenter bot;
  StopOrderListener(TradeOrderPresenter bot) { this.bot = bot; }

  @Override public void onResult(CurrencyPair order, ApiError error) {
    if (order != null) {
      // Once the bot is stopped, results are dropped without touching sellStatus.
      if (bot.stopped) return;
      OrderStatus newOrderState;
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
      // A prior NOT_PLACED or ERROR always differs from a polled state, so the first poll after
      // either one always runs a branch.
      if (bot.sellStatus != newOrderState) {
        bot.sellStatus = newOrderState;
        // The shown rate is the order's limit price, not its fill price.
        String rate = bot.sellFormat.format(order.getLimitPrice());
        OrderStatus p = bot.sellStatus;
        switch (p) {
          case NOT_FILLED:
            String t = "Order not filled, price too high (" + rate + ")."
                    + " Waiting to be filled";
            if (bot.stopLossActive) {
              t = "STOP LOSS! - " + t;
            } else if (bot.takeProfitActive) {
              t = "TAKE PROFIT! - " + t;
            }
            bot.callback.setSellInfo(t, true);
            // Sell polling restarts after the not-filled message, so the next poll can catch a
            // later fill.
            bot.cancelSellOrderAction(true);
            bot.startSellPolling();
            break;
          case FILLED:
            double price = order.getPrice();
            double qty = order.getQuantity();
            // placedSellAmount records the fill price, not a quantity.
            bot.placedSellAmount = price;
            bot.orderFilled = true;
            bot.refreshOrders();
            bot.refreshOrders();
            String pr = bot.sellFormat.format(price);
            // The US locale gives '.' and three decimals, so a quantity of 1.23456 prints as
            // "1.235".
            String texto = String.format(LocaleConstants.usLocale,
                    "SUCCESS!! Order filled\nPrice: %s  Quantity: %.3f",
                    pr, qty);
            if (bot.stopLossActive) {
              texto = "STOP LOSS! - " + texto;
            } else if (bot.takeProfitActive) {
              texto = "TAKE PROFIT! - " + texto;
            }
            bot.callback.setSellInfo(texto, false);
            bot.loadBuyOrder(bot.currency);
            bot.showSellReady();
            bot.stopSellTimer();
            break;
          case PARTIALLY_FILLED:
            double totalPrice = order.getPrice();
            double qty2 = order.getQuantity();
            bot.refreshOrders();
            bot.refreshOrders();
            bot.notifySellPartiallyFilled();
            bot.loadBuyOrder(bot.currency);
            double remaining = order.getQuantityRemaining();
            double quantity = order.getQuantity();
            DecimalFormat fm = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
            fm.setRoundingMode(RoundingMode.DOWN);
            fm.applyPattern("0.##");
            fm.setDecimalFormatSymbols(bot.formatSymbols);
            fm.setGroupingUsed(false);
            // The fill share rounds down to two decimals, so a quantity of 2 with 0.5 remaining
            // prints "75". A zero quantity yields a non-finite value.
            String percentStr = fm.format((quantity - remaining) / quantity * 100.0);
            String ordrstring = "Order partially filled (" + rate + ") - " + percentStr + "% filled";
            if (bot.stopLossActive) {
              ordrstring = "STOP LOSS! - " + ordrstring;
            } else if (bot.takeProfitActive) {
              ordrstring = "TAKE PROFIT! - " + ordrstring;
            }
            bot.callback.setSellInfo(ordrstring, true);
            bot.cancelSellOrderAction(false);
            bot.startSellPolling();
            break;
          case CANCELED:
            // Message, timer stop and buy refresh happen only while a sell order is held.
            if (bot.sellOrder != null) {
              String t2 = "Order canceled, price too high";
              if (bot.stopLossActive) {
                t2 = "STOP LOSS! - " + t2;
              } else if (bot.takeProfitActive) {
                t2 = "TAKE PROFIT! - " + t2;
              }
              bot.callback.setSellInfo(t2, true);
              bot.showSellReady();
              bot.stopSellTimer();
              bot.refreshBuyState();
            }
            // Cleared in every case, so PeriodicUpdateTask stops calling pollSellOrder.
            bot.sellPolling = false;
            break;
          case PARTIALLY_FILLED_CANCELED:
            if (bot.sellOrder != null) {
              String t3 = "Order partially filled and canceled";
              if (bot.stopLossActive) {
                t3 = "STOP LOSS! - " + t3;
              } else if (bot.takeProfitActive) {
                t3 = "TAKE PROFIT! - " + t3;
              }
              bot.callback.setSellInfo(t3, true);
              bot.showSellReady();
              bot.stopSellTimer();
              bot.refreshBuyState();
            }
            // Same as the plain cancel, so polling ends here whether or not a sell order is held.
            bot.sellPolling = false;
            break;
          default:
            break;
        }
      }
    } else {
      // ERROR makes the next successful poll differ and run its branch. Unknown messages become
      // the generic text, and no stop-loss or take-profit prefix is added here.
      bot.sellStatus = OrderStatus.ERROR;
      String errorText = error.getMessage();
      if (errorText.equalsIgnoreCase("APIKEY_INVALID")) {
        errorText = "API Keys invalid. Please, check the keys at Settings screen";
      } else if (errorText.equalsIgnoreCase("DUST_TRADE_DISALLOWED_MIN_VALUE_50K_SAT")) {
        errorText = "The minimum transaction amount should exceed 50K Sat";
      } else {
        errorText = "Could not get info about the order";
      }
      bot.callback.setSellInfo(errorText, false);
      bot.showSellReady();
    }
  }
}
