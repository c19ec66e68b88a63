/*
 * Redirects a click to the trigger sign spinner of an OrderListAdapter trailing sell row via
 * performClick, letting a separate view open that spinner.
 */
package app.trading.bot.adapter;

import android.view.View;

class ProxyFocusClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final OrderListAdapter.TrailingSellHolder holder;

    ProxyFocusClickListener(final OrderListAdapter owner, final OrderListAdapter.TrailingSellHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.triggerSignSpinner.performClick();
    }
}
