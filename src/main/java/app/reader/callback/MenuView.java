package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface MenuView extends ProviderListener {

    interface MenuListener {
        void hideErrorView();

        void showCopyNotEnabledDialog();

        void showErrorView();

        void showCopyNotEnabledMessage();

        void showMaxBotsReachedMessage();

        void showSearchContainer();

        void hideSearchContainer();

        void hideAggregateView();

        void hideEmptyView();

        void addMenuTracksFlag(ArrayList<StrategyOrder> tracks, boolean mergeNI);

        void setMenuTitle(String exchange);

        void addMenuTracks(ArrayList<StrategyOrder> tracks);

        void addMenuTrack(StrategyOrder order);

        void openMenu();

        void showLoadingView();

        void setMenuLabel(String message);

        void removeMenuTrack(StrategyOrder order);
    }
}
