package app.trading.bot.adapter;

import android.view.View;

/**
 * Lets a second view trigger holder.triggerSignSpinner, running that button's own click handling.
 */
class BuyOrderClickPerformListener implements View.OnClickListener {


    final OrderListAdapter owner;
    final OrderListAdapter.StopLossHolder holder;

    BuyOrderClickPerformListener(OrderListAdapter owner, OrderListAdapter.StopLossHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Forward the click to the holder's button
        holder.triggerSignSpinner.performClick();
    }
}
