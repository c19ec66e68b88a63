/*
 * When run, prices one OpenOrder for a ConversionCallback. A BTC holding is priced directly from
 * the callback's btcRate field and this request's rate, which is the last quote price passed in by
 * ConversionCallback. Any other coin starts a BTC quote fetch, and CoinRateCallback handles the
 * result.
 */
package app.data.callbacks;

import app.trading.model2.OpenOrder;

class CoinRateRequest implements Runnable {

    final OpenOrder item;
    final double rate;
    final ConversionCallback owner;

    CoinRateRequest(ConversionCallback owner, OpenOrder item, double rate) {
        this.owner = owner;
        this.item = item;
        this.rate = rate;
    }

    @Override
    public void run() {
        String symbol = owner.owner.getCurrency();
        if (item.getExchange().equalsIgnoreCase("BTC")) {
            double pricePerUnit = 1.0;
            double commission = item.getQuantity() * pricePerUnit;
            // This local rate shadows the field; the field is always read as this.rate below.
            double rate = -1.0;
            // If the user currency is BTC, pricePerUnit stays 1.0. Otherwise, for example, btcRate
            // 200, this.rate 100 and quantity 3 give pricePerUnit 2, commission 6 and price 0.03.
            if (symbol.equalsIgnoreCase(item.getExchange())) {
                rate = item.getQuantity() * 1.0;
            } else {
                pricePerUnit = owner.btcRate / this.rate;
                commission = item.getQuantity() * pricePerUnit;
                rate = item.getQuantity();
            }
            double amount = rate / this.rate;
            item.setCommission(commission);
            item.setPricePerUnit(pricePerUnit);
            item.setPrice(amount);
            // The decrement happens even when there is no callback; only reporting needs one.
            owner.owner.pendingCount--;
            if (owner.owner.pendingCount == 0) {
                if (owner.callback != null) {
                    owner.callback.onResult(owner.list, null);
                }
            }
        } else {
            owner.owner.fetchTradeHistory("BTC",
                    item.getExchange(), new CoinRateCallback(this, symbol));
        }
    }

}
