/*
 * Runs on the main thread to show an order book: first the whole book, then equal-length buy and
 * sell lists for the charts. A null book is ignored.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;

class RecentTradesUpdater implements Runnable {

    final MainThreadDispatcher outer;
    final OrderBook book;

    RecentTradesUpdater(MainThreadDispatcher outer, OrderBook book) {
        this.outer = outer;
        this.book = book;
    }

    @Override
    public void run() {
        if (book != null) {

            outer.presenter.view.showOrder(book);

            ArrayList<OrderBookEntry> reverseBuy = new ArrayList<>();
            ArrayList<OrderBookEntry> reverseSell = new ArrayList<>();

            int realSellCount = 0;
            if (book.getSellOrders() != null) {
                realSellCount = book.getSellOrders().size();
            }

            int realBuyCount = 0;
            if (book.getBuyOrders() != null) {
                realBuyCount = book.getBuyOrders().size();
            }

            // Both lists get the same length: the sell count capped at
            // TradingPresenter.defaultLimit, then capped again by the buy count. With a limit of
            // 10, 30 sells and 4 buys, each list gets 4 entries.
            int totalSellCount = Math.min(TradingPresenter.defaultLimit, realSellCount);
            int totalBuyCount = Math.min(totalSellCount, realBuyCount);

            if (book.getSellOrders() != null) {
                for (int i = 0; i < totalBuyCount; i++) {
                    reverseSell.add(book.getSellOrders().get(i));
                }
            }
            if (book.getBuyOrders() != null) {
                for (int i = 0; i < totalBuyCount; i++) {
                    // Buys are read from the end backwards, so with 4 buys the list holds entries
                    // 3, 2, 1, 0; sells keep their order.
                    reverseBuy.add(book.getBuyOrders().get(realBuyCount - i - 1));
                }
            }

            outer.presenter.view.showCharts(reverseBuy, reverseSell, outer.presenter.baseCurrency, outer.presenter.coinSymbol, 0, 0);

        }
    }
}
