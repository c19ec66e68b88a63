package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.MarketSummary;

public interface DetailContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        void showError();

        /**
         * summary may be null. direction is 1 after a rise, -1 otherwise, and 0 when there is no
         * earlier price or no summary.
         */
        void showTicker(MarketSummary summary, double direction, int decimals);

        void showConvertedPrice(double price, String fiatCode);

        void setFavorite(boolean state);

        void showFavoritesEmpty();

        void setCurrencyLabel(String text);

        void onRefreshComplete();
    }
}
