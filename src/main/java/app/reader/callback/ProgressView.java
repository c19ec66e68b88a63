package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface ProgressView extends ProviderListener {

    interface ProgressListener {

        void stopProgress();

        void onProgressStarted();

        void onProgressPaused();

        void onProgressResumed();

        void onProgressUpdated();

        void setProgressLabel(String itemName);

        void onProgressCompleted();

        void startProgress();

        /**
         * This is the single-item form; addProgressTracks takes a batch and removeProgressTrack
         * undoes one item.
         */
        void addProgressTrack(StrategyOrder o);

        void addProgressTracks(ArrayList<StrategyOrder> s);

        /**
         * The boolean comes before the int here, and FilterListener.setFilterTracks uses the same
         * order, while CatalogListener ends with two booleans.
         */
        void setProgressTracks(ArrayList<StrategyOrder> orders, boolean refresh, int position);

        void onProgressFailed();

        void onProgressCancelled();

        void onProgressCleared();

        void onProgressRefreshed();

        void onProgressReset();

        void removeProgressTrack(StrategyOrder o);

        void setProgressText(String text);
    }
}
