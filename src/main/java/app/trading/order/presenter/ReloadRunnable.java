/*
 * Runnable that asks the SellPresenter to load its available orders when run.
 */
package app.trading.order.presenter;

class ReloadRunnable implements Runnable {
    private final SellPresenter presenter;

    ReloadRunnable(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadAvailableOrders();
    }
}
