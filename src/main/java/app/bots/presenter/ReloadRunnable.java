/*
 * Runnable that closes the screen of its OrderErrorHandler's presenter.
 */
package app.bots.presenter;

class ReloadRunnable implements Runnable {
  final OrderErrorHandler owner;
  ReloadRunnable(OrderErrorHandler owner) { this.owner = owner; }

  @Override public void run() { owner.presenter.closeScreen(); }
}
