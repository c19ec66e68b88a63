/*
 * First step of the trades-with-ticker load. When the candle result has no error, it fetches a
 * ticker for the same pair and hands the candles on to TradesConversionSubscriber. That
 * subscription is added to the service's CompositeSubscription, so release clears it as well.
 * Errors, whether in the result or in the stream, reach the callback with null trades and ticker.
 */
package app.trading.service;

import android.support.v4.util.Pair;

import app.kraken.orders.KrakenClient;
import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;
import app.trading.model2.PriceQuote;

import rx.Subscriber;

import java.util.ArrayList;

class TradesFetchSubscriber extends Subscriber<Pair<ArrayList<Candle>,ApiError>> {

    final TradingServiceImpl service;

    final String quoteSymbol;

    final String baseSymbol;

    final String period;

    final TradingCallbacks.TradeListWithTickerCallback callback;

    TradesFetchSubscriber( TradingServiceImpl service, TradingCallbacks.TradeListWithTickerCallback callback,
                                   String base, String quote, String period )
    {
        this.service = service;
        this.callback = callback;
        this.baseSymbol = base;
        this.quoteSymbol = quote;
        this.period = period;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError( Throwable throwable )
    {
        ApiError apiError = new ApiError();
        if( callback != null ) {
            callback.onTradesWithTicker( null, null, apiError );
        }
    }

    @Override
    public void onNext( Pair<ArrayList<Candle>,ApiError> candleResult )
    {
        rx.Observable<Pair<PriceQuote,ApiError>> tickerObservable;
        if( candleResult == null ) {
            new ApiError();
        }
        ArrayList candles = candleResult.first;
        ApiError error = candleResult.second;
        // With no callback, no ticker is fetched at all.
        if( callback != null ) {
            if( error != null ) {
                callback.onTradesWithTicker( null, null, error );
            } else {
                // BTC against USDT uses the plain fetchTicker; any other pair asks
                // fetchTickerForPair with the quote first, then the base.
                if( baseSymbol != null && baseSymbol.equalsIgnoreCase( "BTC" ) && quoteSymbol.equalsIgnoreCase( "USDT" ) ) {
                    KrakenClient client = KrakenClient.getInstance( service.context );
                    tickerObservable = client.fetchTicker();
                } else {
                    KrakenClient client = KrakenClient.getInstance( service.context );
                    tickerObservable = client.fetchTickerForPair( quoteSymbol, baseSymbol, true );
                }

                // The whole candle result is passed as previous; if it were null, the next step
                // would report an error.
                Subscriber<Pair<PriceQuote,ApiError>> subscriber = new TradesConversionSubscriber( this, candleResult, candles );
                rx.subscriptions.CompositeSubscription subscriptions = service.subscriptions;
                rx.Scheduler scheduler = service.subscribeScheduler;
                // The ticker is fetched on the subscribe scheduler and delivered on the observe
                // scheduler, like the candle load in TradingServiceImpl.
                rx.Observable<Pair<PriceQuote,ApiError>> observable = tickerObservable.subscribeOn( scheduler );
                scheduler = service.observeScheduler;
                subscriptions.add( observable.observeOn(scheduler).subscribe(subscriber) );
            }
        }
    }

}
