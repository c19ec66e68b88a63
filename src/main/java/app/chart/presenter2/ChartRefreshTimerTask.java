/*
 * Runs on the timer thread that ChartPresenter.resume starts and calls fetchChart on every tick
 * until pause cancels the timer.
 */
package app.chart.presenter2;

import java.util.TimerTask;

class ChartRefreshTimerTask extends TimerTask {
    final ChartPresenter presenter;
    ChartRefreshTimerTask(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.fetchChart();
    }
}
