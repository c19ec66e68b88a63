/*
 * Sends a click to the captured TrailingBuyHolder's stopOffsetSpinner through performClick, so
 * tapping the attached view opens that spinner as if it were tapped directly.
 */
package app.trading.bot.adapter;

import android.view.View;

class ClickForwarderY implements View.OnClickListener {

  final OrderListAdapter host;
  final OrderListAdapter.TrailingBuyHolder holder;

  ClickForwarderY(OrderListAdapter host, OrderListAdapter.TrailingBuyHolder holder) {
    this.host = host;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    holder.stopOffsetSpinner.performClick();
  }
}
