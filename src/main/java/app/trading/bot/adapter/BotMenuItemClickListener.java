/*
 * Maps a tapped entry of the finished-bot popup menu to one callback on the adapter listener:
 * recreate goes to onItemEdit, delete to onItemDelete and restart to onItemRepeat. Each call
 * passes the row's StrategyOrder, read through the owning TradingBotPopupMenuListener.
 */
package app.trading.bot.adapter;

import android.view.MenuItem;

import com.profittrading.forkraken.R;

class BotMenuItemClickListener implements android.support.v7.widget.PopupMenu.OnMenuItemClickListener {

    final TradingBotPopupMenuListener owner;

    BotMenuItemClickListener(TradingBotPopupMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.recreate:
                if (owner.owner.listener != null) {
                    owner.owner.listener.onItemEdit(owner.item);
                }
                break;
            case R.id.delete:
                if (owner.owner.listener != null) {
                    owner.owner.listener.onItemDelete(owner.item);
                }
                break;
            case R.id.restart:
                if (owner.owner.listener != null) {
                    owner.owner.listener.onItemRepeat(owner.item);
                }
                break;
        }
        // True is returned for every id, including unmatched ones, so the menu treats each tap as
        // consumed.
        return true;
    }
}
