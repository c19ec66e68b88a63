/*
 * Reports a tap to TopProfitAdapter's listener as onInfoClick for the captured StrategyOrder, and
 * does nothing while no listener is set.
 */
package app.trading.bot.adapter;

import android.view.View;

import app.trading.model.StrategyOrder;

class RuleItemClickListener implements View.OnClickListener {

  final TopProfitAdapter host;
  final StrategyOrder ruleItem;

  RuleItemClickListener(TopProfitAdapter host, StrategyOrder ruleItem) {
    this.host = host;
    this.ruleItem = ruleItem;
  }

  @Override
  public void onClick(View v) {
    if (host.listener != null) {
      host.listener.onInfoClick(ruleItem);
    }
  }
}
