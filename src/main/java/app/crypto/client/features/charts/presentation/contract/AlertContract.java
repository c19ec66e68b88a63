/*
 * Contract for an order-book screen. The outer interface loads, refreshes, stops and releases the
 * data, and the nested Presenter is what the view implements to show loading, errors, the book, or
 * separate buy and sell lists with their precisions.
 */
package app.crypto.client.features.charts.presentation.contract;

import app.base.model.ProviderListener;
import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

public interface AlertContract extends ProviderListener {
    void loadOrderBook();

    void refresh();

    void stop();

    void removeListener();

    void release();

    interface Presenter {
        void showLoading();

        void hideLoading();

        void setupChart();

        void showOrderBook(OrderBook orderBook);

        void showError();

        void showOrders(ArrayList<OrderBookEntry> buyOrders, ArrayList<OrderBookEntry> sellOrders, String coin, String market, int pricePrecision, int quantityPrecision);
    }
}
