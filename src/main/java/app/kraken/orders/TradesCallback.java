/*
 * Parses a public trades response into TradeInfo objects, emits the list with a null error and
 * completes the observer. Rows come from the first series and need at least four elements: price
 * and quantity as strings at indexes 0 and 1, and the time in seconds at index 2. The parsed list
 * is reversed before it is emitted. A handshake failure on the normal connection triggers a
 * reconnect and retry through the source; other failures are emitted as a null list with a plain
 * ApiError, never as onError.
 */
package app.kraken.orders;

import java.util.ArrayList;
import java.util.Collections;

import javax.net.ssl.SSLHandshakeException;

import app.exchange.response.ChartSeriesResponse;
import app.model.error.ApiError;
import app.billing.orders.sync.SessionManager;
import app.trading.model2.TradeInfo;

class TradesCallback extends rx.Subscriber<ChartSeriesResponse> {

    final TradesSource parent;

    final rx.Subscriber observer;

    TradesCallback(TradesSource parent, rx.Subscriber observer){
        super();
        this.parent = parent;
        this.observer = observer;
    }

    @Override
    public void onError(Throwable throwable) {

        // On a TLS handshake failure over the normal connection, switch connection mode, rebuild the API
        // and retry
        if (throwable instanceof SSLHandshakeException && !SessionManager.getInstance(parent.client.context).isAlternativeConnection()) {
            SessionManager.getInstance(parent.client.context).setAlternativeConnection();
            parent.client.recreateApi();
            // Retries with the same observer. A handshake failure on the alternative connection is
            // reported as an error.
            parent.call(observer);
            return;
        }

        ArrayList<TradeInfo> output = null;

        ApiError apiError = new ApiError();

        observer.onNext(new android.support.v4.util.Pair<>(output, apiError));
        observer.onCompleted();
    }

    /**
     * Does nothing; onNext and onError send completion themselves.
     */
    @Override
    public void onCompleted() {

    }

    @Override
    public void onNext(ChartSeriesResponse chartSeriesResponse) {
        // The list starts empty, so a null response or a missing series emits an empty list rather
        // than null.
        ArrayList<TradeInfo> output = new ArrayList<>();

        if(chartSeriesResponse != null) {

            ArrayList<ArrayList<Object>> values = chartSeriesResponse.getFirstSeries();

            if(values != null) {

                for (ArrayList<Object> entry : values) {

                    // Shorter rows are skipped, and index 3 and later are not read.
                    if (entry.size() >= 4) {
                        // A row with unexpected types or numbers that fail to parse is dropped by
                        // the empty catch.
                        try {

                            TradeInfo info = new TradeInfo();

                            double rawPrice = Double.valueOf((String) entry.get(0));
                            double rawQuantity = Double.valueOf((String) entry.get(1));
                            double rawTS = (double) entry.get(2);

                            // The cast binds before the multiplication: 1700000000.9 s gives
                            // 1700000000000 ms, dropping the fraction.
                            long timestamp = (long)rawTS * 1000;

                            info.setPrice(rawPrice);
                            info.setQuantity(rawQuantity);
                            info.setTimestamp(timestamp);

                            output.add(info);

                        } catch (Exception x) {
                        }
                    }
                }
            }

            // Reversal turns the received row order around, so the last row received comes first.
            Collections.reverse(output);
        }

        observer.onNext(new android.support.v4.util.Pair<ArrayList<TradeInfo>, ApiError>(output, null));
        observer.onCompleted();
    }
}
