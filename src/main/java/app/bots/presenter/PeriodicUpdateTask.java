package app.bots.presenter;

import java.util.TimerTask;

/**
 * Timer task that polls the sell order only while sell polling is on.
 */
class PeriodicUpdateTask extends TimerTask {
  final TradeOrderPresenter bot;
  PeriodicUpdateTask(TradeOrderPresenter bot) { super(); this.bot = bot; }

  @Override public void run() {
    if (bot.sellPolling) bot.pollSellOrder();
  }
}
