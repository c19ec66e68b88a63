package app.trading.service;

import a.b.h.g.l;

import app.data.callbacks.PortfolioManager;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;
import app.util.ResolutionConstants;

import h.o;

import java.util.ArrayList;

/**
 * Receives the ticker for a trade load and either delivers it with the trades or routes both
 * through currency conversion.
 */
class TradesConversionSubscriber extends o<l<PriceQuote,ApiError>> {

    final TradesFetchSubscriber fetcher;

    final l previous;

    final ArrayList trades;

    TradesConversionSubscriber( TradesFetchSubscriber fetcher, l previous, ArrayList trades )
    {
        this.fetcher = fetcher;
        this.previous = previous;
        this.trades = trades;
    }

    @Override
    public void c()
    {
    }

    @Override
    public void a( Throwable throwable )
    {
        // A stream failure reports a fresh ApiError with null trades and ticker.
        ApiError apiError = new ApiError();
        if( fetcher.callback != null ) {
            fetcher.callback.onTradesWithTicker( null, null, apiError );
        }
    }

    @Override
    public void a( l<PriceQuote,ApiError> result )
    {
        PriceQuote ticker = null;
        ApiError error = null;
        // previous holds the candle result; without it, a generic error is reported alongside the
        // trades.
        if( previous == null ) {
            error = new ApiError();
        } else {
            ticker = result.a_5;
            error = (ApiError) result.b;
        }
        String lastResolution = ResolutionConstants.resolutionLabels[ResolutionConstants.resolutionLabels.length - 1];
        boolean isWeekly = lastResolution.equalsIgnoreCase( "1w" );
        // Only BTC and USDT base symbols go through conversion; any other base is delivered as
        // fetched.
        if( fetcher.baseSymbol.equalsIgnoreCase( "BTC" ) || fetcher.baseSymbol.equalsIgnoreCase( "USDT" ) ) {
            PortfolioManager api = fetcher.service.api;
            api.observeAssets( new ConversionFallbackCallback(this, isWeekly, ticker) );
        } else {
            fetcher.callback.onTradesWithTicker( trades, ticker, error );
        }
    }

}
