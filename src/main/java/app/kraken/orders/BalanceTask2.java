/*
 * Timer task that signs and sends the private balance request, then hands the response stream to a
 * BalanceCallback that reports back through the stored observer. Key and secret are read from the
 * session, and each run takes a fresh nonce.
 */
package app.kraken.orders;

import java.util.TimerTask;

import app.billing.orders.sync.SessionManager;
import app.exchange.response.StringMapResponse;

class BalanceTask2 extends TimerTask {

    final BalanceSource owner;

    final rx.Subscriber observer;

    BalanceTask2(BalanceSource owner, rx.Subscriber observer){
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void run() {

        String apiKey = SessionManager.getInstance(owner.client.context).getApiKey();
        String secret = SessionManager.getInstance(owner.client.context).getApiSecret();

        // The same nonce goes into both the signed body and the request, so both must use the
        // value from this one call.
        String nonce = KrakenClient.nextNonce();

        String postData = "nonce=" + nonce;
        // The signature input is the nonce followed by the body; with nonce N it is N + "nonce=N",
        // hashed with SHA-256 and joined to the path before being signed with the secret.
        String signature = nonce + postData;
        byte[] hash = KrakenClient.sha256(signature);

        String path = "/0/private/Balance";
        byte[] signedMessage = owner.client.joinBytes(path, hash);

        String signedHash =  KrakenClient.signMessage(signedMessage, secret);

        rx.Observable<StringMapResponse> res = owner.client.getApi()
                .fetchBalance(apiKey, signedHash, "https://api.kraken.com" + path, nonce);

        // If fetchBalance returns null, the observer gets a bare null and is never completed.
        if(res != null){
            BalanceCallback cb = new BalanceCallback(this);
            res.subscribe(cb);
        }
        else
            observer.onNext(null);
    }
}
