/*
 * Polls trade history for one market and quote pair and hands it to a chart view. resume shows
 * loading and starts a java.util.Timer that calls fetchChart at once and then every 3000 ms; pause
 * cancels it, and refresh shows loading and runs one fetch. Each fetch posts ChartRefreshRunnable
 * to the main looper to hide the error view, then asks the gateway for history, whose result
 * ChartListCallback handles. release disposes the gateway, and start does nothing.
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

public class ChartPresenter extends ProviderBase implements ChartContract {

    String market;
    String currency;
    ChartContract.Presenter view;
    protected Context context;
    protected Activity activity;
    private TradeGateway tradeGateway;
    private Timer refreshTimer;

    public ChartPresenter(ChartContract.Presenter view, Context context, Activity activity, String market, String quote) {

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
        // Timer ticks call this off the UI thread, so the error-view reset is posted to the main
        // looper rather than run here.
        Handler mainHandler = new Handler(this.context.getMainLooper());
        mainHandler.post(new ChartRefreshRunnable(this));
        tradeGateway.fetchHistory(this.market, this.currency, new ChartListCallback(this));
    }

    private void startRefreshTimer() {
        // Cancelling first keeps a second resume from leaving an older timer polling.
        stopRefreshTimer();
        refreshTimer = new Timer();
        refreshTimer.schedule(new ChartRefreshTimerTask(this), 0, 3000);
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

}
