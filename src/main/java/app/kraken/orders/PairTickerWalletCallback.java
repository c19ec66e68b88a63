/*
 * Turns a multi-pair Kraken ticker reply into MarketSummary objects for AllPairsFetcher's
 * subscriber, one for each stored pair the reply covers. It emits a single Pair of list and error,
 * then completes. The list keeps the order of the pairs given to the constructor, and request
 * failures go straight on to onError.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import java.util.ArrayList;

/**
 * Same mapping as PairTickerCallback, used for the pairs of every currency code. The one
 * difference is that f is also given pair.getBaseCurrency().
 */
class PairTickerWalletCallback extends rx.Subscriber<TickerResponse> {
    final AllPairsFetcher fetcher;
    final rx.Subscriber callback;
    /**
     * The same list AllPairsFetcher merged from all currency codes, cast to Market when walked.
     */
    final ArrayList pairs;
    PairTickerWalletCallback(AllPairsFetcher fetcher, rx.Subscriber elementCallback, ArrayList pairs) {
        super();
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
        if(response != null) {
            ApiError error;
            if(response.getTickers() != null) {
                elements = new ArrayList<>();
                for(Market pair : (ArrayList<Market>) pairs) {
                    // Kraken lists bitcoin as XBT
                    TickerResponse.TickerInfo info = response.findTicker(pair.getBaseCurrency().replace("BTC", "XBT").toUpperCase(), pair.getMarketCurrency().replace("BTC", "XBT").toUpperCase());
                    // Pairs missing from the reply add nothing.
                    if(info != null) {
                        // Any exception while parsing or filling this summary skips just this
                        // pair.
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
                            krakenTicker.setBid(0.0);
                            krakenTicker.setAsk(0.0);
                            // Only this callback passes pair.getBaseCurrency() to the String overload of f.
                            krakenTicker.setCreated(pair.getBaseCurrency());
                            krakenTicker.setOpenBuyOrders(0);
                            krakenTicker.setOpenSellOrders(0);
                            krakenTicker.setPrevDay(Double.valueOf(info.getOpenPrice()));
                            krakenTicker.setUuid("");
                            krakenTicker.setMarketName(pair.getMarketCurrency());
                            krakenTicker.setMarketId(pair.getMarketCurrency());
                            krakenTicker.setAskVolume(0.0);
                            double pChange = 0;
                            // Open 100 and last 90 give 100 * (0.9 - 1) = -10. An open that is not
                            // above zero leaves 0.
                            if (krakenTicker.getPrevDay() > 0) pChange = 100 * (krakenTicker.getLast() / krakenTicker.getPrevDay() - 1);
                            // Saved in the bid-volume field, and only when it is a number.
                            if (!Double.isNaN(pChange))
                                krakenTicker.setBidVolume(pChange);
                            elements.add(krakenTicker);

                        } catch (Exception e) {}
                    }
                }
                error = null;
            } else {
                // The reply held no ticker map, so the subscriber gets a null list with a plain
                // ApiError, still followed by completion.
                error = new ApiError();
            }
            // The Pair is built raw, so its list and error slots are not type-checked here.
            callback.onNext(new Pair(elements, error));
            callback.onCompleted();
        } else {
            callback.onError((Throwable) null);
        }
    }
    /**
     * Completion is already sent to the downstream subscriber from onNext.
     */
    @Override
    public void onCompleted() {
    }
}
