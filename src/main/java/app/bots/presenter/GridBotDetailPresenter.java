/*
 * Presents one grid position chosen elsewhere. loadGrid takes the selected item from the
 * ArticlePresenter singleton. refreshGrid then removes the old chart entry, redraws the chart with
 * the buy and sell lot prices, and shows the first page of the position's orders. Orders are paged
 * ten at a time, and nextPage moves forward through closedOrders using currentPage and pageCount.
 * The grid must be set before refreshGrid runs, because its methods are called on it without a
 * null check.
 */
package app.bots.presenter;

import android.content.Context;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import rx.android.schedulers.AndroidSchedulers;
import app.feed.presenter.ArticlePresenter;
import app.reader.callback.ResultView;
import app.trading.model.StockPosition;
import app.trading.model.Trade;
import app.trading.model2.OrderRecord;
import com.zalvelio.forbittrex.modules.bots.presentation.ui.activity.GridBotDetailRDActivity;

import java.util.ArrayList;
import java.util.Collections;

import rx.schedulers.Schedulers;

public class GridBotDetailPresenter extends ProviderBase implements ResultView {
    protected Context context;
    protected GridBotDetailRDActivity activity;

    private ResultView.ResultListener view;
    private TradeGateway orderApi;
    private BillingBridge botApi;

    private ArrayList<OrderRecord> closedOrders;
    private StockPosition grid;

    /**
     * Page size for the order list; pageCount and the slice bounds in loadClosedOrders and
     * nextPage are all derived from it.
     */
    private final int pageSize = 10;
    private int currentPage = 0;
    private int pageCount = 0;

    public GridBotDetailPresenter(ResultListener view, Context context, GridBotDetailRDActivity activity) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        orderApi = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        botApi = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        closedOrders = new ArrayList<>();
    }

    private void loadClosedOrders() {
        ArrayList<OrderRecord> visibleItems = new ArrayList<>();
        closedOrders.clear();
        if (grid != null) {
            ArrayList<OrderRecord> nextOrders = grid.toOrders();
            if (nextOrders != null)
                closedOrders.addAll(nextOrders);

            if (nextOrders != null) {
                // The page count is the truncated quotient plus one: 25 orders give 2.5, which
                // truncates to 2, so pageCount is 3.
                float fPageCount = ((float) closedOrders.size() / (float) pageSize);
                pageCount = (int) fPageCount + 1;

                // Only the first page, indices 0 to 9, is shown here; the size check skips missing
                // indices when there are fewer orders.
                for (int i = 0; i < pageSize; i++) {
                    if (closedOrders.size() > i)
                        visibleItems.add(closedOrders.get(i));
                }
            }
        }

        if (visibleItems.isEmpty()) {
            view.setResultValue("There are no closed orders at this time");
        } else {
            view.hideClosedOrdersEmptyView();
        }
        view.setResultRange(visibleItems, pageCount, pageSize);
    }

    private void loadChartData() {
        // The int returned by getPairDecimals for amount 0.00 is passed to the view as the decimal
        // count.
        int placeDecimals = orderApi.getPairDecimals(grid.getExchange(), grid.getSymbol(), 0.00);

        view.addResult(grid, placeDecimals);

        ArrayList<Double> gridBuyPrices = new ArrayList<>();
        ArrayList<Double> gridSellPrices = new ArrayList<>();

        ArrayList<Trade> buyLots = grid.getBuyLots();
        if (buyLots != null) {
            for (Trade buyLot : buyLots)
                gridBuyPrices.add(buyLot.getPrice());
        }

        ArrayList<Trade> sellLots = grid.getSellLots();
        if (sellLots != null) {
            // Sell prices are collected in the reverse of the order in which getSellLots returns
            // them.
            Collections.reverse(sellLots);
            for (Trade sellLot : sellLots)
                gridSellPrices.add(sellLot.getPrice());
        }

        view.setResultState(grid.getExchange(), grid.getSymbol(), grid.getLotSize(), gridBuyPrices, gridSellPrices, grid.getDividends(), placeDecimals);
    }

    private void refreshGrid() {
        // The grid's current chart entry is removed before loadChartData adds it again with the
        // same decimal count.
        int placeDecimals = orderApi.getPairDecimals(grid.getExchange(), grid.getSymbol(), 0.00);
        view.removeResult(grid, placeDecimals);
        loadChartData();
        loadClosedOrders();
    }

    public void onStart() {
        view.showClosedOrdersView();
    }

    public void onResume() {

    }

    public void loadGrid() {
        grid = ArticlePresenter.getInstance(context).getSelectedItem();
        refreshGrid();
        view.showOpenOrdersView();
    }

    public void onPause() {

    }

    public void release() {
        botApi.release();
        orderApi.dispose();
    }

    public void nextPage() {
        ArrayList<OrderRecord> visibleItems = new ArrayList<>();
        if (closedOrders != null) {
            currentPage++;

            // Each call advances one page and shows its slice. With 25 orders and pageCount 3, the
            // first call shows indices 10 to 19 with end false (3 <= 2 fails). The second call
            // shows 20 to 24 with end true.
            for (int i = currentPage * pageSize; i < (currentPage + 1) * pageSize; i++) {
                if (closedOrders.size() > i)
                    visibleItems.add(closedOrders.get(i));
            }

            boolean end = pageCount <= (currentPage + 1);
            view.setResultFlags(visibleItems, end);
        }
    }

    public void refresh() {
        view.showOpenOrdersView();
    }
}
