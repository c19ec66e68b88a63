/*
 * Prices one OpenOrder from a BTC quote for a BtcRateRequest and writes the price, price per unit
 * and commission into the item. It delivers the shared list once the owner's pendingCount reaches
 * zero.
 */
package app.data.callbacks;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteResultCallback;
import app.trading.model2.PriceQuote;

class BtcRateCallback implements QuoteResultCallback {

    final BtcRateRequest owner;

    BtcRateCallback(BtcRateRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        // With no callback, nothing happens here, including the pendingCount decrement.
        if (owner.callback != null) {
            if (quote != null) {
                double price = quote.getLastPrice();
                double rate = price * owner.item.getQuantity();
                double amount = owner.amount;
                double commission = -1.0;
                double pricePerUnit = -1.0;
                // An amount of -1.0 leaves commission and pricePerUnit at -1.0 while price is
                // still set. Example: last price 2, quantity 3 and amount 10 give price 6,
                // pricePerUnit 20 and commission 60.
                if (amount != -1.0) {
                    pricePerUnit = price * amount;
                    commission = pricePerUnit * owner.item
                            .getQuantity();
                }
                owner.item.setCommission(commission);
                owner.item.setPricePerUnit(pricePerUnit);
                owner.item.setPrice(rate);
            } else {
                owner.item.setCommission(0.0);
                owner.item.setPricePerUnit(0.0);
                owner.item.setPrice(0.0);
            }
            // pendingCount lives on PortfolioManager and is shared by every outstanding request;
            // only the callback that brings it to zero reports the list.
            owner.owner.pendingCount--;
            if (owner.owner.pendingCount == 0) {
                owner.callback.onResult(owner.list, null);
            }
        }
    }

}
