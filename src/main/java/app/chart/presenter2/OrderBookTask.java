/*
 * Runs on the main thread to show an order book update. It passes the whole book to the view, then
 * builds equal-length sell and buy lists of at most maxItems rows each for showOrders.
 */
package app.chart.presenter2;

import app.trading.model2.OrderBook;

import java.util.ArrayList;

class OrderBookTask implements Runnable {
    final OrderBook book;
    final OrderBookListener outer;

    OrderBookTask(OrderBookListener listener, OrderBook book)
    {
        super();
        outer = listener;
        this.book = book;
    }

    public void run()
    {
        if(book != null)
        {
            outer.presenter.view.showOrderBook(book);
            ArrayList sells = new ArrayList();
            ArrayList buys = new ArrayList();
            int sellCount = 0;
            int buyCount = 0;
            if(book.getSellOrders() != null)
                sellCount = book.getSellOrders().size();
            if(book.getBuyOrders() != null)
                buyCount = book.getBuyOrders().size();
            // Both lists get the same length. Example: 50 sells and 8 buys give count 8. A null
            // list counts as size 0, so count is 0 and both lists stay empty.
            final int count = Math.min(Math.min(OrderBookPresenter.maxItems, sellCount), buyCount);
            if(book.getSellOrders() != null)
            {
                for(int i = 0; i < count; i++)
                    sells.add(book.getSellOrders().get(i));

            }
            if(book.getBuyOrders() != null)
            {
                // buy orders are taken from the end of the list
                for(int i = 0; i < count; i++)
                    buys.add(book.getBuyOrders().get(buyCount - i - 1));

            }
            outer.presenter.view.showOrders(buys, sells, outer.presenter.market, outer.presenter.currency, 0, 0);
        }
    }
}
