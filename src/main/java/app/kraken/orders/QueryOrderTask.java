/*
 * Timer task that builds the signed private QueryOrders request for the owner's txid, sends it
 * through getApi(), and attaches a QueryOrderCallback to the reply. The signature is the SHA-256
 * of the nonce plus the POST body, joined with the URL path by joinBytes and signed with the
 * stored secret by signMessage.
 */
package app.kraken.orders;

import app.exchange.response.QueryOrderResponse;
import rx.Observable;

class QueryOrderTask extends java.util.TimerTask {

    final QueryOrdersObservable owner;
    final rx.Subscriber subscriber;

    QueryOrderTask(QueryOrdersObservable owner, rx.Subscriber subscriber) {
        this.owner = owner;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        String api_key = app.billing.orders.sync.SessionManager.getInstance(this.owner.api.context).getApiKey();
        String api_secret = app.billing.orders.sync.SessionManager.getInstance(this.owner.api.context).getApiSecret();

        // A new nonce is taken on each run, including runs started again by RetryQueryTask.
        String nonce = KrakenClient.nextNonce();

        String params = "txid=" + this.owner.txid;

        // The hashed body has to match what queryOrders sends. For txid ABC and nonce 123 it is
        // "txid=ABC&nonce=123".
        String post_data = params + "&nonce=" + nonce;

        // start post request
        byte[] hashed_request = KrakenClient.sha256(nonce + post_data);
        // The path given to joinBytes must stay the same as the path of url below.
        byte[] signed_request = this.owner.api.joinBytes("/0/private/QueryOrders", hashed_request);
        String secret_request = KrakenClient.signMessage(signed_request, api_secret);

        String url = "https://api.kraken.com/0/private/QueryOrders";

        // post request
        Observable<QueryOrderResponse> call = this.owner.api.getApi().queryOrders(
                api_key,
                secret_request,
                url,
                this.owner.txid,
                nonce
        );

        if(call != null) {
            // add subscriber
            call.subscribe(
                    new QueryOrderCallback(this)
            );
        }
        else {
            // A null Observable from getApi() is reported through onError with a null throwable.
            subscriber.onError(null);
        }
    }
}
