/*
 * Unlike most interfaces in this package, BookmarkView declares its own methods, including
 * lifecycle-named ones, next to a nested BookmarkListener of three argument-free callbacks.
 */
package app.reader.callback;

import app.base.model.ProviderListener;

public interface BookmarkView extends ProviderListener {

    void showSuggestedTab();

    void showCustomTab();

    void onResume();

    void checkBotLimit();

    void onStart();

    void onPause();

    void onDestroy();

    interface BookmarkListener {

        void onBookmarkAdded();

        void onBookmarkRemoved();

        void onBookmarksCleared();
    }
}
