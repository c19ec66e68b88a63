/*
 * QueueListener contains void callbacks for listing StrategyOrder data, showing an aggregate, and
 * toggling search, loading, empty and error views, plus copy and limit dialogs; QueueView only
 * extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface QueueView extends ProviderListener {

    interface QueueListener {
        void showSearchContainer();

        void hideSearchContainer();

        void hideAggregateView();

        /**
         * The boolean is passed only at setup; updateList carries the list alone and refreshItem a
         * single order.
         */
        void setupList(ArrayList<StrategyOrder> data, boolean copyOrder);

        void updateList(ArrayList<StrategyOrder> data);

        void refreshItem(StrategyOrder botOrder);

        void hideLoading();

        void showLoading();

        void hideEmptyView();

        void showErrorView();

        void hideErrorView();

        void showEmptyView(String emptyMessage);

        void showCopyNotEnabledDialog();

        void showMarketNotAvailableDialog(String exchange);

        void showCopyNotEnabledAcceptDialog();

        void showMaxBotsReachedDialog();

        void showAggregate(StrategyOrder strategyOrder);
    }
}
