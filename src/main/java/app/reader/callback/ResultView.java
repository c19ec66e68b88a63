package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StockPosition;
import app.trading.model2.OrderRecord;
import java.util.ArrayList;

public interface ResultView extends ProviderListener {

    interface ResultListener {

        /**
         * addResult and removeResult share one signature, and position is a plain int that this
         * interface cannot bound.
         */
        void addResult(StockPosition entry, int position);

        void removeResult(StockPosition entry, int position);

        void onResultCleared();

        void onResultLoaded();

        void setResultValue(String stockName);

        void setResultFlags(ArrayList<OrderRecord> orders, boolean selected);

        void setResultRange(ArrayList<OrderRecord> orders, int from, int top);

        void onResultRefreshed();

        /**
         * The layout matches PlaybackListener.setPlaybackState except the second argument is
         * resid. The lists hold boxed Doubles.
         */
        void setResultState(String title, String resid, double progress, ArrayList<Double> start, ArrayList<Double> end, double volume, int range);
    }
}
