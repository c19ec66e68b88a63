/*
 * Re-sends the drawer chart presenter's stored summary and balance to the current fragment when
 * that fragment is a time chart. It does nothing while chartModel is still null, or while any
 * other kind of fragment is shown.
 */
package app.chart.presenter2;

import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartRDFragment;

class ChartUpdater implements Runnable {
    final DrawerChartPresenter presenter;
    ChartUpdater(DrawerChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        if ((this.presenter.currentFragment != null) && (this.presenter.currentFragment instanceof TimeChartRDFragment)) {
            if (this.presenter.chartModel != null) {
                ((TimeChartRDFragment) this.presenter.currentFragment).showTickerStats(this.presenter.chartModel, this.presenter.balance);
            }
        }
    }
}
