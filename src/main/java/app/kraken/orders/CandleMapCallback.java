/*
 * Turns an OHLC chart response for an OhlcSource into Candle objects, emits them with a null error
 * and completes the observer. Only the first series is used. Each row needs at least seven
 * elements: seconds at index 0, and open, high, low, close and volume as strings. Request errors
 * pass straight to the observer.
 */
package app.kraken.orders;

import java.util.ArrayList;
import java.util.Date;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

class CandleMapCallback extends rx.Subscriber<ChartDataResponse> {

    final OhlcSource parent;

    final rx.Subscriber observer;

    CandleMapCallback(OhlcSource parent, rx.Subscriber observer){
        super();
        this.parent = parent;
        this.observer = observer;
    }

    /**
     * Does nothing; completion is sent from onNext.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        observer.onError(throwable);
    }

    @Override
    public void onNext(ChartDataResponse stringMapResponse) {

        if(stringMapResponse != null){

            ArrayList<Candle> output = new ArrayList<>();

            if(stringMapResponse != null) {

                ArrayList<ArrayList<Object>> values = stringMapResponse.getFirstSeries();

                if(values != null) {

                    for (ArrayList<Object> entry : values) {

                        // Rows with fewer than seven elements are ignored, and index 5 is not
                        // read.
                        if (entry.size() >= 7) {
                            // A cast or parse failure drops only the current row; earlier candles
                            // are kept.
                            try {

                                Candle candle = new Candle();

                                // The fraction is cut before multiplying: 1700000000.7 s becomes
                                // 1700000000000 ms.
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

            observer.onNext(new android.support.v4.util.Pair<ArrayList<Candle>, ApiError>(output, null));
            observer.onCompleted();
        }
        else{
            // A null response is forwarded as a bare null without completion; an absent series
            // still emits an empty list.
            observer.onNext(null);
        }
    }
}
