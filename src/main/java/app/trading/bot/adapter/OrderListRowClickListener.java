/*
 * Turns a tap on an order-list row's view into onOrderRemoved for that row's Quote, and ignores
 * the tap when the OrderListAdapter has no listener.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class OrderListRowClickListener implements View.OnClickListener {
    final OrderListAdapter owner;
    final Quote item;

    OrderListRowClickListener(OrderListAdapter owner, Quote item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onOrderRemoved(item);
        }
    }
}
