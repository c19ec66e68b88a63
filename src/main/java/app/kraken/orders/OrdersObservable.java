/*
 * Rx OnSubscribe that, on each subscription, asks WalletManager for the order history and hands
 * the snapshot to a new OrdersParser, which emits the parsed orders and completes.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.OrderRecord;
import android.support.v4.util.Pair;

import java.util.ArrayList;

class OrdersObservable implements rx.Observable.OnSubscribe<Pair<ArrayList<OrderRecord>, ApiError>> {

    final WalletManager repository;

    OrdersObservable(WalletManager repository) {
        this.repository = repository;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<ArrayList<OrderRecord>, ApiError>> subscriber) {
        this.repository.retrieveOrderHistory(
                new OrdersParser(this, subscriber)
        );
    }
}
