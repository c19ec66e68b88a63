/*
 * Turns an amount in one coin into a price by multiplying it with that coin's rate from the coin
 * list, and reports the result through a PriceCallback.
 */
package app.trading.service;

import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.callbacks.TradingCallbacks;

import java.util.TreeMap;

class PriceLookupCallback implements QuoteCallbacks.QuoteMapCallback {

    final String symbol;

    final TradingCallbacks.PriceCallback callback;

    final TradingServiceImpl service;

    final double factor;

    PriceLookupCallback( TradingServiceImpl service, String symbol, double factor, TradingCallbacks.PriceCallback callback )
    {
        this.service = service;
        this.symbol = symbol;
        this.factor = factor;
        this.callback = callback;
    }

    @Override
    public void onResult( TreeMap<String,CoinInfo> coins, ApiError error )
    {
        if( coins != null ) {
            CoinInfo info = coins.get( symbol.toLowerCase() );
            if( info != null ) {
                // With factor 0.5 and a rate of 40000, the reported price is 20000.
                double price = factor * info.getRate();
                if( callback != null ) {
                    callback.onPrice( price );
                }
                return;
            }
        }
        // A null list or an unknown symbol is reported as a price of 0, so callers cannot tell it
        // apart from a real zero.
        if( callback != null ) {
            callback.onPrice( 0 );
        }
    }

}
