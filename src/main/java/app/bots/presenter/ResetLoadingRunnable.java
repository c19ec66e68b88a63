/*
 * Clears TopProfitBotsPresenter's loading flag. loadBots posts it one second after starting, so
 * that loads are allowed again.
 */
package app.bots.presenter;

class ResetLoadingRunnable implements Runnable {
    final TopProfitBotsPresenter presenter;

    ResetLoadingRunnable(TopProfitBotsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loading = false;
    }
}
