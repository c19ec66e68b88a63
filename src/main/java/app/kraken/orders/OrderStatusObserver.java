package app.kraken.orders;

import a.b.h.g.l;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;
import app.trading.model2.OrderRecord;

class OrderStatusObserver extends h.o<l<CurrencyPair, ApiError>> {
    final OrderStatusSource owner;
    final h.o observer;

    OrderStatusObserver(final OrderStatusSource owner, final h.o observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public void c() {
        // Nothing to do here...
    }

    @Override
    public void a(Throwable e) {
        observer.a(e);
    }

    @Override
    public void a(l<CurrencyPair, ApiError> response) {
        if (response != null) {
            OrderRecord elem = null;
            ApiError error = response.b;

            if (response.a_5 != null) {
                // The record gets zero quantity and price, and a canceled message replaces any
                // incoming error.
                if (response.a_5.isTrusted()) {
                    elem = new OrderRecord();
                    elem.setOrderUuid(owner.orderId);
                    elem.setQuantity(0.0);
                    elem.setPricePerUnit(0.0);
                    error = new ApiError();
                    error.setMessage("The order was canceled");
                } else if (!response.a_5.isEnabled()) {
                    elem = new OrderRecord();
                    elem.setOrderUuid(owner.orderId);
                    elem.setQuantity(response.a_5.getMinimumTradeSize());
                    elem.setPricePerUnit(response.a_5.getTickSize());
                }
            }

            // Always completes after the value, even when both the record and the error are null.
            observer.a(new l(elem, error));
            observer.c();
        } else {
            observer.a((Throwable) null);
        }
    }
}
