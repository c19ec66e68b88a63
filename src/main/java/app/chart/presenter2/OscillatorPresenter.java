/*
 * Polls trade history like ChartPresenter, but start first reads two integers from the gateway
 * into firstPeriod and secondPeriod, which OscillatorListCallback passes to the view with every
 * result. resume shows loading and starts a timer that calls fetchChart at once and then every
 * 3000 ms; pause cancels it and refresh fetches once. Each fetch posts OscillatorRunnable to the
 * main looper to hide the error and empty views before the gateway request goes out.
 */
package app.chart.presenter2;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.base.model.ProviderBase;
import app.crypto.client.features.charts.presentation.contract.ChartContract;
import app.data.callbacks.TradeGateway;

import java.util.Timer;

import rx.schedulers.Schedulers;

public class OscillatorPresenter extends ProviderBase implements ChartContract {

    String market;
    String currency;
    ChartContract.Presenter view;
    protected Context context;
    protected Activity activity;
    private TradeGateway tradeGateway;

    private Timer refreshTimer;

    /**
     * Both stay 0 until start runs, so a refresh or resume before start sends 0 for both.
     */
    int firstPeriod = 0;
    int secondPeriod = 0;

    public OscillatorPresenter(ChartContract.Presenter view, Context context, Activity activity, String market, String quote) {
        super(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;

        this.market = market;
        this.currency = quote;
        this.tradeGateway = new TradeGateway(rx.android.schedulers.AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    @Override
    public void start() {
        this.loadPeriods();
    }

    @Override
    public void release() {
        tradeGateway.dispose();
    }

    @Override
    public void pause() {
        stopRefreshTimer();
    }

    @Override
    public void refresh() {
        this.view.showLoading();
        this.fetchChart();
    }

    final void fetchChart() {
        // Timer ticks reach this off the UI thread, hence the post to the main looper for the view
        // resets.
        Handler mainHandler = new Handler(this.context.getMainLooper());
        mainHandler.post(new OscillatorRunnable(this));
        tradeGateway.fetchHistory(this.market, this.currency, new OscillatorListCallback(this));
    }

    private void startRefreshTimer() {
        // Cancelling first keeps repeated resume calls from stacking timers.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new OscillatorTimerTask(this), 0, 3000);
    }

    private void stopRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    @Override
    public void resume() {
        this.view.showLoading();
        startRefreshTimer();
    }

    /**
     * Read once, with amount 0.0, from the gateway's getPairDecimals and computeSpread results. Polling
     * does not update them.
     */
    private void loadPeriods() {
        this.firstPeriod = this.tradeGateway.getPairDecimals(this.market, this.currency, 0.0);
        this.secondPeriod = this.tradeGateway.computeSpread(this.market, this.currency, 0.0);
    }

}
