/*
 * Timer task that asks the trade order presenter to refresh its orders when the presenter is not
 * stopped and either no quote is awaited or stop levels were just set. stopLevelsSet is consumed
 * on each run, so it forces at most one extra refresh.
 */
package app.bots.presenter;

import java.util.TimerTask;

/**
 * Timer task that triggers price refresh when needed.
 */
class PriceUpdateTask extends TimerTask 
{
    final TradeOrderPresenter tradeManager;

    PriceUpdateTask(TradeOrderPresenter presenter) 
    {
        super();
        this.tradeManager = presenter;
    }

    @Override
    public void run() 
    {
        final boolean shouldUpdate;
        
        shouldUpdate = (
            (
                !this.tradeManager.waitingOrder 
                || this.tradeManager.stopLevelsSet
            )
            && !this.tradeManager.stopped
        );
        
        if ( shouldUpdate) 
            this.tradeManager.refreshOrders();
        
        if ( this.tradeManager.stopLevelsSet )
            this.tradeManager.stopLevelsSet = false;
    }
}
