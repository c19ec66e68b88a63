/*
 * Timer task whose each run asks its GridBotPresenter to refresh balances.
 */
package app.bots.presenter;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
  final GridBotPresenter owner;
  RefreshTimerTask(GridBotPresenter owner) { super(); this.owner = owner; }

  @Override public void run() { owner.refreshBalances(); }
}
