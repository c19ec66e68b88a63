/*
 * Drives the time chart tab: it keeps the selected interval index and its name, asks
 * exchangeClient for a candle list, and lets TimeChartListener show it. The constructor wires
 * three helpers on the main thread and IO schedulers and reads the saved interval, so intervalName
 * is ready before the first request. refreshOrPause also loads candleCount, which the listener
 * passes to the view; refreshChart and setInterval reuse the last count. stopAll releases all
 * three helpers.
 */
package app.chart.presenter2;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import app.billing.purchase.BillingBridge;
import app.data.callbacks.TradeGateway;
import app.trading.service.TradingServiceImpl;
import app.util.ResolutionConstants;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.crypto.client.features.charts.presentation.contract.OscillatorContract;

import rx.schedulers.Schedulers;

import app.base.model.ProviderBase;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the time chart tab. Interval handling matches AnalysisPresenter: both use
 * ResolutionConstants.
 */
public class TimeChartPresenter extends ProviderBase implements OscillatorContract {
    OscillatorContract.Presenter view;
    protected Context context;
    protected Activity activity;
    private String market;
    private String currency;
    TradingServiceImpl exchangeClient;
    String intervalName;
    private TradeGateway timeChartService;
    private BillingBridge settings;
    private int selectedInterval;
    /**
     * Read from getPairDecimals with 0.0 and shared with TimeChartListener; it stays 0 until
     * refreshOrPause runs.
     */
    int candleCount = 0;
    private boolean paused = false;

    public TimeChartPresenter(OscillatorContract.Presenter view, Context context, Activity activity, String market, String currency) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;
        exchangeClient = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        timeChartService = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        loadInterval();
    }

    /**
     * Also hands the count to view.showChart at once, before any candles arrive.
     */
    private void loadCandleCount() {
        candleCount = timeChartService.getPairDecimals(market, currency, 0.0);
        this.view.showChart(candleCount);
    }


    /**
     * Builds a new TimeChartListener on each call. The listener reads intervalName and candleCount
     * when the answer comes, not when the request was made.
     */
    private void subscribeChart() {
        TimeChartListener callback = new TimeChartListener(TimeChartPresenter.this);
        exchangeClient.loadTradesList(market, currency, intervalName, callback);
    }


    /**
     * getTrialDays supplies the index for BTC and getExpiryDays for other currencies. Either way
     * it indexes resolutionMinutes directly, so a stored value out of range throws
     * ArrayIndexOutOfBoundsException in the constructor.
     */
    private void loadInterval() {
        if(currency.equalsIgnoreCase("BTC"))
        {
            this.selectedInterval = this.settings.getTrialDays();
        } else
        {
            this.selectedInterval = this.settings.getExpiryDays();
        }
        if(currency.equalsIgnoreCase("BTC"))
        {
            intervalName = ResolutionConstants.resolutionMinutes[selectedInterval];
        } else
        {
            intervalName = ResolutionConstants.resolutionMinutes[selectedInterval];
        }
    }

    @Override
    public void refreshChart() {
        // Skips loadCandleCount, so the chart is drawn with whatever candleCount was last loaded.
        this.view.showLoading();
        subscribeChart();
    }

    @Override
    public void refreshOrPause() {
        // When paused, only the widget is reloaded. Otherwise the count is loaded and shown before
        // the loading state and the request, so the listener sees the new count.
        if(paused)
        {
            this.view.loadChartWidget();
        } else
        {
            loadCandleCount();
            this.view.showLoading();
            subscribeChart();
        }
    }

    @Override
    public void reportEvent() {
        // Same Chart event as AnalysisPresenter.reportEvent: currency, market and ANDROID_ID
        // always, and email only when it is non-null and non-empty.
        String data = settings.getEmail();
        android.content.ContentResolver resolver = context.getApplicationContext().getContentResolver();
        String userDevice = Settings.Secure.getString(resolver, "android_id");
        if(data != null && !data.isEmpty())
        {
            Answers.getInstance().logCustom(new CustomEvent("Chart").putCustomAttribute("currency", currency).putCustomAttribute("market", market).putCustomAttribute("email", data).putCustomAttribute("userDevice", userDevice));
            return;
        } else
        {
            Answers.getInstance().logCustom(new CustomEvent("Chart").putCustomAttribute("currency", currency).putCustomAttribute("market", market).putCustomAttribute("userDevice", userDevice));
            return;
        }
    }

    @Override
    public void stopAll() {
        this.exchangeClient.release();
        settings.release();
        timeChartService.dispose();
    }

    @Override
    public int getInterval() {
        return selectedInterval;
    }

    @Override
    public void setInterval(int index) {
        // Choosing the current index again does nothing. A new index must lie within
        // resolutionMinutes. It is saved with setCryptoInterval for BTC or setFiatInterval
        // otherwise, and then the view shows loading and the candles reload.
        if(index != selectedInterval)
        {
            selectedInterval = index;
            if(currency.equalsIgnoreCase("BTC"))
            {

                intervalName = ResolutionConstants.resolutionMinutes[index];

            } else
            {
                intervalName = ResolutionConstants.resolutionMinutes[index];
            }
            if(currency.equalsIgnoreCase("BTC"))
            {
                this.settings.setCryptoInterval(index);
            } else
            {
                this.settings.setFiatInterval(index);
            }
            if(currency.equalsIgnoreCase("BTC"))
            {
                this.settings.setCryptoInterval(index);
            } else
            {
                this.settings.setFiatInterval(index);
            }
            this.view.showLoading();
            subscribeChart();
        }
    }

    @Override
    public void onStop() {

    }


}
