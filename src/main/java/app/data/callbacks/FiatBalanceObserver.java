/*
 * Turns a balance stream into OpenOrder holdings marked closed, each with a limit equal to its
 * quantity minus the starting amount recorded for its currency in the session's virtual wallet
 * string. Holdings with no positive quantity are dropped. Errors are handled as in
 * BalanceObserver: a "nonce" message starts observeAssets again, and onError reports a null list
 * with a new ApiError.
 */
package app.data.callbacks;

import android.support.v4.util.Pair;

import app.billing.orders.sync.SessionManager;
import app.data.cache.CoinCache;
import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks.QuoteBatchCallback;
import app.trading.model2.CurrencyBalance;
import app.trading.model2.OpenOrder;
import rx.Subscriber;

import java.util.ArrayList;

class FiatBalanceObserver extends Subscriber<Pair<ArrayList<CurrencyBalance>, ApiError>> {

    final QuoteBatchCallback callback;
    final PortfolioManager owner;

    FiatBalanceObserver(PortfolioManager owner, QuoteBatchCallback callback) {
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
        if (container == null) {
            error = new ApiError();
        } else if (container.second != null) {
            error = container.second;
        } else if (container.first != null) {
            // The wallet string is read once per emission. It is split into "#"-separated entries
            // of the form "currency/amount". Example: "BTC/0.5#ETH/2" with a BTC quantity of 1.5
            // gives a limit of 1.0.
            String wallet = SessionManager.getInstance(owner.context)
                    .getVirtualWalletStart();
            for (CurrencyBalance item : container.first) {
                String price = CoinCache.getInstance(owner.context)
                        .getFiatValue(item.getCurrency());
                OpenOrder c = new OpenOrder(item.getCurrency(), price, item.getBalance());
                if (c.getQuantity() > 0) {
                    double base = c.getQuantity();
                    // A null or empty wallet leaves the limit equal to the full quantity.
                    if (wallet != null) {
                        if (!wallet.isEmpty()) {
                            String[] tokens = wallet.split("#");
                            for (String value : tokens) {
                                String[] trade = value.split("/");
                                String currency = trade[0];
                                // An entry with no "/" throws ArrayIndexOutOfBoundsException, and
                                // a non-numeric amount throws NumberFormatException.
                                Double points = Double.valueOf(trade[1]);
                                // The first entry whose currency matches the holding's exchange,
                                // ignoring case, wins. The limit goes negative when the recorded
                                // amount exceeds the balance.
                                if (currency.equalsIgnoreCase(c.getExchange())) {
                                    base = c.getQuantity() - points;
                                    break;
                                }
                            }
                        }
                    }
                    c.setLimit(base);
                    c.setClosed(true);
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
