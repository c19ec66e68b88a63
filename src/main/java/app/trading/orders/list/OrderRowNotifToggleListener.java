/*
 * Handles bell taps for OpenOrdersAdapter rows: it flips the record's isDeprecated flag, draws the
 * matching on or off icon into the holder captured at bind time, then reports the record through
 * onNotificationToggle. Everything is skipped when the adapter has no listener, so the flag and
 * icon stay unchanged.
 */
package app.trading.orders.list;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model2.Announcement;

class OrderRowNotifToggleListener implements View.OnClickListener {

    final OpenOrdersAdapter adapter;
    final Announcement order;
    final OpenOrdersAdapter.OpenOrderViewHolder holder;

    OrderRowNotifToggleListener(OpenOrdersAdapter ad, Announcement rd, OpenOrdersAdapter.OpenOrderViewHolder viewHolder) {
        adapter = ad;
        order = rd;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null) {
            boolean toggle = !order.isDeprecated();
            order.setDeprecated(toggle);

            if(toggle)
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.icn_notifications_on));
            else
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.icn_notifications_off));

            adapter.listener.onNotificationToggle(order);
        }
    }
}
