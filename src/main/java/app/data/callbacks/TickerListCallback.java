/*
 * Prices every OpenOrder in the TickerFetchCallback's list from a list of market summaries, then
 * reports the list. The BTC/USD market's last price, times the cached rate for the user's
 * currency, gives a per-BTC price. BTC holdings use that price directly, and other coins convert
 * through the BTC market that fetchMarketLiveData finds for them. A null items list still reports
 * the list, and with a callback it also resets pendingCount to zero.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;

import app.data.cache.CoinCache;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks.ListCallback;
import app.trading.model2.MarketSummary;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

class TickerListCallback implements ListCallback {

    final TickerFetchCallback owner;

    TickerListCallback(TickerFetchCallback owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ArrayList<MarketSummary> items, ApiError error) {
        if (items != null) {
            MarketSummary item = owner.owner.fetchMarketLiveData(items, "BTC",
                                "USD").first;
            // Without a BTC/USD market, btc stays 0, so every derived price is 0. Example: last
            // price 100 and cached rate 0.9 give price 90.
            double btc = 0.0;
            if (item != null) {
                btc = item.getLast();
            }
            String symbol = owner.owner.getCurrency();
            double rate = CoinCache.getInstance(owner.owner.context)
                    .getCoinRate(symbol);
            double price = btc * rate;
            for (OpenOrder
                 s : (ArrayList<OpenOrder>) owner.list) {
                if (s.getExchange().equalsIgnoreCase("BTC")) {
                    s.setPricePerUnit(price);
                    // A price of -1.0 keeps commission at -1.0.
                    double commission = price == -1.0 ? -1.0 : price * s
                            .getQuantity();
                    s.setCommission(commission);
                    s.setPrice(s.getQuantity());
                    // The stop price is the BTC/USD market's bid volume, or 0.0 when that market
                    // is missing.
                    s.setStopPrice(item != null ? item.getBidVolume() : 0.0);
                } else {
                    // Any exception from the lookup or the setters is swallowed, leaving that
                    // item's earlier values in place, and the loop moves on.
                    try {
                        Pair<MarketSummary, Boolean> container = owner.owner.fetchMarketLiveData
                                (items, "BTC", s.getExchange());
                        MarketSummary market = container.first;
                        boolean rev = container.second;
                        double coin = market != null ? market.getLast() : 0.0;
                        double unit = 0.0;
                        double value = 0.0;
                        // When the pair's second value is true, the coin's last price divides
                        // instead of multiplies. Example: price 90, coin 0.01 and quantity 200
                        // give unit 0.9 and value 2 normally, and unit 9000 and value 20000 when
                        // it is true. With no market, coin is 0 and the division yields Infinity.
                        if (rev) {
                            unit = price / coin;
                            value = s.getQuantity() / coin;
                        } else {
                            unit = coin * price;
                            value = s.getQuantity() * coin;
                        }
                        double commission = unit * s.getQuantity();
                        try {
                            s.setCommission(commission);
                            s.setPricePerUnit(unit);
                            s.setPrice(value);
                            s.setStopPrice(market != null ? market.getBidVolume() : 0.0);
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                    }
                }
            }
            if (owner.callback != null) {
                owner.callback.onResult(owner.list, null);
            }
        } else {
            // The counter is reset only when a callback exists.
            if (owner.callback != null) {
                owner.callback.onResult(owner.list, null);
                owner.owner.pendingCount = 0;
            }
        }
    }

}
