/*
 * TimerTask that calls refreshOrderBook on BuyOrderPresenter each time it runs, on the Timer's
 * thread rather than the main thread.
 */
package app.trading.order.presenter;

import java.util.TimerTask;

class RefreshTimerTask4 extends TimerTask {

    final BuyOrderPresenter host;

    RefreshTimerTask4(BuyOrderPresenter host) {
        this.host = host;
    }

    @Override
    public void run() {
        host.refreshOrderBook();
    }
}
