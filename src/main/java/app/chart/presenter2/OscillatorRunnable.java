/*
 * Posted to the main looper by each OscillatorPresenter fetch, so the error and empty views are
 * hidden on the UI thread.
 */
package app.chart.presenter2;

class OscillatorRunnable implements Runnable {
    final OscillatorPresenter presenter;
    OscillatorRunnable(OscillatorPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.hideErrorView();
        this.presenter.view.hideEmptyView();
    }
}
