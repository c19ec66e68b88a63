/*
 * Forwards a tap on a row to the adapter's group listener, passing the group bound to that row.
 * The listener is read at click time, so one set after binding still gets the call.
 */
package app.market.adapter;

import android.view.View;

import app.melsatra.model.OrderDetails;

class PlainGroupClickListener implements View.OnClickListener {
    final PlainSignalGroupAdapter adapter;
    final OrderDetails group;

    PlainGroupClickListener(PlainSignalGroupAdapter adapter, OrderDetails group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        // A null listener means taps are ignored.
        if(adapter.groupClickListener != null){
            adapter.groupClickListener.onGroupClick(group);
        }
    }
}
