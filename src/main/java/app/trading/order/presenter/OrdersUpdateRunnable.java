/*
 * Runs on the main thread to push an order book to the SellPresenter's view: first the full book,
 * then equal-length ask and bid lists for the trade table. The length is the smallest of MAX_ITEMS
 * and the two side sizes; with 50 sells, 30 buys and a MAX_ITEMS of 20, each list gets 20 entries.
 */
package app.trading.order.presenter;

import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

import java.util.ArrayList;

class OrdersUpdateRunnable implements Runnable {
    private final OrderBookListener listener;
    final OrderBook orderBook;

    OrdersUpdateRunnable(OrderBookListener listener, OrderBook orders) {
        this.listener = listener;
        orderBook = orders;
    }

    @Override
    public void run() {
        if (orderBook != null) {
            listener.presenter.view.setOrderBook(orderBook);

            ArrayList<OrderBookEntry> askList = new ArrayList<>();
            ArrayList<OrderBookEntry> bidList = new ArrayList<>();
            // A null side counts as size 0, which makes maxItems 0 and leaves both lists empty.
            int sellSize = orderBook.getSellOrders() != null ? orderBook.getSellOrders().size() : 0;
            int buySize = orderBook.getBuyOrders() != null ? orderBook.getBuyOrders().size() : 0;
            int maxItems = Math.min(Math.min(SellPresenter.MAX_ITEMS, sellSize), buySize);

            if (orderBook.getSellOrders() != null) {
                for (int i = 0; i < maxItems; i++) {
                    askList.add(orderBook.getSellOrders().get(i));
                }
            }

            // buy orders are taken from the end of the list
            if (orderBook.getBuyOrders() != null) {
                for (int i = 0; i < maxItems; i++) {
                    // With buySize 30, i = 0, 1, 2 reads indexes 29, 28, 27, so bids are listed
                    // from the last entry backwards.
                    bidList.add(orderBook.getBuyOrders().get(buySize - i - 1));
                }
            }

            listener.presenter.view.setOpenTrades(bidList, askList, listener.presenter.coin, listener.presenter.currencyName, listener.presenter.decimals, listener.presenter.otherDecimals);
        }
    }
}
