package app.bots.presenter;

import java.util.TimerTask;

/**
 * Timer task that polls the buy order only while buy polling is on.
 */
class PeriodicCheckTask extends TimerTask {
  final TradeOrderPresenter bot;
  PeriodicCheckTask(TradeOrderPresenter bot) { super(); this.bot = bot; }

  @Override public void run() {
    if (bot.buyPolling) bot.pollBuyOrder();
  }
}
