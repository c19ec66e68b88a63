package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface CatalogView extends ProviderListener {

    interface CatalogListener {

        void startCatalog();

        void onCatalogOpened();

        void onCatalogClosed();

        /**
         * This is the single-item form; addCatalogTracks takes a batch and removeCatalogTrack
         * undoes one item.
         */
        void addCatalogTrack(StrategyOrder o);

        void setCatalogName(String itemName);

        /**
         * The list is followed by two booleans, refresh then append, and passing them reversed
         * compiles.
         */
        void setCatalogTracks(ArrayList<StrategyOrder> orders, boolean refresh, boolean append);

        void onCatalogCleared();

        void onCatalogLoaded();

        void onCatalogRefreshed();

        void removeCatalogTrack(StrategyOrder o);

        void stopCatalog();

        void onCatalogUpdated();

        void addCatalogTracks(ArrayList<StrategyOrder> s);

        void onCatalogShown();

        void onCatalogHidden();

        void setCatalogTitle(String string);

        void onCatalogSelected();

        void onCatalogReset();
    }
}
