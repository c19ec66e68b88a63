/*
 * Handles one item's trade-history reply during a rated price update. It sets the item's price,
 * its percent change against the stored amount and its profit, then decrements the pendingCount
 * shared on HodlPriceFetcher. The reply that brings the count to zero calls the update's callback
 * with the whole list and a null error, whatever errors the replies carried.
 */
package app.melsatra.store;

import app.data.model.CoinInfo;
import app.melsatra.model.HodlItem;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.PriceQuote;

import java.util.TreeMap;

class HodlPriceUpdater implements QuoteCallbacks.QuoteResultCallback {
    final HodlItem item;
    final double price;
    final String symbol;
    final TreeMap prices;
    final CoinInfo coinInfo;
    final HodlPriceFetcher fetcher;

    HodlPriceUpdater(HodlPriceFetcher fetcher, HodlItem item, double price, String symbol, TreeMap prices, CoinInfo coinInfo) {
        this.fetcher = fetcher;
        this.item = item;
        this.price = price;
        this.symbol = symbol;
        this.prices = prices;
        this.coinInfo = coinInfo;
    }

    @Override
    public void onResult(PriceQuote bid, ApiError error) {
        // With no callback, the item is left unchanged and the count is not decremented.
        if(fetcher.loader.callback != null) {
            // A null quote counts as a last price of 0.0, which skips the change calculation and
            // leaves change at 0.
            double bidValue = bid != null ? bid.getLastPrice() : 0.0, change = 0;

            item.setPrice(bidValue);

            // market change relative to the previous hodl value
            if(item.getAmount() > 0 && bidValue > 0) {
                // Both branches equal bid divided by amount, minus 1: with an amount of 200, a bid
                // of 250 gives 25.0 and a bid of 150 gives -25.0.
                double multiplier = bidValue >= item.getAmount() ? (bidValue / item.getAmount() - 1.0) : -(1.0 - (bidValue / item.getAmount()));
                change = multiplier * 100.0;
            }
            item.setMarketValue(change);
            // HodlStoreImpl sets every loaded item's type to "BTC", so loaded items take this
            // branch.
            if(item.getType().equalsIgnoreCase("BTC")) {
                // For example, a bid of 250, an amount of 200, a price of 6 and a cost of 2 give
                // 50 × 6 × 2 = 600.
                double hodlChange = (bidValue - item.getAmount()) * price * (item.getCost() * 1.0);
                item.setProfit(hodlChange);
                fetcher.pendingCount--;

                if(fetcher.pendingCount == 0)
                    fetcher.loader.callback.onItemsLoaded(fetcher.loader.items, null);
            } else {
                double hodl = (bidValue - item.getAmount()) * item.getCost();
                // Items in a coin other than the target currency are rescaled by the ratio of the
                // map rates: 100, with a target rate of 3 and an item rate of 1.5, becomes 200. If
                // the item's coin is absent from the map, the value stays unscaled.
                if(!symbol.equalsIgnoreCase(item.getType())) {
                    CoinInfo fromCoinInfo = (CoinInfo) prices.get(item.getType().toLowerCase());
                    if(fromCoinInfo != null)
                        hodl *= coinInfo.getRate() / fromCoinInfo.getRate();
                }

                item.setProfit(hodl);
                fetcher.pendingCount--;

                if(fetcher.pendingCount == 0) {
                    fetcher.loader.callback.onItemsLoaded(fetcher.loader.items, null);
                }
            }
        }
    }
}
