package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;

/**
 * The outer contract is the provider side. The nested Presenter is what the screen implements.
 */
public interface TechnicalContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        /**
         * premiumFlag is the purchase state that the billing bridge reports when the screen
         * starts.
         */
        void showTechnicals(String baseSymbol, String quoteSymbol, boolean premiumFlag);
    }
}
