/*
 * Opens the order list buy row's trigger sign spinner by calling performClick, so another view can
 * serve as its tap target.
 */
package app.trading.bot.adapter;

import android.view.View;

class QuoteTriggerSignClickListener implements View.OnClickListener {
    private final OrderListAdapter owner;
    private final OrderListAdapter.BuyHolder holder;

    QuoteTriggerSignClickListener(OrderListAdapter owner, OrderListAdapter.BuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.triggerSignSpinner.performClick();
    }
}
