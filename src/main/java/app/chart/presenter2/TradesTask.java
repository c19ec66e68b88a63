/*
 * Runs on the main thread for each trades update. It ends loading, shows the book, then builds
 * equal-length buy and sell lists capped at maxItems and passes them with the presenter's stored
 * counts to showOrders.
 */
package app.chart.presenter2;

import app.trading.model2.OrderBook;

import java.util.ArrayList;

class TradesTask implements Runnable {
    final OrderBook book;
    final TradesListener outer;

    TradesTask(TradesListener listener, OrderBook book)
    {
        super();
        outer = listener;
        this.book = book;
    }

    public void run()
    {
        // Loading ends when the answer comes, before the null check, unlike OrderBookTask.
        outer.presenter.view.hideLoading();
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
            // Example: 30 sells and 12 buys give count 12. If either list is null its size is 0,
            // so both lists stay empty.
            final int count = Math.min(Math.min(TradesPresenter.maxItems, sellCount), buyCount);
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
            outer.presenter.view.showOrders(buys, sells, outer.presenter.market, outer.presenter.currency, outer.presenter.buyCount, outer.presenter.sellCount);
        }
    }
}
