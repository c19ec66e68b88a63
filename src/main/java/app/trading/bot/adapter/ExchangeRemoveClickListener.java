package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class ExchangeRemoveClickListener implements View.OnClickListener {

    private final TopProfitAdapter2 owner;
    private final StrategyOrder entry;

    ExchangeRemoveClickListener(TopProfitAdapter2 owner, StrategyOrder entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Reports the order through onItemClick. Nothing happens while no listener is set.
        if (owner.listener != null) {
            owner.listener.onItemClick(entry);
        }
    }
}
