/*
 * OnSubscribe for one order's status: each subscription calls client.queryOrder with the stored
 * pair, order type, order id and trades flag, and subscribes an OrderStatusObserver that turns the
 * answer into an OrderRecord and ApiError for this subscriber.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import app.trading.model2.OrderRecord;

class OrderStatusSource implements rx.Observable.OnSubscribe<Pair<OrderRecord, ApiError>> {
    final KrakenClient client;
    final String pair;
    final String orderType;
    final String orderId;
    final boolean includeTrades;

    OrderStatusSource(final KrakenClient client, final String pair, final String orderType, final String orderId, final boolean includeTrades) {
        this.client = client;
        this.pair = pair;
        this.orderType = orderType;
        this.orderId = orderId;
        this.includeTrades = includeTrades;
    }

    @Override
    public void call(rx.Subscriber<? super Pair<OrderRecord, ApiError>> listener) {
        rx.Observable<Pair<CurrencyPair, ApiError>> call = client.queryOrder(pair, orderType, orderId, includeTrades);
        if (call != null) {
            OrderStatusObserver callback = new OrderStatusObserver(this, listener);
            call.subscribe(callback);
        } else {
            // When queryOrder gives no observable, the subscriber gets onError with a null
            // throwable instead of a value.
            listener.onError((Throwable) null);
        }
    }
}
