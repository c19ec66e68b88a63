/*
 * Runs on the Timer thread to sign and send a private Balance request with the session's API key
 * and secret. It then hands the response to a BalanceObserver that reports to the stored
 * subscriber.
 */
package app.kraken.orders;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.StringMapResponse;

import java.util.TimerTask;

class BalanceTask extends TimerTask {
    final BalanceSubscribe subscribe;
    final rx.Subscriber observer;

    BalanceTask(BalanceSubscribe subscribe, rx.Subscriber observer) {
        this.subscribe = subscribe;
        this.observer = observer;
    }

    @Override
    public void run() {
        String apiKey = SessionManager.getInstance(subscribe.exchange.context).getApiKey();
        String apiSecret = SessionManager.getInstance(subscribe.exchange.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        String postData = "nonce=" + nonce;
        // The hashed message is the nonce followed by the post data, e.g. nonce "42" gives
        // "42nonce=42".
        String message = nonce + postData;
        String urlPath = "/0/private/Balance";
        // Signature over the path and the hash of nonce + post data
        byte[] sha256 = KrakenClient.sha256(message);
        byte[] authSignature = KrakenClient.joinBytes(subscribe.exchange, urlPath, sha256);
        String signature = KrakenClient.signMessage(authSignature, apiSecret);
        rx.Observable<StringMapResponse> balance = subscribe.exchange.getApi().fetchBalance(apiKey, signature, "https://api.kraken.com/0/private/Balance", nonce);
        if (balance != null) {
            balance.subscribe(new BalanceObserver(this));
        } else {
            // With no observable, the subscriber gets onNext(null) and no onCompleted.
            observer.onNext(null);
        }
    }
}
