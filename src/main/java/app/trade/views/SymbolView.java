package app.trade.views;

import app.base.model.ProviderListener;

import java.util.ArrayList;

/**
 * SymbolViewCallbacks has the same members as WatchListViewCallbacks.
 */
public interface SymbolView extends ProviderListener {

    interface SymbolViewCallbacks {

        void showPicker(ArrayList<String> items, int folder);

        void showBookmarks();

        void hideBookmarks();

        void hidePicker();
    }
}
