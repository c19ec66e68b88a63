package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

/**
 * Turns a currency-pair lookup into a Boolean flag, keeping the lookup's ApiError next to it.
 */
class PriceCheckCallback extends h.o<a.b.h.g.l<CurrencyPair, ApiError>> {

    final PriceCheckSource source;

    final h.o observer;

    PriceCheckCallback(PriceCheckSource source, h.o observer){
        super();
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void c() {

    }

    @Override
    public void a(Throwable throwable) {
        observer.a(throwable);
    }

    @Override
    public void a(a.b.h.g.l<CurrencyPair, ApiError> pairApiErrorLObject) {

        if(pairApiErrorLObject != null){

            // Stays false when the lookup has no pair, so the error is still passed on with a
            // false flag.
            Boolean isEnabled = false;

            if(pairApiErrorLObject.a_5 != null){

                CurrencyPair pair = pairApiErrorLObject.a_5;

                double minMaxOrderSizeDiff = pair.getMinimumTradeSize() - pair.getMaximumTradeSize();

                if(pair.isEnabled() && minMaxOrderSizeDiff > 0)
                    isEnabled = true;
            }

            ApiError apiError = pairApiErrorLObject.b;
            observer.a(new a.b.h.g.l<>(isEnabled, apiError));
            observer.c();
        }
        else{
            observer.a(null);
        }
    }
}
