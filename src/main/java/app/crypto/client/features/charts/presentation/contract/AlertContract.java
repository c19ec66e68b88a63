package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

/**
 * showOrderBook takes the whole book. showOrderBookEntries takes the buy and sell sides already
 * split into two lists.
 */
public interface AlertContract extends ProviderListener {
    interface Presenter {
        void showLoading();

        void hideLoading();

        void showEmpty();

        void showOrderBook(OrderBook orderBook);

        void showError();

        void showOrderBookEntries(ArrayList<OrderBookEntry> buyOrders, ArrayList<OrderBookEntry> sellOrders, String baseCurrency, String quoteCurrency, int priceScale, int volumeScale);
    }
}
