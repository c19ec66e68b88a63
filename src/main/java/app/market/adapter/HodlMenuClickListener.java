/*
 * Turns a choice in a holding row's popup menu into the matching HodlActionListener call (edit,
 * sell or delete), taking the item and adapter from the HodlOptionsClickListener that opened the
 * menu. The listener is read when the item is clicked, and nothing is called if it is null.
 */
package app.market.adapter;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class HodlMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    /**
     * Gives access to the row's item and to the adapter whose listener is invoked.
     */
    final HodlOptionsClickListener optionsListener;

    HodlMenuClickListener(HodlOptionsClickListener optionsListener) {
          this.optionsListener = optionsListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Each branch checks the listener again, because it may have been cleared after the menu
        // opened.
        switch (item.getItemId()) {
            case R.id.edit:
                if(optionsListener.adapter.listener != null) {
                    optionsListener.adapter.listener.onEdit(optionsListener.item);
                }
                break;
            case R.id.sell:
                if(optionsListener.adapter.listener != null) {
                    optionsListener.adapter.listener.onSell(optionsListener.item);
                }
                break;
            case R.id.delete:
                if(optionsListener.adapter.listener != null) {
                    optionsListener.adapter.listener.onDelete(optionsListener.item);
                }
                break;
        }
        // Returns true for every id, including ones not handled above, so each click counts as
        // consumed.
        return true;
    }
}
