/*
 * Clears OrdersPresenter's loading flag when it runs after a load is posted, which ends the
 * one-second window in which repeated loads are ignored.
 */
package app.bots.presenter;

class ResetFlagTask implements Runnable {
    final OrdersPresenter presenter;

    ResetFlagTask(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadingInProgress = false;
    }
}
