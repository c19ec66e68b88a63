/*
 * Receives the ticker fetched after the candles and decides whether the result needs a currency
 * conversion first. For bases BTC or USDT, it starts the observeMarkets and coin list chain that
 * scales prices. Other bases are delivered straight away with the ticker and its error.
 */
package app.trading.service;

import android.support.v4.util.Pair;

import app.data.callbacks.PortfolioManager;
import app.model.error.ApiError;
import app.trading.model2.PriceQuote;
import app.util.ResolutionConstants;

import rx.Subscriber;

import java.util.ArrayList;

class TradesConversionSubscriber extends Subscriber<Pair<PriceQuote,ApiError>> {

    final TradesFetchSubscriber fetcher;

    final Pair previous;

    final ArrayList trades;

    TradesConversionSubscriber( TradesFetchSubscriber fetcher, Pair previous, ArrayList trades )
    {
        this.fetcher = fetcher;
        this.previous = previous;
        this.trades = trades;
    }

    @Override
    public void onCompleted()
    {
    }

    /**
     * A failed ticker stream becomes a fresh ApiError with no trades and no ticker.
     */
    @Override
    public void onError( Throwable throwable )
    {
        ApiError apiError = new ApiError();
        if( fetcher.callback != null ) {
            fetcher.callback.onTradesWithTicker( null, null, apiError );
        }
    }

    @Override
    public void onNext( Pair<PriceQuote,ApiError> result )
    {
        PriceQuote ticker = null;
        ApiError error = null;
        // Here previous is the candle result handed over by TradesFetchSubscriber; when it is
        // null, a new ApiError is used and the ticker stays null.
        if( previous == null ) {
            error = new ApiError();
        } else {
            ticker = result.first;
            error = (ApiError) result.second;
        }
        // The flag is true when the last entry of resolutionLabels is "1w"; it is passed to
        // ConversionFallbackCallback along with the ticker.
        String lastResolution = ResolutionConstants.resolutionLabels[ResolutionConstants.resolutionLabels.length - 1];
        boolean isWeekly = lastResolution.equalsIgnoreCase( "1w" );
        // On the conversion path, the error read above is not passed on; the chain reports its own
        // outcome.
        if( fetcher.baseSymbol.equalsIgnoreCase( "BTC" ) || fetcher.baseSymbol.equalsIgnoreCase( "USDT" ) ) {
            PortfolioManager api = fetcher.service.api;
            api.observeMarkets( new ConversionFallbackCallback(this, isWeekly, ticker) );
        } else {
            fetcher.callback.onTradesWithTicker( trades, ticker, error );
        }
    }

}
