package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

/** Receives a price quote and updates the order values */
class RateUpdateListener implements TradeCallbacks.ResultCallback {
    final TradingPresenter owner;
    RateUpdateListener(TradingPresenter owner) { this.owner = owner; }

    @Override
    public void onResult(final PriceQuote quote, ApiError error) {
            // Only refresh while a view is attached
            if(owner.view == null) return;

            // If there is a problem, simply bail out
            if(error != null) return;

            // Process the info
            double bestBid = 0.0, bestAsk = 0.0, spread = 0.0;
            // A null quote leaves the owner's stored prices unchanged, while updateValues below
            // still receives zeros.
            if(error == null && quote != null) {
                bestBid = quote.getBidPrice();
                bestAsk = quote.getAskPrice();
                spread = quote.getLastPrice();

                // Update local price info
                owner.bidPrice = bestBid;
                owner.askPrice = bestAsk;
                owner.lastPrice = spread;
            }

            // Market orders show askPrice, which keeps its previous value when no quote
            // arrived.
            if(owner.orderType.equalsIgnoreCase("market")) {
                String bestPrice =  owner.rateFormat.format(owner.askPrice);
                owner.view.setFee(owner.askPrice);
                owner.onPriceChanged(bestPrice);
            }

            owner.updateValues(spread, bestBid, bestAsk);

            // If we're done with the order, stop the timer
            if(owner.orderSubmitted) owner.stopRefreshTimer();

    }
}
