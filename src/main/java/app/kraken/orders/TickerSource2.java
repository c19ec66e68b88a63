package app.kraken.orders;

import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

class TickerSource2 implements h.g_2.a_2<a.b.h.g.l<PriceQuote, ApiError>> {

    final KrakenClient client;

    TickerSource2(KrakenClient client){
        this.client = client;
    }

    @Override
    public void a(h.o<? super a.b.h.g.l<PriceQuote, ApiError>> observer) {

        // The pair is fixed at XBTUSD here, whatever pair the caller uses.
        String url = "https://api.kraken.com/0/public/Ticker?pair=XBTUSD";

        h.g_2<TickerResponse2> res = client.getApi().getTicker(url);
        if(res != null){
            TickerHandler cb = new TickerHandler(this, observer);
            res.a(cb);
        }
        else {
            // No request: a null throwable, then c(), unlike the OHLC sources.
            observer.a((Throwable)null);
            observer.c();
        }

    }
}
