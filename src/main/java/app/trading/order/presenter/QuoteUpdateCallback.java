/*
 * Applies a fresh price quote to SellPresenter2 while its view exists, ignoring results that carry
 * an error. The quote's bid, ask and last prices are stored, and the market order price is
 * refreshed. The displayed values are then updated, and cancelTimer is called when the presenter
 * is busy.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

class QuoteUpdateCallback implements TradeCallbacks.ResultCallback {

    final SellPresenter2 host;

    QuoteUpdateCallback(SellPresenter2 host) {
        this.host = host;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        if (host.view != null) {
            if (error != null) {
                return;
            }

            // A null quote leaves the stored prices as they were but passes zeros to updateValues.
            double spread = 0;
            double bid = 0;
            double ask = 0;
            if (error == null && quote != null) {
                bid = quote.getBidPrice();
                ask = quote.getAskPrice();
                spread = quote.getLastPrice();
                host.bidPrice = bid;
                host.askPrice = ask;
                host.lastPrice = spread;
            }

            // Market orders show host.askPrice here.
            if (host.orderType.equalsIgnoreCase("market")) {
                String priceText = host.priceFormat.format(host.askPrice);
                host.view.setPriceValue(host.askPrice);
                host.onPriceSelected(priceText);
            }

            host.updateValues(spread, bid, ask);
            if (host.busy) {
                host.cancelTimer();
            }
        }
    }
}
