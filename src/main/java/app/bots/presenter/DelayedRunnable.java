/*
 * When run, makes the given OrdersPresenter load its orders.
 */
package app.bots.presenter;

class DelayedRunnable implements Runnable {
    final OrdersPresenter presenter;

    DelayedRunnable(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.loadOrders();
    }
}
