package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.PositionBook;
import java.util.ArrayList;

public interface ArtistView extends ProviderListener {

    interface ArtistListener {

        void startArtist();

        void setArtistName(String value);

        void onArtistOpened();

        void onArtistClosed();

        void onArtistCleared();

        void onArtistLoaded();

        void onArtistRefreshed();

        void onArtistUpdated();

        void stopArtist();

        /**
         * The items are PositionBook rather than the StrategyOrder used by catalog and album, and
         * refresh and top are positional booleans.
         */
        void setArtistItems(ArrayList<PositionBook> s, boolean refresh, boolean top);
    }
}
