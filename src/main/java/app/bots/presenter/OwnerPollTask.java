/*
 * Timer task whose each run asks its TradingBotPresenter to restore bot prices.
 */
package app.bots.presenter;

import java.util.TimerTask;

class OwnerPollTask extends TimerTask {
  final TradingBotPresenter owner;
  OwnerPollTask(TradingBotPresenter owner) { super(); this.owner = owner; }

  @Override public void run() { owner.restoreBotPrices(); }
}
