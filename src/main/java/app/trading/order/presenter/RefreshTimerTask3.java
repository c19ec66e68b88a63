/*
 * Timer task that calls reloadMarket on SellPresenter2; run executes on the Timer's own thread,
 * not on the main thread.
 */
package app.trading.order.presenter;

import java.util.TimerTask;

/**
 * Reloads the legacy sell tab's market on each tick of its refresh timer.
 */
class RefreshTimerTask3 extends TimerTask {
    final SellPresenter2 presenter;

    RefreshTimerTask3(SellPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.reloadMarket();
    }
}
