/*
 * Timer task that calls the drawer chart presenter's loadChartData on each tick of the timer that
 * schedules it.
 */
package app.chart.presenter2;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final DrawerChartPresenter presenter;
    RefreshTask(DrawerChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.loadChartData();
    }
}
