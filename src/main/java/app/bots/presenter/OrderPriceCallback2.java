/*
 * Receives the live quote for one order requested by OrderListCallback and stores the ask as the
 * order's quote value and the bid as its entry price. It then redraws that row and caches both
 * prices under the order's symbol and strategy id. An error or a null quote leaves the order and
 * cache unchanged.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;
import app.trading.model.StrategyOrder;

class OrderPriceCallback2 implements TradeCallbacks.ResultCallback {
  final OrderListCallback parent;
  final StrategyOrder order;
  OrderPriceCallback2(OrderListCallback parent, StrategyOrder order) {
    this.parent = parent;
    this.order = order;
  }

  @Override public void onResult(PriceQuote quote, ApiError error) {
    if (error == null && quote != null) {
      double ask = 0, bid = 0;
      if (error == null && quote != null) {
        ask = quote.getAskPrice();
        bid = quote.getBidPrice();
      }
      order.setQuoteValue(ask);
      order.setEntryPrice(bid);
      this.parent.owner.view.refreshItem(order);
      this.parent.owner.cachePrices(order.getSymbol(), order.getStrategyId(), ask, bid);
    }
  }
}
