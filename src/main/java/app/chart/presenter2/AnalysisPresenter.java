/*
 * Drives the analysis tab: it keeps a chart interval index and its name, asks exchangeClient for
 * candles plus a price quote, and lets AnalysisListener render the answer. The constructor builds
 * three helpers on the Android main thread and IO schedulers, then reads the saved interval from
 * settings, so intervalName is set before any load. loadChart and resetAndLoadChart show loading
 * and start a request, setInterval saves a new index and reloads, and stopAll releases all three
 * helpers. The view, market, currency, intervalName and exchangeClient fields are package-visible
 * because AnalysisListener reads them.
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

import app.crypto.client.features.charts.presentation.contract.SummaryContract;

import rx.schedulers.Schedulers;

import app.base.model.ProviderBase;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Presenter for the analysis tab. intervalName is looked up from selectedInterval in a table
 * chosen by currency; both use ResolutionConstants.
 */
public class AnalysisPresenter extends ProviderBase implements SummaryContract {
    SummaryContract.Presenter view;
    protected Context context;
    protected Activity activity;
    String market;
    String currency;
    /**
     * Name taken from ResolutionConstants.resolutionMinutes at selectedInterval; it is the
     * interval string sent with each trade request.
     */
    String intervalName;
    private TradeGateway chartDataService;
    TradingServiceImpl exchangeClient;
    private BillingBridge settings;
    private int selectedInterval;



    public AnalysisPresenter(SummaryContract.Presenter view, Context context, Activity activity, String market, String currency) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;
        exchangeClient = new TradingServiceImpl(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        settings = new BillingBridge(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        chartDataService = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
        loadInterval();
    }

    private void resetProgress() {
        this.view.setupCharts(0);
    }


    /**
     * A new AnalysisListener is bound to this presenter on each call, so the answer is drawn with
     * intervalName as it is when the response arrives.
     */
    private void loadAnalysis() {
        AnalysisListener callback = new AnalysisListener(AnalysisPresenter.this);
        exchangeClient.loadTrades(market, currency,intervalName,callback);

    }

    /**
     * The saved index comes from getTrialDays for BTC and from getExpiryDays otherwise, and it
     * indexes resolutionMinutes directly, so a stored value outside the array's bounds throws
     * ArrayIndexOutOfBoundsException from the constructor.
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
    public void loadChart() {
        this.view.showLoading();
        loadAnalysis();
    }

    @Override
    public void resetAndLoadChart() {
        // setupCharts(0) runs before loading is shown, so the view rebuilds its charts before the
        // new request starts.
        resetProgress();
        this.view.showLoading();
        loadAnalysis();
    }

    @Override
    public void reportEvent() {
        // The event always carries currency, market and the device's ANDROID_ID; the email
        // attribute is added only when settings returns a non-null, non-empty email.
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
    public void onStop() {

    }

    @Override
    public void stopAll() {
        this.exchangeClient.release();
        settings.release();
        chartDataService.dispose();
    }

    @Override
    public String getApiKey() {
        return exchangeClient.getToken();
    }

    @Override
    public int getInterval() {
        return selectedInterval;
    }

    @Override
    public void setInterval(int index) {
        // Choosing the index that is already selected does nothing: no save and no reload. Any
        // other index must be a valid resolutionMinutes position. The interval is saved with
        // setCryptoInterval for BTC or setFiatInterval otherwise, and then candles reload without
        // a call to showLoading.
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

            loadAnalysis();
        }
    }
}
