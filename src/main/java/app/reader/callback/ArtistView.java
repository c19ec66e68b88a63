/*
 * ArtistListener holds the void callbacks a screen implements to show or hide loading, empty and
 * error states and to build a list of PositionBook entries; the outer ArtistView only inherits
 * ProviderListener.
 */
package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionBook;
import java.util.ArrayList;

public interface ArtistView extends ProviderListener {

    interface ArtistListener {
        void hideErrorView();

        void showSeeBotsNotEnabledDialog();

        void showErrorView();

        void showSeeBotsNotEnabledMessage();

        void showRankingNotAvailableMessage();

        void hideEmptyView();

        void hideLoading();

        /**
         * The two booleans travel only with this list, and no other callback here carries
         * PositionBook data.
         */
        void setupList(ArrayList<PositionBook> items, boolean anonymousRanking, boolean isBot);

        void showLoading();

        void showEmptyView(String name);
    }
}
