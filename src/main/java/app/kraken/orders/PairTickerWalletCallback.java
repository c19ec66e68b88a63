package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse;
import app.model.error.ApiError;
import app.trading.model2.Market;
import app.trading.model2.MarketSummary;
import java.util.ArrayList;

/**
 * Same mapping as PairTickerCallback, used for the pairs of every currency code. The one
 * difference is that f is also given pair.a().
 */
class PairTickerWalletCallback extends rx.Subscriber<TickerResponse> {
    final AllPairsFetcher fetcher;
    final rx.Subscriber callback;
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
            if(response.c() != null) {
                elements = new ArrayList<>();
                // The lookup swaps BTC for XBT before toUpperCase, so only an uppercase "BTC" is
                // swapped. Pairs with no info are left out.
                for(Market pair : (ArrayList<Market>) pairs) {
                    // Kraken lists bitcoin as XBT
                    TickerResponse.TickerInfo info = response.a(pair.a().replace("BTC", "XBT").toUpperCase(), pair.c().replace("BTC", "XBT").toUpperCase());
                    if(info != null) {
                        // A pair whose fields fail Double.valueOf is dropped, and the remaining
                        // pairs are kept.
                        try {
                            MarketSummary krakenTicker = new MarketSummary();
                            krakenTicker.d(pair.a());
                            krakenTicker.e(Double.valueOf(info.c()));
                            krakenTicker.g(Double.valueOf(info.f()));
                            krakenTicker.j(Double.valueOf(info.j()));
                            krakenTicker.f(Double.valueOf(info.e()));
                            // Product of info.j() and info.e(), e.g. 2.5 and 40000 give 100000.
                            krakenTicker.b(Double.valueOf(info.j()) * Double.valueOf(info.e()));
                            krakenTicker.e("");
                            krakenTicker.c(0.0);
                            krakenTicker.a(0.0);
                            // Only this callback passes pair.a() to the String overload of f.
                            krakenTicker.f(pair.a());
                            krakenTicker.a(0);
                            krakenTicker.b(0);
                            krakenTicker.h(Double.valueOf(info.h()));
                            krakenTicker.a("");
                            krakenTicker.b(pair.c());
                            krakenTicker.c(pair.c());
                            krakenTicker.d(0.0);
                            double pChange = 0;
                            // Percent change of h() against k(), e.g. 110 over 100 gives 10. With
                            // k() zero or below it stays 0.
                            if (krakenTicker.k() > 0) pChange = 100 * (krakenTicker.h() / krakenTicker.k() - 1);
                            if (!Double.isNaN(pChange))
                                krakenTicker.i(pChange);
                            elements.add(krakenTicker);

                        } catch (Exception e) {}
                    }
                }
                error = null;
            } else {
                error = new ApiError();
            }
            callback.onNext(new Pair(elements, error));
            callback.onCompleted();
        } else {
            callback.onError((Throwable) null);
        }
    }
    @Override
    public void onCompleted() {
    }
}
