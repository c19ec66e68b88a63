/*
 * Applies one fetched quote to a StrategyOrder in the bot list: the ask becomes the quote value,
 * the bid becomes the entry price, and the row is redrawn.
 */
package app.bots.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;

class HighPriceOrderCallback implements TradeCallbacks.ResultCallback {
    final HighPriceOrdersLoadListener owner;
    final StrategyOrder order;

    HighPriceOrderCallback(HighPriceOrdersLoadListener owner, StrategyOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onResult(PriceQuote result, ApiError error) {
        // An error or an empty quote leaves the order and its row unchanged, so the zero defaults
        // below are never the values applied.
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
    }
}
