/*
 * MenuListener is the set of void callbacks for showing a StrategyOrder list, for search,
 * aggregate, loading, empty and error views, and for copy and limit prompts; MenuView declares
 * nothing beyond ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface MenuView extends ProviderListener {

    interface MenuListener {
        void hideErrorView();

        void showCopyNotEnabledDialog();

        void showErrorView();

        void showCopyNotEnabledMessage();

        void showMaxBotsReachedMessage();

        void showSearchContainer();

        void hideSearchContainer();

        void hideAggregateView();

        void hideEmptyView();

        /**
         * Only setupList carries the boolean; updateList passes the list alone and refreshItem a
         * single order.
         */
        void setupList(ArrayList<StrategyOrder> tracks, boolean mergeNI);

        void showMarketNotAvailableDialog(String exchange);

        void updateList(ArrayList<StrategyOrder> tracks);

        void refreshItem(StrategyOrder order);

        void hideLoadingView();

        void showLoadingView();

        void showEmptyView(String message);

        void showAggregate(StrategyOrder order);
    }
}
