/*
 * Runnable that clears its TradingBotPresenter's loading flag.
 */
package app.bots.presenter;

class StopRunnable implements Runnable {
  final TradingBotPresenter owner;
  StopRunnable(TradingBotPresenter owner) { this.owner = owner; }

  @Override public void run() { owner.loading = false; }
}
