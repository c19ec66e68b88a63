package app.trading.service;

import a.b.h.g.l;

import app.model.error.ApiError;
import app.trading.callbacks.TradingCallbacks;
import app.trading.model2.Candle;

import h.o;

import java.util.ArrayList;

/**
 * Plain trade load without ticker or conversion. It passes the candle list and its error straight
 * to the callback.
 */
class TradesResultSubscriber extends o<l<ArrayList<Candle>,ApiError>> {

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
    public void c()
    {
    }

    @Override
    public void a( Throwable throwable )
    {
        // Stream failures arrive as a fresh ApiError with null trades.
        ApiError apiError = new ApiError();
        if( callback != null ) {
            callback.onTrades( null, apiError );
        }
    }

    @Override
    public void a( l<ArrayList<Candle>,ApiError> candleResult )
    {
        if( candleResult == null ) {
            new ApiError();
        }
        ArrayList<Candle> candles = candleResult.a_5;
        ApiError error = candleResult.b;
        if( callback != null ) {
            // Candles and error are forwarded together, so the callback decides which one to use.
            callback.onTrades( candles, error );
        }
    }

}
