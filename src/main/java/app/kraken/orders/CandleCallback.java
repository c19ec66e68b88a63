/*
 * Turns an OHLC chart response into a list of Candle objects, emits it with a null error and then
 * completes the observer. Only the first series is read. Each row needs at least seven elements:
 * the time at index 0 in seconds, and prices and volume as strings. Request errors are forwarded
 * unchanged.
 */
package app.kraken.orders;

import java.util.ArrayList;
import java.util.Date;

import app.exchange.response.ChartDataResponse;
import app.model.error.ApiError;
import app.trading.model2.Candle;

class CandleCallback extends rx.Subscriber<ChartDataResponse> {

    final CandleSource parent;

    final rx.Subscriber observer;

    CandleCallback(CandleSource parent, rx.Subscriber observer){
        super();
        this.parent = parent;
        this.observer = observer;
    }

    /**
     * Does nothing; onNext signals completion itself.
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

                        // Shorter rows are skipped without notice, and index 5 is never read.
                        if (entry.size() >= 7) {
                            // A row whose fields have other types or fail to parse throws and is
                            // dropped; rows already added stay in the list.
                            try {

                                Candle candle = new Candle();

                                // The seconds are truncated before scaling: 1700000000.7 becomes
                                // 1700000000 and then 1700000000000 ms.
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
            // A null response gives a bare null with no onCompleted, whereas a missing or empty
            // series still yields an empty list.
            observer.onNext(null);
        }
    }
}
