/*
 * Runnable that, when run, has the trade presenter show step 4 and disable buying.
 */
package app.trade.presenter;

class ResetRunnable implements Runnable {
    final TradePresenter presenter;

    ResetRunnable(TradePresenter tradePresenter) {
        this.presenter = tradePresenter;
    }

    public void run() {
        this.presenter.notifyFilled();
    }
}
