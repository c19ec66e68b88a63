/*
 * Passes a click on a strategy order row's view to the adapter's listener as an item click
 * carrying the bound StrategyOrder.
 */
package app.trading.bot.adapter;

import android.view.View;
import app.trading.model.StrategyOrder;

class StrategyOrderItemClickListener implements View.OnClickListener {
    private final TradingBotAdapter4 owner;
    private final StrategyOrder item;

    StrategyOrderItemClickListener(TradingBotAdapter4 owner, StrategyOrder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the click a no-op.
        if (owner.listener != null) {
            owner.listener.onItemClick(item);
        }
    }
}
