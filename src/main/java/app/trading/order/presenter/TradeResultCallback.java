/*
 * Handles the quote returned when SellPresenter2 starts a trade, clearing pendingRefresh whatever
 * the outcome. With a live view, success stores prices, refreshes the displays, starts the timer,
 * places the order and reloads orders. The two listed error codes only notify the activity and
 * hide the coin progress. Other errors call startOrder unless the presenter is busy.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.PriceQuote;

class TradeResultCallback implements TradeCallbacks.ResultCallback {

    final SellPresenter2 host;

    TradeResultCallback(SellPresenter2 host) {
        this.host = host;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        host.pendingRefresh = false;

        if (host.view != null) {
            if (error == null) {
                host.busy = false;
                host.view.hideDisableView();
                host.view.hideProgressLoadCoin();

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

                // Unlike QuoteUpdateCallback, market orders here take the bid price.
                if (host.orderType.equalsIgnoreCase("market")) {
                    String priceText = host.priceFormat.format(host.bidPrice);
                    host.view.setPriceValue(host.bidPrice);
                    host.onPriceSelected(priceText);
                }

                host.updateValues(spread, bid, ask);
                host.startTimer();

                // placeOrder runs either way; a valid price precision only adds startOrderWatch,
                // and only when not paused.
                if (host.accountStore.isPrecisionValid(host.pricePrecision)) {
                    host.placeOrder();
                    if (!host.paused) {
                        host.startOrderWatch();
                    }
                } else {
                    host.placeOrder();
                }

                host.loadOrdersFor(host.marketName);
                host.timerEnabled = true;
            } else if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
                    error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                host.notifyActivity(error.getMessage());
                host.view.hideProgressLoadCoin();
            } else {
                if (!host.busy) {
                    host.startOrder();
                }
                // timerEnabled ends true on success and false here; the two listed codes leave it
                // unchanged.
                host.timerEnabled = false;
            }
        }
    }
}
