/*
 * Maps a choice in a holding row's popup menu to the matching HodlItemListener callback. It passes
 * the HodlItem captured by the owning OptionsClickListener.
 */
package app.market.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class OptionsMenuListener implements PopupMenu.OnMenuItemClickListener {
    final OptionsClickListener owner;

    OptionsMenuListener(OptionsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Sell, edit and delete each check the listener again, because it may have been cleared
        // after the menu opened.
        switch (item.getItemId()) {
            case R.id.sell:
                if (owner.adapter.listener != null)
                    owner.adapter.listener.onSell(owner.item);
                break;
            case R.id.edit:
                if (owner.adapter.listener != null)
                    owner.adapter.listener.onEdit(owner.item);
                break;
            case R.id.delete:
                if (owner.adapter.listener != null)
                    owner.adapter.listener.onDelete(owner.item);
                break;
        }
        // Returns true for every menu item, including ids with no case, so the click counts as
        // handled.
        return true;
    }
}
