/*
 * Runnable that makes the buy order presenter reload its symbols when run.
 */
package app.trading.order.presenter;

class PlaceOrderTask implements Runnable {
    final BuyOrderPresenter presenter;

    PlaceOrderTask(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.loadSymbols();
    }
}
