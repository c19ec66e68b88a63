/*
 * Reduces a currency-pair lookup to a Boolean flag, passes the lookup's ApiError through unchanged
 * and completes the observer. The flag is true only when the pair is enabled and its minimum trade
 * size minus its maximum is positive.
 */
package app.kraken.orders;

import app.model.error.ApiError;
import app.trading.model2.CurrencyPair;

class PriceCheckCallback extends rx.Subscriber<android.support.v4.util.Pair<CurrencyPair, ApiError>> {

    final PriceCheckSource source;

    final rx.Subscriber observer;

    PriceCheckCallback(PriceCheckSource source, rx.Subscriber observer){
        super();
        this.source = source;
        this.observer = observer;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {
        observer.onError(throwable);
    }

    @Override
    public void onNext(android.support.v4.util.Pair<CurrencyPair, ApiError> pairApiErrorLObject) {

        if(pairApiErrorLObject != null){

            Boolean isEnabled = false;

            // A missing pair yields false, paired with whatever error came with it.
            if(pairApiErrorLObject.first != null){

                CurrencyPair pair = pairApiErrorLObject.first;

                // E.g. a minimum of 5 and a maximum of 2 give 3, which counts, while equal sizes
                // give 0, which does not.
                double minMaxOrderSizeDiff = pair.getMinimumTradeSize() - pair.getMaximumTradeSize();

                if(pair.isEnabled() && minMaxOrderSizeDiff > 0)
                    isEnabled = true;
            }

            ApiError apiError = pairApiErrorLObject.second;
            observer.onNext(new android.support.v4.util.Pair<>(isEnabled, apiError));
            observer.onCompleted();
        }
        else{
            // A null result is forwarded as null without completion.
            observer.onNext(null);
        }
    }
}
