package app.data.callbacks;

import a.b.h.g.l;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import app.kraken.orders.KrakenClient;
import h.o;

import java.util.ArrayList;

/**
 * Delivers summaries for pairName after copying details from KrakenClient's open orders for that
 * pair into matching entries.
 */
class AssetListPriceCallback extends o<l<ArrayList<MarketSummary>, ApiError>> {

    final TradeCallbacks.ListCallback callback;
    final TradeGateway service;
    final String pairName;

    AssetListPriceCallback(TradeGateway service,
                           TradeCallbacks.ListCallback callback, String pairName) {
        this.service = service;
        this.callback = callback;
        this.pairName = pairName;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void a(l<ArrayList<MarketSummary>, ApiError> value) {
        ArrayList<MarketSummary> summaries;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summaries = null;
        } else if (value.b != null) {
            summaries = null;
            error = value.b;
        } else {
            summaries = value.a_5;
            if (summaries != null) {
                // The lookup runs inside this callback on the delivering thread. A null holdings
                // list leaves the summaries untouched.
                ArrayList<Market> holdings = KrakenClient.getInstance(service.context)
                        .getOpenOrdersForPair(pairName);
                if (holdings != null) {
                    // Copy the matching market's details onto each summary.
                    for (MarketSummary ds: summaries) {
                        for(Market md: holdings) {
                            // Names match case-insensitively, and the first matching market wins.
                            // Unmatched summaries keep their uuid and market id. The list is
                            // changed in place.
                            if (ds.getMarketName().equalsIgnoreCase(md.getMarketName())) {
                                ds.setUuid(md.getMarketCurrencyLong());
                                ds.setMarketId(md.getMarketCurrency());
                                break;
                            }
                        }
                    }
                }
            }
        }
        if (callback != null) {
            callback.onResult(summaries, error);
        }
    }
}
