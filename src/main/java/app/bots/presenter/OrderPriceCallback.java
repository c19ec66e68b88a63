/*
 * Applies one fetched quote to a StrategyOrder on the orders screen and stores it in the
 * OrdersPresenter price cache. A later reload can then show these prices before fresh quotes
 * arrive.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class OrderPriceCallback implements TradeCallbacks.ResultCallback {
    final OrdersLoadListener owner;
    final StrategyOrder order;

    OrderPriceCallback(OrdersLoadListener owner, StrategyOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onResult(PriceQuote result, ApiError error) {
        // A failed or empty fetch changes neither the order nor the cache.
        if(error != null || result == null) return;

        // Save the current pricing
        double ask = 0.0, bid = 0.0;
        if(error == null && result != null) {
            ask = result.getAsk();
            bid = result.getBid();
        }

        // Update the view
        order.setQuoteValue(ask);
        order.setEntryPrice(bid);
        owner.presenter.view.refreshItem(order);

        // Register the prices in the local cache
        owner.presenter.cachePrices(order.getExchange(), order.getTicker(), ask, bid);
    }
}
