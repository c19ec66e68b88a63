package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.MarketSummary;

public interface DetailContract extends ProviderListener {
    interface Presenter {
        void showTimeChartTab(boolean showDetails);

        void showAnalysisTab();

        void showOrderBookTab();

        void showLastTradesTab();

        void showAnalysisView();

        void hideAnalysisView();

        /**
         * market may be null. change is 1 after a rise, -1 otherwise, and 0 when there is no
         * earlier price or no summary.
         */
        void updateTicker(MarketSummary market, double change, int decimalPrice);

        void showFiatValue(double fiatValue, String tradingMarket);

        void showMarketTitle(String marketTitle);
    }
}
