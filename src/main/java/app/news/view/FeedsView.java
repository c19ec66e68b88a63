/*
 * Declares the view calls for the feeds screen; showFeeds takes favorites first, then the
 * remaining feeds, as FeedsSplitTask splits them.
 */
package app.news.view;

import java.util.ArrayList;

import app.base.model.ProviderListener;
import app.news.model.Feed;

/**
 * View interface for Feeds list presenter
 *
 */

public interface FeedsView extends ProviderListener {

    interface FeedsCallback {

        void showMessage(String text);

        void showProgress();

        void hideProgress();

        void showFeeds(ArrayList<Feed> favouriteList, ArrayList<Feed> feeds);
    }

}
