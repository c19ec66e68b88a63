/*
 * Contract for the chart screen; its nested ChartView lists the calls a presenter makes to draw
 * candles, show prices and toggle the loading view.
 */
package app.chart.view;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;

import java.util.ArrayList;

public interface ChartContract extends ProviderListener {

    interface ChartView {
        void showChart(ArrayList<Candle> candles, String resolution, boolean isSupported);

        void clearChart();

        void showPrices(double spread, double bid, double ask);

        void showPrice(double title, String bidOrAsk);

        void showLoading();

        void hideLoading();
    }
}
