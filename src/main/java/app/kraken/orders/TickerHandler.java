/*
 * Parses the ask, bid and close strings of one ticker reply into a PriceQuote and always sends the
 * observer exactly one Pair followed by completion: the quote with a null error, or a null quote
 * with an ApiError.
 */
package app.kraken.orders;

import app.exchange.response.TickerResponse2;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;

/**
 * Builds the PriceQuote of TickerSource2's fixed pair: ask, bid, and the last trade as spread.
 * Failures reach the observer as a null quote with an ApiError.
 */
class TickerHandler extends rx.Subscriber<TickerResponse2> {

    final TickerSource2 owner;

    final rx.Subscriber observer;

    TickerHandler(TickerSource2 owner, rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable throwable) {
        observer.onNext(new android.support.v4.util.Pair<PriceQuote, ApiError>(null, new ApiError()));
        observer.onCompleted();
    }

    @Override
    public void onNext(TickerResponse2 tickerResponse) {
        PriceQuote quote = null;
        ApiError error = null;
        // Double.valueOf throws on a missing or non-numeric field, and the catch also covers a
        // null reply; any such failure drops the whole quote rather than sending a partial one.
        try {
            quote = new PriceQuote();
            quote.setAskPrice(Double.valueOf(tickerResponse.getAsk()));
            quote.setBidPrice(Double.valueOf(tickerResponse.getBid()));
            quote.setLastPrice(Double.valueOf(tickerResponse.getClose()));
        } catch (Exception e) {
            quote = null;
            error = new ApiError();
        }
        observer.onNext(new android.support.v4.util.Pair<>(quote, error));
        observer.onCompleted();
    }
}
