package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.TradeInfo;

import java.util.ArrayList;

public interface ChartContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void clearChart();

        /**
         * The chart and oscillator presenters both call this. The plain chart always passes 0 for
         * timeframe and zoom.
         */
        void showChart(ArrayList<TradeInfo> chartData, String baseSymbol, String quoteSymbol,
                       int timeframe, int zoom);

        void showError();

        void onRefresh();
    }
}
