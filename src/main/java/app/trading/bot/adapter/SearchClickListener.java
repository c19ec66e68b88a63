/*
 * Reports the bound quote through onOrderRemoved when the view is clicked. When the owner has no
 * listener the click is ignored.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.Quote;

class SearchClickListener implements View.OnClickListener {
  final OrderListAdapter owner;
  final Quote item;

  SearchClickListener(OrderListAdapter orderListAdapter, Quote quote) {
    owner = orderListAdapter;
    item = quote;
  }

  @Override
  public void onClick(View v) {
    if (owner.listener != null) {
      owner.listener.onOrderRemoved(item);
    }
  }
}
