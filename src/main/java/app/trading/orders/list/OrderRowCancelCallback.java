/*
 * Maps a cancel-button position from an OpenOrdersAdapter holder to the record at that index and
 * passes it to listener.onCancelClick; a null list, a negative or out-of-range position, or no
 * listener means nothing is sent.
 */
package app.trading.orders.list;

import app.trading.model2.Announcement;

class OrderRowCancelCallback implements OpenOrdersAdapter.OpenOrderViewHolder.CancelListener {

    final OpenOrdersAdapter adapter;

    OrderRowCancelCallback(OpenOrdersAdapter ad) {
        adapter = ad;
    }

    @Override
    public void onItemCancel(int position) {
        if(adapter.orders != null && adapter.orders.size() > position && position >= 0) {
            Announcement order = adapter.orders.get(position);

            if(adapter.listener != null)
                adapter.listener.onCancelClick(order);
        }
    }
}
