/*
 * Runs on the timer thread started by OscillatorPresenter.resume and calls fetchChart on every
 * tick until pause cancels it.
 */
package app.chart.presenter2;

import java.util.TimerTask;

class OscillatorTimerTask extends TimerTask {
    final OscillatorPresenter presenter;
    OscillatorTimerTask(OscillatorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.fetchChart();
    }
}
