/*
 * Delivers a fetched candle list and its error unchanged to a TradeListCallback, with no ticker or
 * currency conversion. A failed stream becomes a new ApiError with a null list.
 */
package app.trading.service;

import android.support.v4.util.Pair;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

import rx.Subscriber;

import java.util.ArrayList;

class TradesResultSubscriber extends Subscriber<Pair<ArrayList<Candle>,ApiError>> {

    final TradingServiceImpl service;

    final String symbol;

    final TradingCallbacks.TradeListCallback callback;

    TradesResultSubscriber( TradingServiceImpl service, TradingCallbacks.TradeListCallback callback, String symbol )
    {
        this.service = service;
        this.callback = callback;
        this.symbol = symbol;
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
            callback.onTrades( null, apiError );
        }
    }

    @Override
    public void onNext( Pair<ArrayList<Candle>,ApiError> candleResult )
    {
        if( candleResult == null ) {
            new ApiError();
        }
        ArrayList<Candle> candles = candleResult.first;
        ApiError error = candleResult.second;
        if( callback != null ) {
            // The list and the error are passed together as received, so the callback may get both
            // or neither.
            callback.onTrades( candles, error );
        }
    }

}
