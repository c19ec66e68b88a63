package app.news.view;

import app.base.model.ProviderListener;

/**
 * View interface for News tabs presenter
 *
 */

public interface NewsTabsView extends ProviderListener {

    /**
     * Tab switch calls; each is skipped when that tab's fragment is already current.
     */
    interface NewsTabsCallback {


        void showBlogs();

        void showNews();

        void showVideos();
    }

}
