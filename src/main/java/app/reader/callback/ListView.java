/*
 * ListListener carries void callbacks for a StockPosition list, loading, empty and error views, a
 * sharing view, a sponsor icon, and premium or limit messages; ListView itself only extends
 * ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StockPosition;
import java.util.ArrayList;

public interface ListView extends ProviderListener {

    interface ListListener {
        void showLoadingView();

        void hideLoadingView();

        void showErrorView();

        void hideEmptyView();

        void hideErrorView();

        /**
         * Delivers the list together with an int remainingSize. After that, refreshItem and
         * showSharingView address a single StockPosition by object, not by position.
         */
        void setupList(ArrayList<StockPosition> positions, int remainingSize);

        void refreshItem(StockPosition orderStatus);

        void showSharingView(StockPosition orderStatus);

        void showAttentionDialog(String name);

        void showEmptyView(String name);

        void loadSponsorIcon(String title);

        void showMaxBotsReachedMessage();

        void hideSharingView();

        void showPremiumNotEnabledMessage();

        void showPremiumNotEnabledAlert();

        void hideSponsorMenuItem();
    }
}
