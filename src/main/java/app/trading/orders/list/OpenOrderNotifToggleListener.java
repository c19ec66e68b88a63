/*
 * Handles bell taps, but only when the adapter has a listener: it flips the record's isDeprecated
 * flag, draws the matching icon into the holder captured at bind time, then reports the record
 * through onOrderNotifToggled. Without a listener the tap leaves both the flag and the icon
 * unchanged.
 */
package app.trading.orders.list;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.profittrading.forkraken.R;

import app.trading.model2.Announcement;

class OpenOrderNotifToggleListener implements View.OnClickListener {

    final OpenOrderAdapter adapter;
    final Announcement order;
    final OpenOrderAdapter.OpenOrderViewHolder holder;

    OpenOrderNotifToggleListener(OpenOrderAdapter ad, Announcement rd, OpenOrderAdapter.OpenOrderViewHolder viewHolder) {
        adapter = ad;
        order = rd;
        holder = viewHolder;
    }

    @Override
    public void onClick(View view) {
        if(adapter.listener != null) {
            boolean toggle = !order.isDeprecated();
            order.setDeprecated(toggle);

            // The icon is set directly instead of rebinding the row; it matches what
            // onBindViewHolder would draw for the new flag.
            if(toggle)
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.icn_notifications_on));
            else
                holder.notifIcon.setImageDrawable(ContextCompat.getDrawable(adapter.context, R.drawable.icn_notifications_off));

            adapter.listener.onOrderNotifToggled(order);
        }
    }
}
