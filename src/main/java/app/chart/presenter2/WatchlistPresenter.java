/*
 * Manages a chart screen's indicator watchlist. The trading service supplies and stores the list,
 * the billing bridge supplies the purchase flag and the saved interval and style indices, and the
 * view shows the chart and the indicator panels. start loads everything and calls loadChart once;
 * the add, remove, toggle, interval and style methods each change one piece of state, save it and
 * call loadChart again where the chart is affected. The lifecycle calls double as panel actions:
 * pause fills the add panel, refresh opens it and resume opens the indicators panel.
 */
package app.chart.presenter2;

import android.content.Context;

import app.billing.purchase.BillingBridge;
import app.base.model.ProviderBase;
import app.signal.model.SignalGroupInfo;
import app.crypto.client.features.charts.presentation.contract.WatchlistContract;
import app.trading.service.TradingServiceImpl;
import app.util.ChartConstants;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;

import java.util.ArrayList;
import java.util.Iterator;

import rx.schedulers.Schedulers;

public class WatchlistPresenter extends ProviderBase implements WatchlistContract {

    protected Context context;
    protected android.support.v7.app.AppCompatActivity activity;
    private WatchlistContract.Presenter view;
    private String market;
    private String currency;
    private boolean purchased = false;
    private BillingBridge billingBridge;
    private String intervalCode;
    private int intervalIndex;
    private ArrayList<String> intervals;
    private String chartType;
    private int chartTypeIndex;
    private ArrayList<String> chartTypes;
    private TradingServiceImpl tradingService;
    /**
     * One instance for the presenter's whole life; loadChart hands it to the view, so it is
     * refilled in place rather than replaced.
     */
    ArrayList<SignalGroupInfo> watchlist;

    public WatchlistPresenter(WatchlistContract.Presenter view, Context context, android.support.v7.app.AppCompatActivity activity, String currency, String market) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.currency = currency;
        this.market = market;

        this.billingBridge = new BillingBridge(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.tradingService = new TradingServiceImpl(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);

        this.watchlist = new ArrayList<>();
    }

    private void loadData() {
        this.view.hideIndicatorsView();
        ArrayList<SignalGroupInfo> list = this.tradingService.getClosedBots();
        // Using clear plus addAll keeps the instance the view may already hold; an empty service
        // result leaves the watchlist empty.
        this.watchlist.clear();
        this.watchlist.addAll(list);

        this.purchased = this.billingBridge.isPurchased();

        // Setup interval picker
        this.intervalIndex = this.billingBridge.getGraceDays();
        this.intervals = new ArrayList<>();
        for (String item : ChartConstants.intervalLabels) {
            this.intervals.add(item);
        }
        // intervalIndex must be a valid position in intervalCodes, or this lookup throws; labels
        // and codes are read at the same index.
        this.intervalCode = ChartConstants.intervalCodes[this.intervalIndex];
        this.view.populateIntervalSpinner(this.intervals, this.intervalIndex);

        // Setup chart type picker
        this.chartTypeIndex = this.billingBridge.getRenewalDays();
        this.chartTypes = new ArrayList<>();
        for (String item : ChartConstants.chartTypeNames) {
            this.chartTypes.add(item);
        }
        // The code comes from codeOrder while the spinner lists chartTypeNames, both at
        // chartTypeIndex, so the two arrays must share one order.
        this.chartType = ChartConstants.codeOrder[this.chartTypeIndex];
        this.view.populateStyleSpinner(this.chartTypes, this.chartTypeIndex);

        this.view.loadChart(this.currency, this.market, this.watchlist, this.intervalCode, this.chartType, this.purchased);
    }

    private void onAddClicked() {
        this.view.showAddIndicatorView();
    }

    private void onRemoveClicked() {
        this.view.showIndicatorsView();
    }

    private void showActiveItems() {
        // getActiveBots feeds the add panel, while the watchlist itself is filled from
        // getClosedBots.
        ArrayList<SignalGroupInfo> list = this.tradingService.getActiveBots();
        this.view.setAddIndicators(list);
    }

    private void showItems() {
        ArrayList<SignalGroupInfo> list = this.tradingService.getClosedBots();
        this.watchlist.clear();
        this.watchlist.addAll(list);

        // The selector gets a copy, so later edits to watchlist reach it only when showItems runs
        // again.
        ArrayList<SignalGroupInfo> items = new ArrayList<>(this.watchlist);
        this.view.setIndicatorsSelector(items);

        if (items.isEmpty()) {
            this.view.showIndicatorsEmptyView();
        } else {
            this.view.hideIndicatorsEmptyView();
        }
    }

