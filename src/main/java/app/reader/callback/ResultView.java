package app.reader.callback;

import app.base.model.ProviderListener;
import app.trading.model.StockPosition;
import app.trading.model2.OrderRecord;
import java.util.ArrayList;

public interface ResultView extends ProviderListener {

    interface ResultListener {
        void hideClosedOrdersEmptyView();

        void showOpenOrdersView();

        void showClosedOrdersView();

        void setResultValue(String errorMessage);

        void setResultRange(ArrayList<OrderRecord> mRecords, int itemsPerRequest, int bufferItemCount);

        void setResultFlags(ArrayList<OrderRecord> mRecords, boolean firstPage);

        void removeResult(StockPosition position, int tradePairPriceDecimalCount);

        void addResult(StockPosition position, int tradePairPriceDecimalCount);
    }
}
