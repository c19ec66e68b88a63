/*
 * Handles a choice from an order's popup menu. add_hodl goes to onHodlRequested and delete goes to
 * onDeleteRequested, each with the order captured by the click handler. Both are skipped when no
 * listener is set.
 */
package app.trading.orders.list;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final PopupOptionsClickListener clickHandler;

    PopupMenuItemListener(PopupOptionsClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Item ids not listed here are ignored.
        switch (item.getItemId()) {
            case R.id.add_hodl:
                if (clickHandler.adapter.listener != null) {
                    clickHandler.adapter.listener.onHodlRequested(clickHandler.order);
                }
                break;
            case R.id.delete:
                if (clickHandler.adapter.listener != null) {
                    clickHandler.adapter.listener.onDeleteRequested(clickHandler.order);
                }
                break;
        }

        // Returns true for every item, so the menu click is always treated as handled.
        return true;
    }
}
