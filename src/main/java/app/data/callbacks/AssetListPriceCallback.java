/*
 * Delivers a list of market summaries to a ListCallback after enriching each summary with details
 * taken from the markets stored for pairName. The summaries come from an Rx stream of (list,
 * error) pairs. The markets come from the KrakenClient singleton, reached through the gateway's
 * context. An error in the pair, a null pair or a stream failure yields a null list with an error.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import app.kraken.orders.KrakenClient;
import rx.Subscriber;

import java.util.ArrayList;

class AssetListPriceCallback extends Subscriber<Pair<ArrayList<MarketSummary>, ApiError>> {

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
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        // Stream failures lose their cause; the listener gets a null list and a new ApiError.
        ApiError error = new ApiError();
        if (callback!= null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<ArrayList<MarketSummary>, ApiError> value) {
        // As in the item callback, an error in the pair discards whatever list came with it.
        ArrayList<MarketSummary> summaries;
        ApiError error = null;
        if (value == null) {
            error = new ApiError();
            summaries = null;
        } else if (value.second != null) {
            summaries = null;
            error = value.second;
        } else {
            summaries = value.first;
            if (summaries != null) {
                // The lookup only happens for a non-null list with no error. If it returns null,
                // the summaries pass through unchanged.
                ArrayList<Market> holdings = KrakenClient.getInstance(service.context)
                        .getOpenOrdersForPair(pairName);
                if (holdings != null) {
                    // Copy the matching market's details onto each summary.
                    for (MarketSummary ds: summaries) {
                        for(Market md: holdings) {
                            // Names compare case-insensitively and the first matching market wins.
                            // The summary's uuid becomes that market's long currency name and its
                            // marketId the market currency. This changes the same objects the
                            // callback then receives.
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
