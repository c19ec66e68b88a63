package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StrategyOrder;
import java.util.ArrayList;

public interface QueueView extends ProviderListener {

    interface QueueListener {

        void startQueue();

        void onQueueStarted();

        void clearQueue();

        void onQueueCleared();

        /**
         * This removes by name, while removeQueueTrack takes a StrategyOrder.
         */
        void removeQueueName(String name);

        void previousQueue();

        void addQueueTracks(ArrayList<StrategyOrder> s);

        void addQueueTrack(StrategyOrder order);

        void refreshQueue();

        /**
         * This is the same as addQueueTracks plus a trailing reset flag; MenuListener has the same
         * pair.
         */
        void addQueueTracksFlag(ArrayList<StrategyOrder> s, boolean reset);

        void onQueueUpdated();

        void removeQueueTrack(StrategyOrder order);

        void saveQueue();

        void nextQueue();

        void shuffleQueue();

        void setQueueName(String name);

        void onQueueFinished();
    }
}
