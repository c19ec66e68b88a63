package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface CatalogView extends ProviderListener {

    interface CatalogListener {
        void setCatalogTracks(final ArrayList<StrategyOrder> items, boolean refresh, boolean isNewOrder);

        void addCatalogTracks(final ArrayList<StrategyOrder> items);

        void addCatalogTrack(final StrategyOrder item);

        void startCatalog();

        void stopCatalog();

        void hideEmptyView();

        void hideErrorView();

        void showPremiumNotEnabledDialog();

        void showLoadErrorView();

        void showCopyNotEnabledDialog();

        void showMaxBotsReachedDialog();

        void setCatalogTitle(String title);

        void setCatalogName(String message);

        void showSearchContainer();

        void hideSearchContainer();

        void hideAggregateView();

        void showCopyNotAvailableDialog();

        void removeCatalogTrack(final StrategyOrder item);
    }
}
