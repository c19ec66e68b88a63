/*
 * Timer task that signs and sends the private ClosedOrders query and hands the response to
 * TradesObserver. The only body parameter is the nonce, and the signature uses the same path,
 * SHA-256 and HMAC-SHA512 scheme as the order tasks.
 */
package app.kraken.orders;

import java.util.ArrayList;
import java.util.TimerTask;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import app.exchange.response.ClosedOrdersResponse;
import app.billing.orders.sync.SessionManager;
import rx.Observable;
import rx.Subscriber;

class ClosedOrdersTask extends TimerTask {
    final ClosedOrdersRequest source;
    final Subscriber<? super Pair<ArrayList<OrderRecord>, ApiError>> callback;

    ClosedOrdersTask(ClosedOrdersRequest request, Subscriber<? super Pair<ArrayList<OrderRecord>, ApiError>> callback) {
        this.source = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String key = SessionManager.getInstance(this.source.exchange.context).getApiKey();
        String secret = SessionManager.getInstance(this.source.exchange.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        // The body holds only the nonce, which matches the single nonce field passed to
        // getClosedOrders below.
        String message = "nonce=" + nonce;
        byte[] digest = KrakenClient.sha256(nonce + message);
        String signature = KrakenClient.hmacSha512(this.source.exchange.joinBytes("/0/private/ClosedOrders", digest), secret);
        Observable<ClosedOrdersResponse> observable = this.source.exchange.getApi().getClosedOrders(key, signature, "https://api.kraken.com/0/private/ClosedOrders", nonce);
        if (observable != null) {
            observable.subscribe(new TradesObserver(this));
        } else {
            // Unlike the order tasks, a missing observable ends the subscriber through onError
            // with a null throwable instead of a pair.
            this.callback.onError((Throwable) null);
        }
    }
}
