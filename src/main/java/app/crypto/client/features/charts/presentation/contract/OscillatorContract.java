package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;

import java.util.ArrayList;

public interface OscillatorContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        void showEmpty();

        /**
         * Takes the same arguments as SummaryContract.showCandles. The no-data case goes through
         * showEmpty instead.
         */
        void showOscillators(ArrayList<Candle> candles, String baseCurrency, boolean loggedIn, int marketIndex);

        void selectPeriod(int periodIndex);
    }
}
