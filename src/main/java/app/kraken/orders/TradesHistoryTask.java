/*
 * Timer task that sends one signed closed-trades request using the key and secret stored in
 * SessionManager. It passes nonce plus body to sha256, hands that hash and the request path to
 * joinBytes, and signs the result with the secret. It then subscribes a TradesHistoryObserver that
 * reports to the subscriber held here.
 */
package app.kraken.orders;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.TradeHistoryResponse;

import java.util.TimerTask;

class TradesHistoryTask extends TimerTask {
    final DelayedTradesHistorySource owner;
    final rx.Subscriber observer;

    TradesHistoryTask(final DelayedTradesHistorySource owner, final rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void run() {
        String key = SessionManager.getInstance(owner.client.context).getApiKey();
        String secret = SessionManager.getInstance(owner.client.context).getApiSecret();
        String nonce = KrakenClient.nextNonce();
        String params = null;
        String type = "closed position";

        // With the fixed type the body reads type=closed%20position&trades=true&nonce=N; the type
        // itself goes to fetchClosedTrades unencoded.
        params = "type=";
        params += type.replaceAll(" ", "%20");
        params += "&trades=true";

        params += "&nonce=" + nonce;
        String sig = nonce + params;

        byte[] message = KrakenClient.sha256(sig);
        byte[] shasum = KrakenClient.joinBytes(owner.client, "/0/private/TradesHistory", message);
        String signature = KrakenClient.signMessage(shasum, secret);

        String url = "https://api.kraken.com/0/private/TradesHistory";
        rx.Observable<TradeHistoryResponse> call = owner.client.getApi().fetchClosedTrades(key, signature, url, type, "true", nonce);

        if (call != null) {
            TradesHistoryObserver callback = new TradesHistoryObserver(this);
            call.subscribe(callback);
        } else {
            // A null call is signalled as onError with a null throwable.
            observer.onError((Throwable) null);
        }
    }
}
