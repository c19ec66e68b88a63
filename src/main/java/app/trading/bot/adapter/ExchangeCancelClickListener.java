package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class ExchangeCancelClickListener implements View.OnClickListener {

    private final TopProfitAdapter2 owner;
    private final StrategyOrder entry;

    ExchangeCancelClickListener(TopProfitAdapter2 owner, StrategyOrder entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Reports the order's action through onCopyClick, and does nothing while no
        // listener is set.
        if (owner.listener != null) {
            owner.listener.onCopyClick(entry);
        }
    }
}
