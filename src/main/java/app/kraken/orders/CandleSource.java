package app.kraken.orders;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

import java.util.ArrayList;

class CandleSource implements h.g_2.a_2<a.b.h.g.l<ArrayList<Candle>, ApiError>> {

    final KrakenClient client;

    final String interval;

    CandleSource(KrakenClient client, String interval){
        this.client = client;
        this.interval = interval;
    }

    @Override
    public void a(h.o<? super a.b.h.g.l<ArrayList<Candle>, ApiError>> observer) {

        // 240 is sent as 60, and other intervals are sent as given.
        String ohlcInterval = interval.equalsIgnoreCase("240") ? "60" : interval;

        // Pair is fixed at XBTUSD, and only the interval varies.
        String url = String.format("https://api.kraken.com/0/public/OHLC?pair=XBTUSD&interval=%1$s",
                ohlcInterval);

        h.g_2<ChartDataResponse> res = client.getApi().getOhlc(url);
        if (res != null) {
            CandleCallback cb = new CandleCallback(this, observer);
            res.a(cb);
        }
        else
            observer.a((Throwable) null);
    }
}
