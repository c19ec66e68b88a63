/*
 * Maps a single-pair ticker reply onto one MarketSummary, named from the fetcher's two currency
 * strings. It answers downstream with one Pair and completion on both success and failure, so
 * transport errors arrive as an ApiError and not as an onError call.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.trading.model2.MarketSummary;
import com.profittrading.forkraken.R;
import retrofit2.adapter.rxjava.HttpException;

class SingleTickerCallback extends rx.Subscriber<TickerResponse2> {
    final SingleTickerFetcher fetcher;
    /**
     * Downstream subscriber, given exactly one Pair and then completion by each path of this
     * class.
     */
    final rx.Subscriber callback;
    SingleTickerCallback(SingleTickerFetcher fetcher, rx.Subscriber elementCallback) {
        super();
        this.fetcher = fetcher;
        this.callback = elementCallback;
    }
    @Override
    public void onError(Throwable t) {
        ApiError error = new ApiError();
        // Only HttpException failures with a code other than 200 get a coded error. 429 and 503 also carry a
        // localized message, and any other code gets ERROR_CODE_0000. Other throwables get a plain
        // ApiError.
        if(t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            if(exception.code() != 200) {
                if(exception.code() == 429) {
                    error = new ApiError("ERROR_CODE_0429");
                    // The message text comes from the context the fetcher's client holds.
                    error.setMessage(fetcher.storage.context.getString(R.string.too_many_api_requests_error_text));
                } else if(exception.code() == 503) {
                    error = new ApiError("ERROR_CODE_0503");
                    error.setMessage(fetcher.storage.context.getString(R.string.unavailable_api_requests_error_text));
                } else {
                    error = new ApiError("ERROR_CODE_0000");
                }
            }
        }
        // A null summary with the error. This callback never calls onError downstream.
        callback.onNext(new Pair(null, error));
        callback.onCompleted();
    }
    @Override
    public void onNext(TickerResponse2 response) {
        MarketSummary element = null;
        ApiError error;
        if(response != null) {
            element = new MarketSummary();
            // pair1 becomes the display name, and pair2 becomes the market name and id.
            element.setDisplayName(fetcher.pair1);
            element.setHigh(Double.valueOf(response.getHigh()));
            element.setLow(Double.valueOf(response.getLow()));
            element.setVolume(Double.valueOf(response.getVolume24h()));
            element.setLast(Double.valueOf(response.getClose()));
            // 24-hour volume times close, e.g. 10 and 3000 give 30000.
            element.setBaseVolume(Double.valueOf(response.getVolume24h()) * Double.valueOf(response.getClose()));
            element.setTimestamp("");
            // Unlike in the multi-pair callbacks, bid and ask are read from the reply here.
            element.setBid(Double.valueOf(response.getBid()));
            element.setAsk(Double.valueOf(response.getAsk()));
            element.setOpenBuyOrders(0);
            element.setOpenSellOrders(0);
            element.setPrevDay(Double.valueOf(response.getOpen()));
            element.setUuid("");
            element.setMarketName(fetcher.pair2);
            element.setMarketId(fetcher.pair2);
            element.setAskVolume(0.0);
            double pChange = 0;
            // Open 200 and close 180 give 100 * (0.9 - 1) = -10. An open of zero or less leaves 0.
            if (element.getPrevDay() > 0) pChange = 100 * (element.getLast() / element.getPrevDay() - 1);
            if (!Double.isNaN(pChange))
                element.setBidVolume(pChange);
            error = null;
        } else {
            // A null reply gives a null summary with a plain error, still followed by completion.
            error = new ApiError();
        }
        callback.onNext(new Pair(element, error));
        callback.onCompleted();
    }
    /**
     * Completion is sent downstream from onNext and onError.
     */
    @Override
    public void onCompleted() {
    }
}
