/*
 * Drives a chart screen for one market and currency. It resolves the chart interval from the index
 * saved in SessionManager, asks TradingServiceImpl for trades, and lets ChartDataCallback render
 * the result into the ChartView. That callback reads interval, so interval must be set before any
 * load, and the constructor does this. refresh shows the loading view before loading, while
 * setIntervalIndex saves a new index and reloads. release frees the three helpers built in the
 * constructor.
 */
package app.chart.presenter;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.base.model.ProviderBase;
import app.billing.purchase.BillingBridge;
import app.chart.view.ChartContract;
import app.data.callbacks.TradeGateway;
import app.trading.service.TradingServiceImpl;
import app.billing.orders.sync.SessionManager;
import app.util.ResolutionConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rx.android.schedulers.AndroidSchedulers;

import rx.schedulers.Schedulers;

public class ChartPresenter extends ProviderBase implements ChartContract {

    /**
     * Fields without an access modifier are read directly by ChartDataCallback in the same
     * package.
     */
    TradingServiceImpl repository;
    private TradeGateway analytics;
    private BillingBridge preferences;
    ChartView view;
    String interval;
    private int intervalIndex;

    // Data
    String market;
    String currency;

    // Context
    protected Context context;
    protected Activity activity;

    public ChartPresenter(ChartView chartView,
                          final Context context,
                          final Activity activity,
                          String market,
                          String currency) {

        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = chartView;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;

        this.repository = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.preferences = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        this.analytics = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);

        // Runs last because it needs currency and context, and it sets interval before any load
        // can start.
        updateInterval();
    }

    public void onStart() {
    }

    public void onPause() {
    }

    private void showLoading() {
        view.showLoading();
    }

    private void loadChart() {
        // Each load gets a fresh callback, which renders into the view and hides the loading view
        // when data arrives.
        repository.loadTrades(market, currency, interval, new ChartDataCallback(this));
    }

    /**
     * BTC, in any case, uses the stored BTC chart interval index; every other currency uses the
     * chart interval index. A stored index outside ResolutionConstants throws
     * ArrayIndexOutOfBoundsException.
     */
    private void updateInterval() {
        if (currency.equalsIgnoreCase("BTC")) {
            intervalIndex = SessionManager.getInstance(context).getSelectedBTCChartIntervalIndex();
        } else {
            intervalIndex = SessionManager.getInstance(context).getSelectedChartIntervalIndex();
        }

        interval = ResolutionConstants.resolutionMinutes[intervalIndex];
    }

    public void refresh() {
        showLoading();
        loadChart();
    }

    public void trackChartView() {

        String userEmail = preferences.getEmail();
        String android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // The email attribute is added only for a non-null, non-empty email; otherwise both
        // branches log the same Chart event with currency, market and the device's Android ID.
        if (userEmail != null && !userEmail.isEmpty()) {
            Answers.getInstance().logCustom(new CustomEvent("Chart")
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("market", market)
                    .putCustomAttribute("email", userEmail)
                    .putCustomAttribute("userDevice", android_id)
            );
        } else {
            Answers.getInstance().logCustom(new CustomEvent("Chart")
                    .putCustomAttribute("currency", currency)
                    .putCustomAttribute("market", market)
                    .putCustomAttribute("userDevice", android_id)
            );
        }

    }

    /**
     * Call when the screen is done: repository and preferences are released, and analytics is
     * disposed.
     */
    public void release() {
        repository.release();
        preferences.release();
        analytics.dispose();
    }

    public String getChartTitle() {
        return repository.getToken();
    }

    public int getIntervalIndex() {
        return intervalIndex;
    }

    public void setIntervalIndex(int intervalIndex) {
        // Only a different index has any effect. For example, with intervalIndex 2,
        // setIntervalIndex(2) neither saves nor reloads. setIntervalIndex(3) takes
        // resolutionMinutes[3], saves 3 under the BTC or general key, and loads again without
        // showing the loading view.
        if (intervalIndex != this.intervalIndex) {
            this.intervalIndex = intervalIndex;

            // An index outside resolutionMinutes throws here after intervalIndex is already
            // assigned, so nothing is saved or loaded.
            this.interval = ResolutionConstants.resolutionMinutes[intervalIndex];

            if (currency.equalsIgnoreCase("BTC")) {
                SessionManager.getInstance(context).setSelectedBTCChartIntervalIndex(intervalIndex);
            } else {
                SessionManager.getInstance(context).setSelectedChartIntervalIndex(intervalIndex);
            }
            loadChart();
        }
    }
}
