/*
 * Opens a trailing sell row's stop offset spinner via performClick, so a tap on a nearby view acts
 * as a tap on the spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class QuoteStopOffsetClickListener implements View.OnClickListener {
    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingSellHolder holder;

    QuoteStopOffsetClickListener(OrderListAdapter owner, OrderListAdapter.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.stopOffsetSpinner.performClick();
    }
}
