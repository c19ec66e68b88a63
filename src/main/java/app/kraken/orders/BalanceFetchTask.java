/*
 * Timer task that sends one signed balance request for a DelayedBalanceSource, using its client,
 * key and secret. It passes the nonce followed by the body to sha256, hands that hash and the
 * request path to joinBytes, and signs the result with the secret. It then subscribes a
 * BalanceResultObserver on the io scheduler, with results observed on the Android main thread.
 */
package app.kraken.orders;

import java.util.TimerTask;

import rx.schedulers.Schedulers;

import android.support.v4.util.Pair;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.StringMapResponse;
import app.model.error.ApiError;

class BalanceFetchTask extends TimerTask {
    final DelayedBalanceSource owner;
    final rx.Subscriber observer;

    BalanceFetchTask(final DelayedBalanceSource owner, final rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void run() {
        String nonce = KrakenClient.nextNonce();
        String params = "nonce=" + nonce;

        String sig = nonce + params;
        byte[] message = KrakenClient.sha256(sig);
        byte[] shasum = KrakenClient.joinBytes(owner.client, "/0/private/Balance", message);
        String signature = KrakenClient.signMessage(shasum, owner.apiSecret);

        String url = "https://api.kraken.com/0/private/Balance";
        rx.Observable<StringMapResponse> balanceCall = owner.client.getApi().fetchBalance(owner.apiKey, signature, url, nonce);
        if (balanceCall != null) {
            balanceCall.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BalanceResultObserver(this));
        } else {
            // With no call to subscribe, the client is marked disconnected and the subscriber gets
            // false with a blank error and no completion.
            owner.client.initialized = false;
            SessionManager.getInstance(owner.client.context).setConnected(owner.client.initialized);
            observer.onNext(new Pair<Boolean, ApiError>(false, new ApiError()));
        }
    }
}
