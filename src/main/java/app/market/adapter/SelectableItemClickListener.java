/*
 * Click handler holding one OrderDetails. On click it forwards that item to the
 * SignalGroupAdapter's groupClickListener through onGroupClick, or does nothing when that listener
 * is null.
 */
package app.market.adapter;

import android.view.View;

import app.melsatra.model.OrderDetails;

class SelectableItemClickListener implements View.OnClickListener {
    final SignalGroupAdapter adapter;
    final OrderDetails item;

    SelectableItemClickListener(SignalGroupAdapter adapter, OrderDetails item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.groupClickListener != null) {
            adapter.groupClickListener.onGroupClick(item);
        }
    }
}
