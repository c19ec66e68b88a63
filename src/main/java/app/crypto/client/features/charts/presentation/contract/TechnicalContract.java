package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;

/**
 * The outer contract is the provider side. The nested Presenter is what the screen implements.
 */
public interface TechnicalContract extends ProviderListener {
    void start();

    void resume();

    void hideLoading();

    void openTradingView();

    void release();

    interface Presenter {
        void showLoading();

        void hideLoading();

        /**
         * The flag is the purchase state that the billing bridge reports when the screen starts;
         * the screen uses it for the widget's colour theme.
         */
        void loadChart(String marketCurrency, String baseCurrency, boolean isDarkMode);
    }
}
