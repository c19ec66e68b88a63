/*
 * Timer job that calls watchMarketOrders on each run, on the Timer's own background thread rather
 * than the main thread.
 */
package app.trading.order.presenter;

import java.util.TimerTask;

class RefreshTimerTask2 extends TimerTask {

    final TradingPresenter presenter;

    RefreshTimerTask2(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.watchMarketOrders();
    }

}
