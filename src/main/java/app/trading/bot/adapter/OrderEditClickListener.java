package app.trading.bot.adapter;

import android.view.View;

/**
 * Redirects the click to triggerSignSpinner, so both views share its handler.
 */
class OrderEditClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.SellHolder holder;

    OrderEditClickListener(OrderListAdapter orderListAdapter, OrderListAdapter.SellHolder sellHolder) {
        this.adapter = orderListAdapter;
        this.holder = sellHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.triggerSignSpinner.performClick();
    }
}
