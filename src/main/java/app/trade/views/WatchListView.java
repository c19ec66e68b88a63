package app.trade.views;

import app.base.model.ProviderListener;

import java.util.ArrayList;

/**
 * WatchListViewCallbacks has the same members as SymbolViewCallbacks.
 */
public interface WatchListView extends ProviderListener {

    interface WatchListViewCallbacks {

        void showPicker(ArrayList<String> items, int folder);

        void showBookmarks();

        void hideBookmarks();

        void hidePicker();
    }
}
