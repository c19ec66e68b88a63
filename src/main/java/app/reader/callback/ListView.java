package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StockPosition;
import java.util.ArrayList;

public interface ListView extends ProviderListener {

    interface ListListener {

        void removeListItem(StockPosition entry);

        void onListOpened();

        /**
         * Items can be added and removed by name string here, or as a StockPosition through
         * addListItem and removeListItem.
         */
        void addListName(String itemName);

        void onListClosed();

        void addListItem(StockPosition move);

        /**
         * This takes the concrete ArrayList class plus an int, and both are bound by position.
         */
        void setListItems(ArrayList<StockPosition> orders, int position);

        void onListCleared();

        void removeListName(String itemName);

        void onListLoaded();

        void onListRefreshed();

        void onListUpdated();

        void onListEmpty();

        void onListScrolled();

        void onListSorted();

        void setListTitle(String itemType);

        void onListFiltered();
    }
}
