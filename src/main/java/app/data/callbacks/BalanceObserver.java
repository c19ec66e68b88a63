/*
 * Turns a balance stream into a list of OpenOrder holdings for a QuoteBatchCallback. For each
 * CurrencyBalance, onNext builds an OpenOrder that carries its cached fiat value from CoinCache,
 * and keeps it only if its quantity is positive. It then reports either the list or an error. An
 * error whose message contains "nonce" is not reported; the owner's observeAssets is started again
 * with the same callback. onError reports a null list with a new ApiError, and onCompleted does
 * nothing.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;

import app.data.cache.CoinCache;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteBatchCallback;
import app.trading.model2.CurrencyBalance;
import app.trading.model2.OpenOrder;
import rx.Subscriber;

import java.util.ArrayList;

class BalanceObserver extends Subscriber<Pair<ArrayList<CurrencyBalance>, ApiError>> {

    final QuoteBatchCallback callback;
    final PortfolioManager owner;

    BalanceObserver(PortfolioManager owner, QuoteBatchCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onNext(Pair<ArrayList<CurrencyBalance>, ApiError> container) {
        ArrayList<OpenOrder> list = new ArrayList<>();
        ApiError error = null;
        // A null pair and an error inside the pair both fall through to the shared reporting at
        // the end, so each can still trigger the "nonce" retry.
        if (container == null) {
            error = new ApiError();
        } else if (container.second != null) {
            error = container.second;
        } else if (container.first != null) {
            for (CurrencyBalance item : container.first) {
                String fiat = CoinCache.getInstance(owner.context)
                        .getFiatValue(item.getCurrency());
                OpenOrder c = new OpenOrder(item.getCurrency(), fiat, item.getBalance());
                // A zero or negative balance is dropped, so an empty list with a null error means
                // there were no positive holdings.
                if (c.getQuantity() > 0) {
                    list.add(c);
                }
            }
        } else if (callback != null) {
            error = new ApiError();
            callback.onResult(null, error);
            return;
        }
        if (error != null) {
            if (error.getMessage().contains("nonce")) {
                owner.observeAssets(callback);
                return;
            }
        }
        if (callback != null) {
            callback.onResult(list, error);
        }
    }

    @Override
    public void onCompleted() {
    }

}
