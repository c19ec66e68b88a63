package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StockPosition;

class NotificationActionClickListener implements View.OnClickListener {

    private final BotListAdapter owner;
    private final StockPosition entry;

    NotificationActionClickListener(BotListAdapter owner, StockPosition entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public void onClick(View v) {
        // Passes the bot to onDetails, and is ignored while no listener is set.
        if (owner.listener != null) {
            owner.listener.onDetails(entry);
        }
    }
}
