package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.Candle;

import java.util.ArrayList;

public interface SummaryContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        /**
         * Candles arrive in one call with the base currency, login state and a market index. Price
         * and stats are updated by their own calls.
         */
        void showCandles(ArrayList<Candle> candles, String baseCurrency, boolean loggedIn, int marketIndex);

        void showPrice(double lastPrice, String quoteCurrency);

        void showStats(double baseVolume, double quoteVolume, double ratio);

        void selectPeriod(int periodIndex);
    }
}
