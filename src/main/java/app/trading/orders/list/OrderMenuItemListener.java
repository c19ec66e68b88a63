/*
 * Handles a choice from a closed order's options menu. Choosing add_hodl passes the row's order to
 * the adapter listener's onHodlRequested. Any other item is ignored.
 */
package app.trading.orders.list;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.profittrading.forkraken.R;

class OrderMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final OrderOptionsClickListener orderRow;

    OrderMenuItemListener(OrderOptionsClickListener orderRow) {
        this.orderRow = orderRow;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.add_hodl:
                // The listener is checked again here, since it can change while the menu is open.
                if (orderRow.adapter.listener != null) {
                    orderRow.adapter.listener.onHodlRequested(orderRow.order);
                }
                break;
        }

        // Returns true for every item, so the click counts as handled even when nothing is done.
        return true;
    }
}
