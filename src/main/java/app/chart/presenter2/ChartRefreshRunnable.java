/*
 * Posted by ChartPresenter.fetchChart to the main looper, so each fetch hides the error view on
 * the UI thread.
 */
package app.chart.presenter2;

class ChartRefreshRunnable implements Runnable {
    final ChartPresenter presenter;
    ChartRefreshRunnable(ChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.view.hideErrorView();
    }
}
