/*
 * Forwards a tap on a TopRankingAdapter row to that adapter's listener as onBotSelected with the
 * captured PositionBook, and does nothing while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.PositionBook;

class AlertClickListener implements View.OnClickListener {

  final TopRankingAdapter host;
  final PositionBook item;

  AlertClickListener(TopRankingAdapter host, PositionBook item) {
    this.host = host;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onBotSelected(item);
    }
  }
}