    private void loadActiveItems() {
        // Loading is shown here and hidden only in reloadItems.
        this.view.showLoading();

        this.showActiveItems();
    }

    private void reloadItems() {
        this.view.hideLoading();
        this.showItems();
    }

    private void renderView() {
        this.view.loadChart(this.currency, this.market, this.watchlist, this.intervalCode, this.chartType, this.purchased);
    }

    @Override
    public void release() {

    }

    @Override
    public void pause() {
        this.loadActiveItems();
    }

    public void onStop() {

    }

    public void onDestroy() {

    }

    @Override
    public void start() {
        this.loadData();
    }

    public void setChartType(int index) {
        // Selecting the current index again does nothing. Example: with style 2 selected,
        // setChartType(2) returns at once, while setChartType(0) saves 0, looks up codeOrder[0]
        // and redraws.
        if (index != this.chartTypeIndex) {
            this.chartTypeIndex = index;
            this.billingBridge.saveChartTypeIndex(this.chartTypeIndex);
            this.chartType = ChartConstants.codeOrder[this.chartTypeIndex];
            this.renderView();
        }
    }

    public void removeItem(SignalGroupInfo item) {
        if (item != null) {
            Iterator iterator = this.watchlist.iterator();
            while (iterator.hasNext()) {
                SignalGroupInfo member = (SignalGroupInfo) iterator.next();
                // Items match on getRawMembers ignoring case; only the first match is removed, and
                // the list is saved only when a match is found.
                if (member.getRawMembers().equalsIgnoreCase(item.getRawMembers())) {
                    this.watchlist.remove(member);
                    this.tradingService.saveBots(this.watchlist);
                    // The break right after remove is required, since advancing this iterator
                    // after removing through the list would throw ConcurrentModificationException.
                    break;
                }
            }

            // The redraw depends on the free flag of the passed item; the empty-view toggle below
            // runs either way.
            if (item.isFree()) {
                this.renderView();
            }

            if ((this.watchlist == null) || this.watchlist.isEmpty()) {
                this.view.showIndicatorsEmptyView();
            } else {
                this.view.hideIndicatorsEmptyView();
            }
        }
    }

    @Override
    public void refresh() {
        this.onAddClicked();
    }

    @Override
    public void resume() {
        this.onRemoveClicked();
    }

    public void onReloadClick() {
        this.reloadItems();
    }

    public void hideIndicators() {
        this.view.hideIndicatorsView();
    }

    public void hideAddIndicator() {
        this.view.hideAddIndicatorView();
    }

    public void openTradingView() {
        // Appends market then currency, with no separator, to an exchange prefix; market ETH and
        // currency USD, for example, end the address with ETHUSD.
        String url = "https://www.tradingview.com/symbols/Kraken-" + market + currency;
        Navigator.openUrl(activity, url);
    }

    public void setInterval(int index) {
        if (index != this.intervalIndex) {
            this.intervalIndex = index;
            // index must lie inside intervalCodes; it is saved through the billing bridge and then
            // mapped to the code loadChart receives.
            this.billingBridge.saveIntervalIndex(index);
            this.intervalCode = ChartConstants.intervalCodes[index];
            this.renderView();
        }
    }

    public void toggleItem(SignalGroupInfo item) {
        if (item != null) {
            // Copies the passed item's free flag onto the matching entry; the redraw needs a
            // match, but the list is saved either way.
            Iterator iterator = this.watchlist.iterator();
            while (iterator.hasNext()) {
                SignalGroupInfo member = (SignalGroupInfo) iterator.next();
                if (member.getRawMembers().equalsIgnoreCase(item.getRawMembers())) {
                    member.setFree(item.isFree());
                    this.renderView();
                    break;
                }
            }

            this.tradingService.saveBots(this.watchlist);
        }
    }

    public void addItem(SignalGroupInfo item) {
        if (item != null) {
            item.setFree(true);
            this.watchlist.add(item);

            this.tradingService.saveBots(this.watchlist);
            // showItems then refills watchlist from getClosedBots, so the chart is drawn from what
            // the service returns rather than from the appended object.
            this.showItems();
            this.renderView();

            this.onAddClicked();
        }
    }

}
