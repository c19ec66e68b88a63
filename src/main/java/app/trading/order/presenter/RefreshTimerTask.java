/*
 * TimerTask that calls SellPresenter.refreshState on each tick, on the timer's own thread rather
 * than the main thread.
 */
package app.trading.order.presenter;

import java.util.TimerTask;

class RefreshTimerTask extends TimerTask {
    private final SellPresenter presenter;

    RefreshTimerTask(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        presenter.refreshState();
    }
}
