/*
 * Receives a BTC quote and prices every OpenOrder in the list against its last price, using the
 * usdRate and eurRate given at construction for USDT and EUR holdings. BTC, USDT and EUR items are
 * priced in place, and each decrements the owner's pendingCount. Any other coin is posted to a
 * Handler as a CoinRateRequest, which prices it later and decrements the count itself. Whichever
 * step brings pendingCount to zero delivers the list. Without a quote, the owner's convertToFiat
 * runs again with every rate set to -1.
 */
package app.data.callbacks;

import android.os.Handler;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteListResultCallback;
import app.trade.api.QuoteCallbacks.QuoteResultCallback;
import app.trading.model2.OpenOrder;
import app.trading.model2.PriceQuote;

import java.util.ArrayList;

class ConversionCallback implements QuoteResultCallback {

    /**
     * usdRate and eurRate divide USDT and EUR holdings. The btcRate field is read by
     * CoinRateRequest and CoinRateCallback as their reference BTC rate.
     */
    final double usdRate;
    final double eurRate;
    final double btcRate;
    final ArrayList<OpenOrder> list;
    final QuoteListResultCallback callback;
    final PortfolioManager owner;

    ConversionCallback(PortfolioManager owner, QuoteListResultCallback callback,
                       ArrayList list, double usdRate, double eurRate, double btcRate) {
        this.owner = owner;
        this.callback = callback;
        this.list = list;
        this.usdRate = usdRate;
        this.eurRate = eurRate;
        this.btcRate = btcRate;
    }

    @Override
    public void onResult(PriceQuote quote, ApiError error) {
        if (callback != null) {
            if (quote != null) {
                // This local shadows the btcRate field for the whole loop and is passed to each
                // CoinRateRequest as its rate.
                double btcRate = quote.getLastPrice();
                for (OpenOrder
                     item : list) {
                    if (item.getExchange().equalsIgnoreCase("BTC")) {
                        item.setPricePerUnit(btcRate);
                        double commission = -1.0;
                        // A rate of -1.0 marks it as unknown and keeps commission at -1.0.
                        // Example: quote 100 and quantity 2 give pricePerUnit 100, commission 200
                        // and price 2.
                        if (btcRate == -1.0) {
                            item.setCommission(commission);
                        } else {
                            commission = item.getQuantity() * btcRate;
                            item.setCommission(commission);
                        }
                        item.setPrice(item.getQuantity());
                        owner.pendingCount--;
                        if (owner.pendingCount == 0) {
                            if (callback != null) {
                                callback.onResult(list, null);
                            }
                        }
                    } else if (item.getExchange().equalsIgnoreCase("USDT")) {
                        String symbol = owner.getCurrency();
                        double unit = -1.0;
                        // For a USD user, USDT is priced at 1.0; otherwise at btcRate / usdRate.
                        // Commission always uses btcRate / usdRate. Example: btcRate 100, usdRate
                        // 50 and quantity 10 give unit 2, commission 20 and price 0.2.
                        if (symbol != null && symbol.equalsIgnoreCase("USD")) {
                            item.setPricePerUnit(1.0);
                        } else {
                            unit = btcRate / usdRate;
                            item.setPricePerUnit(unit);
                        }
                        double commission = -1.0;
                        if (btcRate == -1.0) {
                            item.setCommission(commission);
                        } else {
                            commission = item.getQuantity() * btcRate / usdRate;
                            item.setCommission(commission);
                        }
                        item.setPrice(item.getQuantity() / usdRate);
                        item.setQuantity(item.getQuantity());
                        owner.pendingCount--;
                        if (owner.pendingCount == 0) {
                            if (callback != null) {
                                callback.onResult(list, null);
                            }
                        }
                    } else if (item.getExchange().equalsIgnoreCase("EUR")) {
                        String currency = owner.getCurrency();
                        double unit = -1.0;
                        // The same rule as USDT, applied against eurRate and the user's currency.
                        if (currency != null && currency.equalsIgnoreCase("eur")) {
                            item.setPricePerUnit(1.0);
                        } else {
                            unit = btcRate / eurRate;
                            item.setPricePerUnit(unit);
                        }
                        double commission = -1.0;
                        if (btcRate == -1.0) {
                            item.setCommission(commission);
                        } else {
                            commission = item.getQuantity() * btcRate / eurRate;
                            item.setCommission(commission);
                        }
                        item.setPrice(item.getQuantity() / eurRate);
                        item.setQuantity(item.getQuantity());
                        owner.pendingCount--;
                        if (owner.pendingCount == 0) {
                            if (callback != null) {
                                callback.onResult(list, null);
                            }
                        }
                    } else {
                        // new Handler() binds to the calling thread's Looper, so onResult must run
                        // on a thread that has one. A zero delay still defers each request until
                        // after this loop ends.
                        new Handler().postDelayed(new CoinRateRequest(this, item,
                                        btcRate),
                                0);
                    }
                }
            } else {
                // A null quote retries the conversion with the same list and callback but every
                // rate set to -1.
                owner.convertToFiat(list, -1, -1, -1, callback);
            }
        }
    }

}
