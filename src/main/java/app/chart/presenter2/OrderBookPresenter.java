/*
 * Serves the order book tab. loadOrderBook registers an OrderBookListener with orderBookData for
 * the market and currency, and each update reaches the view through OrderBookTask on the main
 * thread. refresh only hides loading and sets up the chart, stop disposes orderBookData, and
 * removeListener hands the last registered listener back to it.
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

public class OrderBookPresenter extends ProviderBase implements AlertContract {
    /**
     * Upper bound on rows per side that OrderBookTask passes to showOrders. It is static, so a
     * change affects every instance.
     */
    static int maxItems = 20;
    AlertContract.Presenter view;
    protected Context context;
    protected Activity activity;
    String market;
    String currency;
    private KrakenClient.OrderBookListener listener;
    private TradeGateway orderBookData;


    public OrderBookPresenter(AlertContract.Presenter view, Context context, Activity activity, String market, String currency) {
        super(AndroidSchedulers.mainThread(), Schedulers.io());
        this.view = view;
        this.context = context;
        this.activity = activity;
        this.market = market;
        this.currency = currency;
        orderBookData = new TradeGateway(AndroidSchedulers.mainThread(), Schedulers.io(), context);
    }


    /**
     * Unlike TradesPresenter.refresh, this reads no counts, and OrderBookTask passes 0, 0 to
     * showOrders.
     */
    private void notifyViewUpdated() {
        this.view.hideLoading();
        this.view.setupChart();
    }

    private void subscribeOrderBook() {
        // Each call replaces the stored listener, so removeListener can pass only the latest one.
        // Before the first call it passes null.
        listener = new OrderBookListener(OrderBookPresenter.this);
        this.orderBookData.registerListener(this.market, this.currency, listener);
    }
    @Override
    public void refresh() {
        notifyViewUpdated();
    }

    @Override
    public void stop() {
        this.orderBookData.dispose();
    }


    @Override
    public void removeListener() {
        this.orderBookData.fetchMarketStatus(listener);
    }

    @Override
    public void release() {

    }

    @Override
    public void loadOrderBook() {
        // Does not call showLoading, unlike TradesPresenter.loadOrderBook.
        subscribeOrderBook();
    }

}
