package app.melsatra.store;

import app.melsatra.model.HodlItem;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.PriceQuote;

/**
 * Quote reply used when no coin rates arrived. Price and change are updated as on the rated path,
 * but profit is forced to 0.
 */
class HodlZeroValueUpdater implements QuoteCallbacks.QuoteResultCallback {
    final HodlItem item;
    final HodlPriceFetcher fetcher;

    HodlZeroValueUpdater(HodlPriceFetcher fetcher, HodlItem item) {
        this.fetcher = fetcher;
        this.item = item;
    }

    @Override
    public void onResult(PriceQuote bid, ApiError error) {
        if(fetcher.loader.callback != null) {
            double bidValue = bid != null ? bid.getLastPrice() : 0.0, change = 0;

            item.setPrice(bidValue);

            // market change relative to the previous hodl value
            if(item.getAmount() > 0 && bidValue > 0) {
                double multiplier = bidValue >= item.getAmount() ? (bidValue / item.getAmount() - 1.0) : -(1.0 - (bidValue / item.getAmount()));
                change = multiplier * 100.0;
            }
            item.setMarketValue(change);
            item.setProfit(0.0);
            // Counts down this update's replies, as the rated path does. The last reply to arrive
            // reports the items.
            fetcher.pendingCount--;

            if(fetcher.pendingCount == 0)
                fetcher.loader.callback.onItemsLoaded(fetcher.loader.items, null);
        }
    }
}
