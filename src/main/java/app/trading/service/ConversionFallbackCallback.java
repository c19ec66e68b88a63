/*
 * Second step of converting fetched trades and a ticker into the account currency. It is invoked
 * from observeMarkets; the rate it receives is not read, and only a null apiError lets the chain
 * continue to the coin list. The result itself is produced in CurrencyConversionCallback.
 */
package app.trading.service;

import app.data.callbacks.PortfolioManager;
import app.data.model.CurrencyRate;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.PriceQuote;

class ConversionFallbackCallback implements QuoteCallbacks.QuoteDetailCallback {

    final TradesConversionSubscriber owner;

    final boolean weekly;

    final PriceQuote ticker;

    ConversionFallbackCallback( TradesConversionSubscriber owner, boolean weekly, PriceQuote ticker )
    {
        this.owner = owner;
        this.weekly = weekly;
        this.ticker = ticker;
    }

    @Override
    public void onResult( CurrencyRate rate, ApiError apiError )
    {
        // On an error the trades callback gets the error with no trades or ticker.
        if( apiError == null ) {
            // The coin list callback reaches the owner, its trades and the ticker through this
            // object.
            PortfolioManager api = owner.fetcher.service.api;
            api.observeCoinList( new CurrencyConversionCallback(this) );
        } else if( owner.fetcher.callback != null ) {
            owner.fetcher.callback.onTradesWithTicker( null, null, apiError );
        }
    }

}
