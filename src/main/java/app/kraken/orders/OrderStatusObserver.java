/*
 * Subscriber that maps the CurrencyPair answer of client.queryOrder into an OrderRecord for
 * OrderStatusSource's subscriber, then completes it. A trusted pair yields a zero-quantity record
 * with a canceled message. A disabled pair yields a record with its minimum trade size as quantity
 * and tick size as price. Otherwise the record is null and the incoming error passes through.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import app.trading.model2.OrderRecord;

class OrderStatusObserver extends rx.Subscriber<Pair<CurrencyPair, ApiError>> {
    final OrderStatusSource owner;
    final rx.Subscriber observer;

    OrderStatusObserver(final OrderStatusSource owner, final rx.Subscriber observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void onCompleted() {
        // Nothing to do here...
    }

    @Override
    public void onError(Throwable e) {
        observer.onError(e);
    }

    @Override
    public void onNext(Pair<CurrencyPair, ApiError> response) {
        if (response != null) {
            OrderRecord elem = null;
            ApiError error = response.second;

            if (response.first != null) {
                // isTrusted is checked first, so a pair that is both trusted and disabled is
                // reported as canceled.
                if (response.first.isTrusted()) {
                    elem = new OrderRecord();
                    elem.setOrderUuid(owner.orderId);
                    elem.setQuantity(0.0);
                    elem.setPricePerUnit(0.0);
                    error = new ApiError();
                    error.setMessage("The order was canceled");
                } else if (!response.first.isEnabled()) {
                    elem = new OrderRecord();
                    elem.setOrderUuid(owner.orderId);
                    elem.setQuantity(response.first.getMinimumTradeSize());
                    elem.setPricePerUnit(response.first.getTickSize());
                }
            }

            observer.onNext(new Pair(elem, error));
            observer.onCompleted();
        } else {
            // A null response becomes onError with a null throwable.
            observer.onError((Throwable) null);
        }
    }
}
