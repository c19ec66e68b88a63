/*
 * Last step of the trades-with-ticker chain: looks up the account currency in the coin list and
 * scales every candle and the ticker by that coin's rate in place, then hands them to the
 * fetcher's callback. The list it changes is the same one that TradesConversionSubscriber holds
 * and passes on.
 */
package app.trading.service;

import app.data.callbacks.PortfolioManager;
import app.data.model.CoinInfo;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.Candle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

class CurrencyConversionCallback implements QuoteCallbacks.QuoteMapCallback {

    final ConversionFallbackCallback parent;

    CurrencyConversionCallback( ConversionFallbackCallback parent )
    {
        this.parent = parent;
    }

    @Override
    public void onResult( TreeMap<String,CoinInfo> coins, ApiError error )
    {
            PortfolioManager api = parent.owner.fetcher.service.api;
            // Keys are looked up in lower case, as PriceLookupCallback also does.
            String alias = api.getCurrency().toLowerCase();

            if( coins != null ) {
                CoinInfo coinInfo = coins.get( alias );
                if( coinInfo != null ) {
                    // With a rate of 2, a candle with open 100 and close 110 becomes 200 and 220.
                    double rate = coinInfo.getRate();
                    ArrayList<Candle> trades = parent.owner.trades;
                    if( trades != null ) {
                        // convert prices of trades to conversion currency
                        Iterator<Candle> iterator = trades.iterator();
                        while( iterator.hasNext() ) {
                            Candle candle = iterator.next();
                            candle.setOpen( candle.getOpen() * rate );
                            candle.setHigh( candle.getHigh() * rate );
                            candle.setLow( candle.getLow() * rate );
                            candle.setClose( candle.getClose() * rate );
                        }
                    }
                    // The ticker is scaled only when there are trades; with no trades it is passed
                    // on unscaled.
                    if( parent.ticker != null && parent.owner.trades != null )
                    {
                        // convert prices of ticker quote to conversion currency
                        parent.ticker.setBidPrice( parent.ticker.getBidPrice() * rate );
                        parent.ticker.setAskPrice( parent.ticker.getAskPrice() * rate );
                        // The last price is scaled too, so it stays in the same currency as bid and ask.
                        parent.ticker.setLastPrice( parent.ticker.getLastPrice() * rate );
                    }
                    if( parent.owner.fetcher.callback != null )
                    {
                        parent.owner.fetcher.callback.onTradesWithTicker( parent.owner.trades, parent.ticker, null );
                    }
                    // Returning here keeps a successful delivery from being followed by the error
                    // report below.
                    return;
                }
            }
            // Reached when the coin list is null or has no entry for the currency; the error
            // argument is not consulted.
            if( parent.owner.fetcher.callback != null ) {
                parent.owner.fetcher.callback.onTradesWithTicker( null, null, new ApiError() );
            }
    }

}
