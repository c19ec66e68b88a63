/*
 * Runs on the main thread to push one order book snapshot to BuyOrderPresenter's view. The full
 * book goes first, then equal-length sell and buy slices for the charts, together with the
 * presenter's currency, symbol, row and tab indices. A null snapshot does nothing.
 */
package app.trading.order.presenter;

import app.trading.model2.OrderBook;
import app.trading.model2.OrderBookEntry;
import java.util.ArrayList;

class PositionsUpdateTask implements Runnable {

    final ChartDataCallback host;
    final OrderBook data;

    PositionsUpdateTask(ChartDataCallback host, OrderBook data) {
        this.host = host;
        this.data = data;
    }

    @Override
    public void run() {
        if (data != null) {
            host.host.view.showOrder(data);

            int depth = BuyOrderPresenter.DEFAULT_DEPTH;
            ArrayList<OrderBookEntry> sellOrders = new ArrayList<>();
            ArrayList<OrderBookEntry> buyOrders = new ArrayList<>();
            int sellOrdersCount = 0;
            int buyOrdersCount = 0;

            if (data.getSellOrders() != null) {
                sellOrdersCount = data.getSellOrders().size();
            }

            if (data.getBuyOrders() != null) {
                buyOrdersCount = data.getBuyOrders().size();
            }

            // Depth is the smallest of DEFAULT_DEPTH and both side counts, so the two lists match
            // in length and indexing stays in range; a missing side gives depth 0 and two empty
            // lists. With 5 sells, 3 buys and a larger default, depth is 3.
            depth = Math.min(depth, Math.min(sellOrdersCount, buyOrdersCount));

            if (data.getSellOrders() != null) {
                for (int i = 0; i < depth; ++i) {
                    sellOrders.add(data.getSellOrders().get(i));
                }
            }

            // Buy orders are taken from the end of the list, in reverse order
            if (data.getBuyOrders() != null) {
                for (int i = 0; i < depth; ++i) {
                    // With 3 buys and depth 3, this reads indices 2, 1, 0.
                    buyOrders.add(data.getBuyOrders().get(buyOrdersCount - i - 1));
                }
            }

            host.host.view.showCharts(buyOrders, sellOrders,
                    host.host.baseCurrency,
                    host.host.symbol,
                    host.host.rowIndex,
                    host.host.tabIndex);
        }
    }
}
