package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface MenuView extends ProviderListener {

    interface MenuListener {

        void closeMenu();

        void onMenuOpened();

        void onMenuClosed();

        void onMenuCleared();

        void onMenuShown();

        void onMenuHidden();

        void addMenuTrack(StrategyOrder s);

        void addMenuTracks(ArrayList<StrategyOrder> s);

        /**
         * setMenuTitle and setMenuLabel both take one String, so a call on the wrong one still
         * compiles.
         */
        void setMenuTitle(String itemType);

        void setMenuLabel(String itemName);

        void onMenuUpdated();

        /**
         * This mirrors QueueListener.addQueueTracksFlag, with the boolean last in both.
         */
        void addMenuTracksFlag(ArrayList<StrategyOrder> orders, boolean reset);

        void removeMenuTrack(StrategyOrder order);

        void openMenu();

        void onMenuLoaded();

        void onMenuRefreshed();

        void onMenuSelected();
    }
}
