package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface ProgressView extends ProviderListener {

    interface ProgressListener {
        void setProgressTracks(ArrayList<StrategyOrder> tracks, boolean totalProfitAggregate, int toggleOrderIndex);

        void addProgressTrack(StrategyOrder track);

        void addProgressTracks(ArrayList<StrategyOrder> tracks);

        void removeProgressTrack(StrategyOrder track);

        void startProgress();

        void stopProgress();

        void setProgressLabel(String message);

        void setProgressText(String message);

        void showSearchContainer();

        void hideSearchContainer();

        void hideBotAggregateView();

        void showPremiumNotEnabledDialog();

        void showMaxFreeVirtualBotsReachedDialog();

        void showMaxBotsReachedDialog();

        void showUserNotLoggedDialog();

        void hideEmptyView();

        void hideErrorView();

        void showLoadError();
    }
}
