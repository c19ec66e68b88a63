/*
 * On a tap of a row's options icon, builds a themed popup menu anchored to that icon. Only the
 * item that fits the order's state is shown: delete for a closed order, add_hodl otherwise.
 * Choices are handled by PopupMenuItemListener. Nothing opens when the adapter has no listener.
 */
package app.trading.orders.list;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.profittrading.forkraken.R;

import android.support.v7.view.ContextThemeWrapper;
import app.trading.model2.OrderRecord;

class PopupOptionsClickListener implements View.OnClickListener {
    final ClosedOrderAdapter adapter;
    final ClosedOrderAdapter.ClosedOrderViewHolder holder;
    final OrderRecord order;

    PopupOptionsClickListener(ClosedOrderAdapter adapter, ClosedOrderAdapter.ClosedOrderViewHolder holder, OrderRecord order) {
        this.adapter = adapter;
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // Wrapping the context with PopupMenuStyle makes the popup use that style instead of
            // the activity theme.
            ContextThemeWrapper wrapper = new ContextThemeWrapper(adapter.context, R.style.PopupMenuStyle);

            PopupMenu popup = new PopupMenu(wrapper, holder.optionsIcon);
            popup.inflate(R.menu.closed_orders_item_menu);
            popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));

            // The popup is shown only when a menu object exists.
            Menu menu = popup.getMenu();
            if (menu != null) {
                // Closed entries can only be deleted, the others only added to hodl
                if (order.isClosed()) {
                    // findItem requires both delete and add_hodl to be in closed_orders_item_menu;
                    // the menu always shows exactly one of them.
                    menu.findItem(R.id.delete).setVisible(true);
                    menu.findItem(R.id.add_hodl).setVisible(false);
                } else {
                    menu.findItem(R.id.delete).setVisible(false);
                    menu.findItem(R.id.add_hodl).setVisible(true);
                }

                popup.show();
            }
        }
    }
}
