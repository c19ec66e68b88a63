package app.trading.bot.adapter;

import android.view.View;

/**
 * Redirects the click to priceSignSpinner, so the tap runs priceSignSpinner's own handler.
 */
class OrderPriceClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final OrderListAdapter.BuyHolder holder;

    OrderPriceClickListener(OrderListAdapter orderListAdapter, OrderListAdapter.BuyHolder buyHolder) {
        this.adapter = orderListAdapter;
        this.holder = buyHolder;
    }

    @Override
    public void onClick(View view) {
        this.holder.priceSignSpinner.performClick();
    }
}
