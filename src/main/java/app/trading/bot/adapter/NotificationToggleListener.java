/*
 * On a tap, flips the bot entry's closed flag and switches the row's notification icon to match.
 * It then reports the entry to onNotifications.
 */
package app.trading.bot.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model.StockPosition;

class NotificationToggleListener implements View.OnClickListener {

    private final BotListAdapter owner;
    private final StockPosition entry;
    private final BotListAdapter.BotViewHolder holder;

    NotificationToggleListener(BotListAdapter owner, StockPosition entry, BotListAdapter.BotViewHolder holder) {
        this.owner = owner;
        this.entry = entry;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        boolean newState = !entry.isClosed();
        entry.setClosed(newState);
        // The new value picks the icon: an entry that was not closed becomes closed and shows
        // icn_notifications_on, and the reverse shows icn_notifications_off. The flag and icon
        // change even when no listener is set.
        if (newState) {
            holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.icn_notifications_on));
        } else {
            holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(owner.context, R.drawable.icn_notifications_off));
        }
        // The listener gets the entry after the flip, so it sees the new flag value.
        if (owner.listener != null) {
            owner.listener.onNotifications(entry);
        }
    }
}
