/*
 * Runnable with the same effect as ReloadRunnable: it calls loadAvailableOrders on the
 * SellPresenter.
 */
package app.trading.order.presenter;

class ReloadRunnable2 implements Runnable {
    private final SellPresenter presenter;
    ReloadRunnable2(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadAvailableOrders();
    }
}
