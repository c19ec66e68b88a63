/*
 * ProgressListener holds void callbacks for a StrategyOrder list and its aggregate view, for
 * search, loading, empty and error states, and for limit, login and premium dialogs; ProgressView
 * only extends ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface ProgressView extends ProviderListener {

    interface ProgressListener {
        /**
         * Besides the list, setupList receives a boolean and an int index. Neither value is passed
         * to updateList or refreshItem.
         */
        void setupList(ArrayList<StrategyOrder> tracks, boolean totalProfitAggregate, int toggleOrderIndex);

        void refreshItem(StrategyOrder track);

        void updateList(ArrayList<StrategyOrder> tracks);

        void showAggregate(StrategyOrder track);

        void hideLoading();

        void showLoading();

        void showAttentionDialog(String message);

        void showEmptyView(String message);

        void showSearchContainer();

        void hideSearchContainer();

        void hideBotAggregateView();

        void showPremiumNotEnabledDialog();

        void showMaxFreeVirtualBotsReachedDialog();

        void showMaxBotsReachedDialog();

        void showUserNotLoggedDialog();

        void hideEmptyView();

        void hideErrorView();

        void showLoadError();
    }
}
