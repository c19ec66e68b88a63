/*
 * Maps a Kraken multi-pair ticker reply onto one MarketSummary per requested Market. It sends the
 * list, paired with an ApiError slot, to the downstream subscriber and then completes it.
 * PairsByKeyFetcher creates it with the pairs it asked for, so the output follows that list's
 * order. Pairs with no ticker, or with a value that fails to parse, are left out. Request failures
 * are passed on unchanged through onError.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import java.util.ArrayList;

class PairTickerCallback extends rx.Subscriber<TickerResponse> {
    final PairsByKeyFetcher fetcher;
    final rx.Subscriber callback;
    /**
     * Markets from the request, held raw and cast to Market while onNext walks them.
     */
    final ArrayList pairs;
    PairTickerCallback(PairsByKeyFetcher fetcher, rx.Subscriber elementCallback, ArrayList pairs) {
        this.fetcher = fetcher;
        this.callback = elementCallback;
        this.pairs = pairs;
    }
    @Override
    public void onError(Throwable t) {
        callback.onError(t);
    }
    @Override
    public void onNext(TickerResponse response) {
        ArrayList<MarketSummary> elements = null;
        // A null response goes to onError((Throwable) null). A response whose c() is null yields
        // null elements paired with a fresh ApiError.
        if(response != null) {
            ApiError error;
            if(response.getTickers() != null) {
                elements = new ArrayList<>();
                for(Market pair : (ArrayList<Market>) pairs) {
                    // Kraken lists bitcoin as XBT
                    TickerResponse.TickerInfo info = response.findTicker(pair.getBaseCurrency().replace("BTC", "XBT").toUpperCase(), pair.getMarketCurrency().replace("BTC", "XBT").toUpperCase());
                    // A pair the reply does not cover is left out instead of failing the whole
                    // list.
                    if(info != null) {
                        // A parse failure, such as a non-numeric price, drops only this pair.
                        // Summaries already added stay in the list.
                        try {
                            MarketSummary krakenTicker = new MarketSummary();
                            krakenTicker.setDisplayName(pair.getBaseCurrency());
                            krakenTicker.setHigh(Double.valueOf(info.getHighPrice()));
                            krakenTicker.setLow(Double.valueOf(info.getLowPrice()));
                            krakenTicker.setVolume(Double.valueOf(info.getVolumeToday()));
                            krakenTicker.setLast(Double.valueOf(info.getLastTradePrice()));
                            // Product of info.getVolumeToday() and info.getLastTradePrice(), e.g. 2.5 and 40000 give 100000.
                            krakenTicker.setBaseVolume(Double.valueOf(info.getVolumeToday()) * Double.valueOf(info.getLastTradePrice()));
                            krakenTicker.setTimestamp("");
                            // The multi-pair reply is not read for bid or ask here, so these and
                            // the open order counts are fixed at zero.
                            krakenTicker.setBid(0.0);
                            krakenTicker.setAsk(0.0);
                            krakenTicker.setOpenBuyOrders(0);
                            krakenTicker.setOpenSellOrders(0);
                            krakenTicker.setPrevDay(Double.valueOf(info.getOpenPrice()));
                            krakenTicker.setUuid("");
                            krakenTicker.setMarketName(pair.getMarketCurrency());
                            krakenTicker.setMarketId(pair.getMarketCurrency());
                            krakenTicker.setAskVolume(0.0);
                            double pChange = 0;
                            // Percent change from open to last: open 40000 and last 42000 give 100
                            // * (1.05 - 1) = 5. An open of zero or less leaves 0.
                            if (krakenTicker.getPrevDay() > 0) pChange = 100 * (krakenTicker.getLast() / krakenTicker.getPrevDay() - 1);
                            // The change is stored in the bid-volume field. A NaN result, which a
                            // NaN last price would give, is not stored.
                            if (!Double.isNaN(pChange))
                                krakenTicker.setBidVolume(pChange);
                            elements.add(krakenTicker);

                        } catch (Exception e) {}
                    }
                }
                error = null;
            } else {
                error = new ApiError();
            }
            // This branch emits exactly one value and then completes, even when elements is null.
            callback.onNext(new Pair(elements, error));
            callback.onCompleted();
        } else {
            callback.onError((Throwable) null);
        }
    }
    /**
     * Nothing is done here because completion is signalled downstream from onNext, right after its
     * single value.
     */
    @Override
    public void onCompleted() {
    }
}
