/*
 * Runnable that, when run, asks the owning BuyOrderPresenter to load its symbols.
 */
package app.trading.order.presenter;

class ActionRunnable implements Runnable {
    final BuyOrderPresenter owner;

    ActionRunnable(BuyOrderPresenter presenter) { owner = presenter; }

    @Override
    public void run() {
        owner.loadSymbols();
    }
}
