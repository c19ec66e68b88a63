package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StockPosition;

class NotificationClickListener implements View.OnClickListener {

    private final BotListAdapter owner;
    private final StockPosition entry;

    NotificationClickListener(BotListAdapter owner, StockPosition entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Passes the tapped bot to onDetails, and does nothing while no listener is set.
        if (owner.listener != null) {
            owner.listener.onDetails(entry);
        }
    }
}
