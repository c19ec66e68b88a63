/*
 * Declares the calls BlogsPresenter makes on its view: hiding progress, showing FeedOption
 * entries, or a message when none exist.
 */
package app.news.view;

import java.util.ArrayList;

import app.base.model.ProviderListener;
import app.news.model.FeedOption;

/**
 * View interface for Blogs list presenter
 *
 */

public interface BlogsView extends ProviderListener {

    interface BlogsCallback {

        void showMessage(String text);

        void hideProgress();

        void showBlogs(ArrayList<FeedOption> list);
    }

}
