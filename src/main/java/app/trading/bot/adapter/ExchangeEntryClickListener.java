package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

/**
 * Forwards a tap on the order row to onItemClick, and is ignored while no listener is set.
 */
class ExchangeEntryClickListener implements View.OnClickListener {

    private final TopProfitAdapter2 owner;
    private final StrategyOrder entry;

    ExchangeEntryClickListener(TopProfitAdapter2 owner, StrategyOrder entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onItemClick(entry);
        }
    }
}
