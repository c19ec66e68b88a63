package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;

import java.util.ArrayList;

public interface SummaryContract extends ProviderListener {
    void loadChart();

    void resetAndLoadChart();

    void reportEvent();

    void onStop();

    void stopAll();

    String getApiKey();

    int getInterval();

    void setInterval(int index);

    interface Presenter {
        void showLoading();

        void hideLoading();

        void setupCharts(int selectedIndex);

        /**
         * Candles arrive in one call with the interval, whether it is supported and the selected
         * index. Price and stats are updated by their own calls.
         */
        void showCandles(ArrayList<Candle> candles, String period, boolean isTimeScale, int selectedIndex);

        void showLastBigValue(double price, String currencySymbol);

        void showLastValues(double last, double bid, double ask);
    }
}
