package app.trading.bot.adapter;

import android.view.View;

/**Proxy button that passes the click to the original
 * */
class AlertProxyClickListener implements View.OnClickListener {

    private final OrderListAdapter owner;
    private final OrderListAdapter.TrailingBuyHolder holder;

    AlertProxyClickListener(OrderListAdapter owner, OrderListAdapter.TrailingBuyHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Clicking triggerSignSpinner runs that button's own click listener, so both views share one
        // action.
        holder.triggerSignSpinner.performClick();
    }
}
