/*
 * Coordinates the chart detail screen: it picks which tab the view shows, starts a data watch for
 * the symbol, and runs a periodic refresh timer. initView sets the title and uses purchase flags
 * in chartSettings to set up the time chart and analysis sections. The show methods switch tabs
 * unless currentFragment already is that tab's fragment type. pauseRefresh and resumeRefresh stop
 * and restart a Timer that drives RefreshTask, and attachFragment records the visible fragment
 * before posting ChartUpdater.
 */
package app.chart.presenter2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.data.cache.CoinCache;
import app.trading.model2.MarketSummary;
import app.trading.service.TradingServiceImpl;
import app.base.model.ProviderBase;

import app.crypto.client.features.charts.presentation.contract.DetailContract;

import com.zalvelio.forbittrex.modules.main.presentation.navigation.Navigator;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.AnalysisRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.LastTradesRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.OrderBookRDFragment;
import com.zalvelio.forbittrex.modules.newcharts.presentation.ui.fragment.TimeChartRDFragment;

import java.util.Timer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DrawerChartPresenter extends ProviderBase implements DetailContract {
    private Timer refreshTimer;
    DetailContract.Presenter view;
    protected Context context;
    protected Activity activity;
    String market;
    String currency;
    TradingServiceImpl exchangeClient;
    MarketSummary chartModel;
    private TradeGateway chartData;
    private BillingBridge chartSettings;
    double lastValue = 0;
    /**
     * Set only by attachFragment; while it is null, every show method asks the view to switch
     * tabs.
     */
    Fragment currentFragment;
    /**
     * Filled by loadStatus from getPairDecimals with a 0.0 argument; it stays 0 until initView
     * runs.
     */
    int balance = 0;

    public DrawerChartPresenter(DetailContract.Presenter view, Context context, Activity activity, String market, String currency) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;
        chartData = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        exchangeClient = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        chartSettings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    /**
     * The title shown is the fiat value CoinCache returns for the currency, not the market string.
     */
    private void loadStatus() {
        balance = chartData.getPairDecimals(market, currency, 0.0);
        String fiat = CoinCache.getInstance(context).getFiatValue(currency);

        view.showMarketTitle(fiat);
    }


    private void openMainScreen() {
        Navigator.openNewChartsDetail(activity, market, currency);
    }


    final void loadChartData() {
        // A new ChartCallback per call watches the market/currency pair through chartData.
        ChartCallback callback = new ChartCallback(DrawerChartPresenter.this);
        chartData.watchSymbol(market, currency, callback);

    }

    // Refreshes every 3 seconds, starting immediately
    private void startRefresh() {
        // Cancelling first keeps at most one timer alive, so repeated resumeRefresh calls do not
        // stack refresh tasks.
        stopRefresh();
        refreshTimer = new Timer();
        refreshTimer.schedule(new RefreshTask(DrawerChartPresenter.this), 0, 3000);
    }

    private void stopRefresh() {
        if (refreshTimer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and
            // startRefresh always builds a new one.
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }



    /**
     * Stops chartData only; the refresh timer keeps running until pauseRefresh is called.
     */
    public void releaseData() {
        chartData.dispose();
    }

    public void showAnalysis() {
        if (currentFragment == null || !(currentFragment instanceof AnalysisRDFragment)) {
            view.showAnalysisTab();
        }
    }

    public void openMain() {
        openMainScreen();
    }

    public void showTrades() {
        if (currentFragment == null || !(currentFragment instanceof LastTradesRDFragment)) {
            view.showLastTradesTab();
        }
    }

    public void showOrderBook() {
        if (currentFragment == null || !(currentFragment instanceof OrderBookRDFragment)) {
            view.showOrderBookTab();
        }
    }

    public void showTimeChart() {
        if (currentFragment == null || !(currentFragment instanceof TimeChartRDFragment)) {
            // The time chart tab gets its detail button only with purchase flag D.
            boolean async = chartSettings.isPurchaseFlagD();
            view.showTimeChartTab(async);
        }
    }

    public void pauseRefresh() {
        stopRefresh();
    }

    public void resumeRefresh() {
        startRefresh();
    }

    public void initView() {
        loadStatus();
        boolean async = chartSettings.isPurchaseFlagD();
        view.showTimeChartTab(async);
        // Whether the analysis view is visible depends on purchase flag C alone.
        boolean isPremium = chartSettings.isPurchaseFlagC();
        if (isPremium) {
            view.showAnalysisView();
        } else {
            view.hideAnalysisView();
        }
    }

    public void attachFragment(Fragment fragment) {

        currentFragment = fragment;
        // new Handler() binds to the calling thread's Looper, so attachFragment must be called
        // from a thread that has one, normally the main thread. ChartUpdater then runs 200 ms
        // later, after currentFragment is already set.
        Handler handler = new Handler();
        handler.postDelayed(new ChartUpdater(DrawerChartPresenter.this), 200);
    }
}
