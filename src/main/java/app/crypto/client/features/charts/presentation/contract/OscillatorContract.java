package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;

import java.util.ArrayList;

public interface OscillatorContract extends ProviderListener {
    void refreshChart();

    void refreshOrPause();

    void reportEvent();

    void stopAll();

    int getInterval();

    void setInterval(int index);

    void onStop();

    interface Presenter {
        void showLoading();

        void hideLoading();

        /**
         * Takes the same arguments as SummaryContract.showCandles: the candles, the interval, whether
         * it is supported, and the decimals from the last candle count.
         */
        void showCandles(ArrayList<Candle> candles, String currencySymbol, boolean showDate, int decimals);

        void showChart(int decimals);

        void loadChartWidget();
    }
}
