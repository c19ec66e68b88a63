package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface AlbumView extends ProviderListener {

    interface AlbumListener {

        void startAlbum();

        void onAlbumOpened();

        void onAlbumClosed();

        void addAlbumTrack(StrategyOrder o);

        void setAlbumName(String itemName);

        /**
         * This matches CatalogListener.setCatalogTracks, where refresh and append are both
         * booleans bound by position.
         */
        void setAlbumTracks(ArrayList<StrategyOrder> orders, boolean refresh, boolean append);

        void onAlbumCleared();

        void onAlbumLoaded();

        void onAlbumRefreshed();

        void removeAlbumTrack(StrategyOrder o);

        void stopAlbum();

        void onAlbumUpdated();

        void addAlbumTracks(ArrayList<StrategyOrder> s);

        void onAlbumShown();

        void onAlbumHidden();

        void setAlbumTitle(String string);

        void onAlbumSelected();

        void onAlbumReset();
    }
}
