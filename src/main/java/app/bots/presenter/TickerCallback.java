/*
 * Applies one price quote to every bot whose symbol matches fromAsset and whose strategy id
 * matches toAsset. For each match it stores the ask as the quote value and the bid as the entry
 * price, then animates the change at that bot's list position. Afterwards it caches the pair's
 * prices on the presenter. Errors and null quotes are ignored entirely, so nothing is cached for
 * them.
 */
package app.bots.presenter;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model.StrategyOrder;
import app.trading.model2.PriceQuote;
import java.util.Iterator;

/**
 * Callback implementation that processes ticker data updates
 * for a specific trading pair.
 */
class TickerCallback implements TradeCallbacks.ResultCallback 
{

    final String fromAsset;
    
    final String toAsset;

    final TradingBotPresenter controller;

    TickerCallback(
        final TradingBotPresenter ctrl, 
        final String fromAsset, 
        final String toAsset
    ) 
    {
        super();
        this.controller = ctrl;
        this.fromAsset = fromAsset;
        this.toAsset = toAsset;
    }

    
    @Override
    public void onResult (
        PriceQuote ticker, 
        ApiError error
    ) 
    {
        if ( (error != null) || (ticker == null) )
            return;
        
        double sellPrice, buyPrice;
        sellPrice = buyPrice = 0.0;
        
        if ( (error == null) && (ticker != null) )
        {
            sellPrice = ticker.getAskPrice();
            buyPrice = ticker.getBidPrice();
        }

        
        // idx counts every bot, matched or not, so it stays equal to the bot's position in
        // iteration order when passed to animatePriceChange.
        int idx = 0;

        for (
            final Iterator iterator 
                = this.controller.bots.iterator(); 
            iterator.hasNext();
        ) 
        {
            final StrategyOrder order 
                = (StrategyOrder) ( iterator.next() );
            
            if (
                !( order.getSymbol()
                    .equalsIgnoreCase( this.fromAsset ) )
                || !( order.getStrategyId()
                    .equalsIgnoreCase( this.toAsset ) )
            ) 
            {
                ++idx;
            }
            else 
            {
                order.setQuoteValue( sellPrice );
                order.setEntryPrice( buyPrice );
                
                // Called once per matching bot, so duplicate pairs in the collection each get
                // their own animation.
                this.controller.view.animatePriceChange( 
                    sellPrice, buyPrice, idx
                );
                
                ++idx;
            }
        }
        
        // Runs even if no bot matched, so the cache still receives the latest prices.
        this.controller.cachePrices( 
            this.fromAsset, 
            this.toAsset, sellPrice, buyPrice 
        );
   }
}
