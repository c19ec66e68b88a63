/*
 * Timer task that signs the OpenPositions query with docalcs=true and the nonce, then passes the
 * response to OpenPositionsObserver. The same task instance, holding the request and callback, is
 * what the observer uses for both delivering results and scheduling retries.
 */
package app.kraken.orders;

import java.util.ArrayList;
import java.util.TimerTask;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.TickerData;
import app.exchange.response.OpenPositionsResponse;
import app.billing.orders.sync.SessionManager;
import rx.Observable;
import rx.Subscriber;

class OpenPositionsTask extends TimerTask {
    final OpenPositionsRequest request;
    final Subscriber<? super Pair<ArrayList<TickerData>, ApiError>> callback;

    OpenPositionsTask(OpenPositionsRequest request, Subscriber<? super Pair<ArrayList<TickerData>, ApiError>> callback) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        String key = SessionManager.getInstance(this.request.client.context).getApiKey();
        String secret = SessionManager.getInstance(this.request.client.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        // docalcs is signed as "true", and getOpenPositions below is also given "true", so the
        // signed body and the sent fields agree.
        String message = "" + "docalcs=" + "true" + "&nonce=" + nonce;
        String signature = KrakenClient.hmacSha512(this.request.client.joinBytes("/0/private/OpenPositions", KrakenClient.sha256(nonce + message)), secret);
        Observable<OpenPositionsResponse> observable = this.request.client.getApi().getOpenPositions(key, signature, "https://api.kraken.com/0/private/OpenPositions", "true", nonce);
        if (observable != null) {
            observable.subscribe(new OpenPositionsObserver(this));
        } else {
            // When there is no observable, the callback ends through onError with a null throwable
            // instead of an error pair.
            this.callback.onError((Throwable) null);
        }
    }
}
