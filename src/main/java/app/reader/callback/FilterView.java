/*
 * FilterListener lists the void callbacks for showing StrategyOrder items, for loading, empty,
 * error, search and remaining-count views, and for several message and dialog prompts; FilterView
 * only inherits ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface FilterView extends ProviderListener {

    interface FilterListener {
        void hideErrorView();

        void showUserNotLoggedDialog();

        void showErrorView();

        void showPauseNotAvailableDialog();

        void showBotPremiumNotEnabledDialog();

        void hideBotAggregateView();

        void showSearchContainer();

        void hideSearchContainer();

        void hideRemainingView();

        void showRemainingView();

        void showMaxBotsReachedMessage();

        void showMaxFreeVirtualBotsReachedMessage();

        void showPauseNeededForEditMessage();

        void hideEmptyView();

        void showEmptyView(String name);

        /**
         * Along with the items it takes a boolean and an int named remaining. It is the only
         * callback here that hands over such a count, since showRemainingView and
         * hideRemainingView take no arguments.
         */
        void setupList(final ArrayList<StrategyOrder> items, boolean clearPrevious, int remaining);

        void updateList(ArrayList<StrategyOrder> items);

        void refreshItem(StrategyOrder item);

        /**
         * Receives two prices and an int position, so here the caller identifies the row by index,
         * while refreshItem identifies it by the StrategyOrder object.
         */
        void animatePriceChange(double prevPrice, double newPrice, int position);

        void hideLoading();

        void showAttentionDialog(String text);

        void showLoading();

        void showAggregate(StrategyOrder item);
    }
}
