/*
 * On a tap of a row's options icon, opens a popup menu anchored to that icon, inflated from
 * closed_orders_item_menu, and routes its choices through OrderMenuItemListener. With no listener
 * set, no menu is shown.
 */
package app.trading.orders.list;

import android.support.v7.widget.PopupMenu;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model2.OrderRecord;

class OrderOptionsClickListener implements View.OnClickListener {
    final ClosedOrdersAdapter adapter;
    final ClosedOrdersAdapter.ClosedOrderViewHolder holder;
    final OrderRecord order;

    OrderOptionsClickListener(ClosedOrdersAdapter adapter, ClosedOrdersAdapter.ClosedOrderViewHolder holder, OrderRecord order) {
        this.adapter = adapter;
        // The holder is used only to anchor the popup to its options icon.
        this.holder = holder;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            PopupMenu popup = new PopupMenu(adapter.context, holder.optionsIcon);
            popup.inflate(R.menu.closed_orders_item_menu);
            // Passes itself, so the menu handler reaches the same adapter and order.
            popup.setOnMenuItemClickListener(new OrderMenuItemListener(this));
            popup.show();
        }
    }
}
