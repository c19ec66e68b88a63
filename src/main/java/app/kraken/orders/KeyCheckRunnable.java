/*
 * Runnable that starts the client's credential check and fetch only when the session holds both an
 * API key and a secret, each non-null and non-empty; otherwise it does nothing.
 */
package app.kraken.orders;

import app.billing.orders.sync.SessionManager;

class KeyCheckRunnable implements Runnable {

    final KrakenClient client;

    KeyCheckRunnable(KrakenClient client){
        this.client = client;
    }

    @Override
    public void run() {

        String apiKey = SessionManager.getInstance(client.context).getApiKey();
        String apiSecret = SessionManager.getInstance(client.context).getApiSecret();

        if (apiKey != null && !apiKey.isEmpty() && apiSecret != null && !apiSecret.isEmpty())
            client.checkCredentialsAndFetch();
    }
}
