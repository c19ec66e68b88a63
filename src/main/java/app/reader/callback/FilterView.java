package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface FilterView extends ProviderListener {

    interface FilterListener {
        void hideErrorView();

        void showUserNotLoggedDialog();

        void showErrorView();

        void showPauseNotAvailableDialog();

        void showBotPremiumNotEnabledDialog();

        void hideBotAggregateView();

        void showSearchContainer();

        void hideSearchContainer();

        void hideRemainingView();

        void showRemainingView();

        void showMaxBotsReachedMessage();

        void showMaxFreeVirtualBotsReachedMessage();

        void showPauseNeededForEditMessage();

        void hideEmptyView();

        void setFilterName(String name);

        void setFilterTracks(final ArrayList<StrategyOrder> items, boolean clearPrevious, int remaining);

        void addFilterTracks(ArrayList<StrategyOrder> items);

        void addFilterTrack(StrategyOrder item);

        void setFilterRange(double prevPrice, double newPrice, int position);

        void startFilter();

        void setFilterText(String text);

        void stopFilter();

        void removeFilterTrack(StrategyOrder item);
    }
}
