/*
 * Runnable that asks its TradingBotPresenter to reload.
 */
package app.bots.presenter;

class StepRunnable implements Runnable {
  final TradingBotPresenter owner;
  StepRunnable(TradingBotPresenter owner) { this.owner = owner; }

  @Override public void run() { owner.reload(); }
}
