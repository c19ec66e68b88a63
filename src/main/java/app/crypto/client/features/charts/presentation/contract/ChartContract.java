package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.TradeInfo;

import java.util.ArrayList;

public interface ChartContract extends ProviderListener {
    void start();

    void resume();

    void pause();

    void refresh();

    void release();

    interface Presenter {
        void showLoading();

        void hideLoading();

        void showEmptyView();

        void hideEmptyView();

        /**
         * The chart and oscillator presenters both call this. The plain chart always passes 0 for
         * the two precisions.
         */
        void showLastTrades(ArrayList<TradeInfo> tradeEntries, String currencyName, String marketName,
                            int btcPre, int altPre);

        void showErrorView();

        void hideErrorView();
    }
}
