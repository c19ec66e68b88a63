/*
 * Handles one market-summary result for the drawer chart presenter. It stores the summary in
 * chartModel and its last price in lastValue, so the next result can be compared with it. Each
 * call then computes a direction and refreshes the ticker with the presenter's balance. It also
 * passes the stats to the current fragment when that fragment is a time chart, and for one pair it
 * asks the exchange client for a converted price, which PriceCallback later shows.
 */
package app.chart.presenter2;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.MarketSummary;

import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartRDFragment;

class ChartCallback implements TradeCallbacks.ItemCallback {
    final DrawerChartPresenter presenter;
    ChartCallback(DrawerChartPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(MarketSummary summary, ApiError error) {
        // Stays 0 for a null summary, so the ticker still updates, just with no direction.
        double direction = 0;
        if (summary != null) {
            this.presenter.chartModel = summary;
            // A lastValue of 0 means no earlier price. An unchanged price counts as 0. Example:
            // 100 then 101 gives 1, and 101 again gives 0.
            if (this.presenter.lastValue != 0) {
                direction = Double.compare(summary.getLast(), this.presenter.lastValue);
            }
            this.presenter.lastValue = summary.getLast();
        }

        // Runs whether or not a summary arrived; the error argument is not consulted.
        this.presenter.view.updateTicker(summary, direction, this.presenter.balance);

        if (this.presenter.currentFragment != null && this.presenter.currentFragment instanceof TimeChartRDFragment) {
            ((TimeChartRDFragment) this.presenter.currentFragment).showTickerStats(summary, this.presenter.balance);
        }

        // for BTC/USDT, also show the price converted into the configured currency unless it is USD
        if (this.presenter.currency.equalsIgnoreCase("BTC") && this.presenter.market.equalsIgnoreCase("USDT")) {
            String symbol = this.presenter.exchangeClient.getToken();
            if ((symbol != null) && !symbol.equalsIgnoreCase("USD") && (this.presenter.exchangeClient != null)
                    && (summary != null)) {
                this.presenter.exchangeClient.convertPrice(symbol, summary.getLast(), new PriceCallback(this, symbol));
            }
        }
    }
}
