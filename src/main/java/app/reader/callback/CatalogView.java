/*
 * CatalogListener gathers the void callbacks through which lists of StrategyOrder items reach a
 * screen, along with its loading, empty, error, search and dialog states; CatalogView itself only
 * extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface CatalogView extends ProviderListener {

    interface CatalogListener {
        /**
         * Only this list callback takes the two boolean flags, while updateList passes a
         * replacement list and refreshItem a single item, so an implementation that depends on the
         * flags receives them solely here. The final modifiers on these parameters place no
         * constraint on implementing classes.
         */
        void setupList(final ArrayList<StrategyOrder> items, boolean refresh, boolean isNewOrder);

        void updateList(final ArrayList<StrategyOrder> items);

        void refreshItem(final StrategyOrder item);

        void hideLoading();

        void showLoading();

        void hideEmptyView();

        void hideErrorView();

        void showPremiumNotEnabledDialog();

        void showLoadErrorView();

        void showCopyNotEnabledDialog();

        void showMaxBotsReachedDialog();

        void showMarketNotAvailableDialog(String title);

        void showEmptyView(String message);

        void showSearchContainer();

        void hideSearchContainer();

        void hideAggregateView();

        void showCopyNotAvailableDialog();

        void showAggregate(final StrategyOrder item);
    }
}
