package app.kraken.orders;

import java.util.ArrayList;
import java.util.Date;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

/**
 * Turns OHLC rows into Candle objects for OhlcSource.
 */
class CandleMapCallback extends h.o<ChartDataResponse> {

    final OhlcSource parent;

    final h.o observer;

    CandleMapCallback(OhlcSource parent, h.o observer){
        super();
        this.parent = parent;
        this.observer = observer;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        observer.a(throwable);
    }

    @Override
    public void a(ChartDataResponse stringMapResponse) {

        if(stringMapResponse != null){

            ArrayList<Candle> output = new ArrayList<>();

            if(stringMapResponse != null) {

                ArrayList<ArrayList<Object>> values = stringMapResponse.getFirstSeries();

                if(values != null) {

                    for (ArrayList<Object> entry : values) {

                        // Rows need seven columns: time, open, high, low and close at 0-4, and
                        // volume at 6. Index 5 is skipped.
                        if (entry.size() >= 7) {
                            // A row whose values fail to cast or parse is dropped, and the other
                            // rows are kept.
                            try {

                                Candle candle = new Candle();

                                // Time comes as seconds in a double and is cut to whole seconds
                                // before scaling, e.g. 1.5 gives 1000 ms.
                                Date dt = new Date(Long.valueOf((long) ((double) entry.get(0)) * 1000));
                                candle.setTimestamp(dt);
                                candle.setOpen(Double.valueOf((String) entry.get(1)));
                                candle.setHigh(Double.valueOf((String) entry.get(2)));
                                candle.setLow(Double.valueOf((String) entry.get(3)));
                                candle.setClose(Double.valueOf((String) entry.get(4)));
                                candle.setVolume(Double.valueOf((String) entry.get(6)));

                                output.add(candle);

                            } catch (Exception x) {
                            }
                        }
                    }
                }
            }

            // The error slot is always null here, even if every row was dropped.
            observer.a(new a.b.h.g.l<ArrayList<Candle>, ApiError>(output, null));
            observer.c();
        }
        else{
            observer.a(null);
        }
    }
}
