/*
 * Prices a non-BTC OpenOrder for a CoinRateRequest from a BTC quote, converting through the
 * request's rate. It reports the ConversionCallback's list once the shared pendingCount reaches
 * zero.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteResultCallback;
import app.trading.model2.PriceQuote;

class CoinRateCallback implements QuoteResultCallback {

    final String symbol;
    final CoinRateRequest owner;

    CoinRateCallback(CoinRateRequest owner, String symbol) {
        this.owner = owner;
        this.symbol = symbol;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        if (owner.owner.callback != null) {
            if (quote != null) {
                double btcRate = owner.owner.btcRate;
                {
                    // When the user currency is BTC, the request's rate replaces the
                    // ConversionCallback's btcRate, so pricePerUnit works out to the quote's last
                    // price.
                    if (symbol != null && symbol.equalsIgnoreCase("BTC")) {
                        btcRate = owner.rate;
                    }
                }
                double price = quote.getLastPrice();
                double rate = price * owner.item.getQuantity();
                // Example: last price 0.5, quantity 4, request rate 2 and btcRate 100 give price
                // 1, pricePerUnit 25 and commission 100.
                double amount =  rate / owner.rate;
                double commission = -1.0;
                double pricePerUnit = -1.0;
                // A request rate of -1.0 leaves commission and pricePerUnit at -1.0.
                if (owner.rate != -1.0) {
                    pricePerUnit = (price / owner.rate) * btcRate;
                    commission = pricePerUnit * owner.item
                            .getQuantity();
                }
                owner.item.setCommission(commission);
                owner.item.setPricePerUnit(pricePerUnit);
                owner.item.setPrice(amount);
            } else {
                owner.item.setCommission(0.0);
                owner.item.setPricePerUnit(0.0);
                owner.item.setPrice(0.0);
            }
            owner.owner.owner.pendingCount--;
            if (owner.owner.owner.pendingCount == 0) {
                owner.owner.callback.onResult(owner.owner.list, null);
            }
        }
    }

}
