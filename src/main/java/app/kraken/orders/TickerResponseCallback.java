/*
 * Converts a ticker response into a PriceQuote and emits it with a null error. When both client
 * maps exist, it also stores the quote and its update time under the base+quote key. A TLS
 * handshake failure on the normal connection switches the session to the alternative connection,
 * rebuilds the API and repeats the source's call with the same observer. The result, error and
 * retry paths all clear the client's session token.
 */
package app.kraken.orders;

import javax.net.ssl.SSLHandshakeException;

import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.billing.orders.sync.SessionManager;
import app.trading.model2.PriceQuote;

class TickerResponseCallback extends rx.Subscriber<TickerResponse2> {

    final TickerSource owner;

    final rx.Subscriber observer;

    TickerResponseCallback(TickerSource source, rx.Subscriber observer){
        super();
        this.owner = source;
        this.observer = observer;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

        // On a TLS handshake failure over the normal connection, switch connection mode, rebuild the
        // API and retry; on the alternative connection the failure is reported
        if(throwable instanceof SSLHandshakeException && !SessionManager.getInstance(owner.client.context).isAlternativeConnection()){
            SessionManager.getInstance(owner.client.context).setAlternativeConnection();
            owner.client.recreateApi();
            owner.call(observer);
            // The retry starts before the token is cleared.
            owner.client.sessionToken = null;
            return;
        }

        // Any other failure becomes (null, ApiError) followed by completion, so subscribers never
        // receive onError from here.
        observer.onNext(new android.support.v4.util.Pair<PriceQuote, ApiError>(null, new ApiError()));
        observer.onCompleted();
        owner.client.sessionToken = null;
    }

    @Override
    public void onNext(TickerResponse2 tickerResponse) {

        PriceQuote quote = null;

        ApiError error = null;

        if(tickerResponse != null){

            quote = new PriceQuote();

            quote.setAskPrice(Double.valueOf(tickerResponse.getAsk()));
            quote.setBidPrice(Double.valueOf(tickerResponse.getBid()));
            quote.setLastPrice(Double.valueOf(tickerResponse.getClose()));

            if(owner.client.lastUpdate != null && owner.client.tickers != null) {

                String key = owner.base + owner.quote;

                // The update time is stored in seconds: 1700000000123 ms becomes 1700000000.
                long now = System.currentTimeMillis() / 1000L;

                owner.client.lastUpdate.put(key, now);
                owner.client.tickers.put(key, quote);
            }
        }
        else{
            // A null response yields no quote, a plain ApiError and no cache update.
            error = new ApiError();
        }

        observer.onNext(new android.support.v4.util.Pair<>(quote, error));
        observer.onCompleted();
        owner.client.sessionToken = null;
    }
}
