/*
 * Handles taps in a bot's popup menu. Stop and delete go to the adapter's listener with the bot
 * held by the BotMenuClickListener, and any other item does nothing.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class ItemMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final BotMenuClickListener holder;

    ItemMenuItemClickListener(BotMenuClickListener holder) {
        this.holder = holder;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each case checks for the listener separately, so a missing listener makes both items
        // no-ops.
        switch (item.getItemId()) {
            case R.id.stop:
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onStop(holder.bot);
                }
                break;
            case R.id.delete:
                if (holder.adapter.listener != null) {
                    holder.adapter.listener.onDelete(holder.bot);
                }
                break;
            default:
                break;
        }
        // Returns true for every item, unknown ones included, so each click counts as handled.
        return true;
    }
}
