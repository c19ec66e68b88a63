/*
 * Declares the calls VideosPresenter makes on its view: hiding progress, showing FeedOptionEntry
 * items, or a message when none exist.
 */
package app.news.view;

import java.util.ArrayList;

import app.base.model.ProviderListener;
import app.news.model.FeedOptionEntry;

/**
 * View interface for Videos list presenter
 *
 */

public interface VideosView extends ProviderListener {

    interface VideosCallback {

        void showMessage(String text);

        void hideProgress();

        void showVideos(ArrayList<FeedOptionEntry> list);
    }

}
