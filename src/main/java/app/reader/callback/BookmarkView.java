package app.reader.callback;

import app.base.model.ProviderListener;

/**
 * Implementing this view does not oblige a class to implement BookmarkListener.
 */
public interface BookmarkView extends ProviderListener {

    interface BookmarkListener {

        void onBookmarkAdded();

        void onBookmarkRemoved();

        void onBookmarksCleared();
    }
}
