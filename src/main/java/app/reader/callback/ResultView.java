/*
 * ResultListener receives switches between the open-order and closed-order views, a state built
 * from buy and sell limit price lists, paged OrderRecord lists, and single StockPosition additions
 * or removals; ResultView adds nothing to ProviderListener.
 */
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

        /**
         * The buy and sell limit prices are separate lists, so nothing in the signature ties their
         * lengths together; the int for decimal places comes last.
         */
        void setResultState(String market, String symbol, double quantityPerOrder, ArrayList<Double> buyLimitPriceList, ArrayList<Double> sellLimitPriceList, double currentPrice, int tradePairPriceDecimalCount);

        /**
         * setResultRange and setResultFlags both take an OrderRecord list; this one adds two int
         * sizes, while the other adds a boolean for the first page.
         */
        void setResultRange(ArrayList<OrderRecord> mRecords, int itemsPerRequest, int bufferItemCount);

        void setResultFlags(ArrayList<OrderRecord> mRecords, boolean firstPage);

        void removeResult(StockPosition position, int tradePairPriceDecimalCount);

        /**
         * addResult and removeResult share one signature, a StockPosition plus a decimal-count
         * int.
         */
        void addResult(StockPosition position, int tradePairPriceDecimalCount);
    }
}
