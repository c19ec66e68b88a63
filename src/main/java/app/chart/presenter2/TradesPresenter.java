/*
 * Serves the trades tab with the same order book subscription as OrderBookPresenter, but also
 * keeps two counts that TradesTask passes to showOrders. loadOrderBook shows loading and registers
 * a TradesListener, refresh fills the counts and sets up the chart, and stop disposes tradesData.
 */
package app.chart.presenter2;

import android.app.Activity;
import android.content.Context;

import app.base.model.ProviderBase;
import app.data.callbacks.TradeGateway;
import app.kraken.orders.KrakenClient;

import app.crypto.client.features.charts.presentation.contract.AlertContract;

import rx.schedulers.Schedulers;

import rx.android.schedulers.AndroidSchedulers;

public class TradesPresenter extends ProviderBase implements AlertContract {
    /**
     * Static cap on rows per side used by TradesTask, shared by all instances.
     */
    static int maxItems = 20;
    /**
     * buyCount comes from getPairDecimals and sellCount from computeSpread. Both stay 0 until
     * refresh runs, so any update before that shows 0, 0.
     */
    int buyCount = 0;
    int sellCount = 0;
    AlertContract.Presenter view;
    protected Context context;
    protected Activity activity;
    String market;
    String currency;
    private KrakenClient.OrderBookListener listener;
    private TradeGateway tradesData;

    public TradesPresenter(AlertContract.Presenter view, Context context, Activity activity, String market, String currency) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;
        tradesData = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }

    private void updateCounts() {
        buyCount = tradesData.getPairDecimals(market, currency, 0.0);
        sellCount = tradesData.computeSpread(market, currency, 0.0);
        // The counts are stored before the view is touched, so any later TradesTask passes these
        // values.
        this.view.hideLoading();
        this.view.setupChart();
    }

    private void subscribeTrades() {
        // Each call replaces the stored listener. removeListener passes only the latest one, or null
        // before the first call.
        listener = new TradesListener(TradesPresenter.this);
        this.tradesData.registerListener(this.market, this.currency, listener);
    }
    @Override
    public void refresh() {
        updateCounts();
    }

    @Override
    public void stop() {
        this.tradesData.dispose();
    }

    @Override
    public void removeListener() {
        this.tradesData.fetchMarketStatus(listener);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadOrderBook() {
        // TradesTask hides it again when the book arrives.
        this.view.showLoading();
        subscribeTrades();
    }
}
