/*
 * Handles item clicks in the running-bot popup menu and deletes the strategy order held by the
 * RunningBotMenuClickListener that opened the menu.
 */
package app.trading.bot.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final RunningBotMenuClickListener menuClickListener;

    DeleteMenuItemListener(RunningBotMenuClickListener runningBotMenuClickListener) {
        this.menuClickListener = runningBotMenuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.delete && this.menuClickListener.adapter.listener != null) {
            this.menuClickListener.adapter.listener.onDelete(this.menuClickListener.strategyOrder);
        }
        // Returns true for every item, so each click counts as handled, including clicks on items
        // other than delete.
        return true;
    }
}
