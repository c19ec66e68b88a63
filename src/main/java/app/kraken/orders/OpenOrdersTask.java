/*
 * Runs on the Timer thread to build a nonce, sign the OpenOrders path with the session's API
 * secret and send the request with the API key. The response goes to a TradeHistoryCallback built
 * from this task.
 */
package app.kraken.orders;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.OpenOrdersResponse;

import java.util.TimerTask;

class OpenOrdersTask extends TimerTask {
    final OpenOrdersSubscribe subscribe;
    final rx.Subscriber observer;

    OpenOrdersTask(OpenOrdersSubscribe subscribe, rx.Subscriber observer) {
        this.subscribe = subscribe;
        this.observer = observer;
    }

    @Override
    public void run() {
        String apiKey = SessionManager.getInstance(subscribe.host.context).getApiKey();
        String apiSecret = SessionManager.getInstance(subscribe.host.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        String postData = "nonce=" + nonce;
        // The same nonce appears twice in the hashed message, e.g. "42nonce=42", and is also sent
        // as a separate argument.
        String message = nonce + postData;
        String urlPath = "/0/private/OpenOrders";
        // Signature over the path and the hash of nonce + post data
        byte[] sha256 = KrakenClient.sha256(message);
        byte[] authSignature = KrakenClient.joinBytes(subscribe.host, urlPath, sha256);
        String signature = KrakenClient.signMessage(authSignature, apiSecret);
        rx.Observable<OpenOrdersResponse> orders = subscribe.host.getApi().fetchOpenOrders(apiKey, signature, "https://api.kraken.com/0/private/OpenOrders", nonce);
        if (orders != null) {
            orders.subscribe(new TradeHistoryCallback(this));
        } else {
            // With no observable the subscriber gets onNext(null) only.
            observer.onNext(null);
        }
    }
}
