/*
 * Deferred source for a buy order: subscribing either fails at once because the client is locked
 * out, or schedules AddBuyOrderTask on a fresh Timer thread after the client's penalty delay. The
 * fields hold the order parameters, which the task and its observer read back through the request
 * reference.
 */
package app.kraken.orders;

import com.profittrading.forkraken.R;

import java.util.Timer;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.MarketStatus;
import rx.Observable;
import rx.Subscriber;

class BuyOrderRequest implements Observable.OnSubscribe<Pair<MarketStatus, ApiError>> {
    final KrakenClient client;
    final double amount;
    final String baseAsset;
    final String leverage;
    final String orderType;
    final double price;
    final String quoteAsset;

    BuyOrderRequest(KrakenClient client, double amount, double price, String leverage, String baseAsset, String quoteAsset, String orderType) {
        this.client = client;
        this.amount = amount;
        this.price = price;
        this.leverage = leverage;
        this.baseAsset = baseAsset;
        this.quoteAsset = quoteAsset;
        this.orderType = orderType;
    }

    @Override
    public void call(Subscriber<? super Pair<MarketStatus, ApiError>> callback) {
        // lockedOut is set by observers when the API reports the lockout message; while it is set,
        // every subscription stops here without a network call.
        if (this.client.lockedOut) {
            ApiError err = new ApiError();
            err.setMessage(this.client.context.getString(R.string.unavailable_api_requests_error_text));
            callback.onNext(new Pair<>(null, err));
            callback.onCompleted();
            return;
        }
        // addFailures(1) runs before the delay is read, so this request can already affect the
        // penalty it waits for.
        this.client.addFailures(1);
        // Seconds are converted to milliseconds and truncated: 2.5 gives 2500 ms and 0.0015 gives
        // 1 ms.
        new Timer().schedule(new AddBuyOrderTask(this, callback), (long) (this.client.getPenaltySeconds() * 1000));
    }
}
