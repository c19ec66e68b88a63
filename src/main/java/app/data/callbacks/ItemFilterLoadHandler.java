/*
 * Takes an announcement list from an Rx stream. If it arrived without error while the session is
 * logged in, billing-ready and sync-pending, the answer waits for OrderManager to load orders so
 * ItemFilterListener can flag the matching announcements. Otherwise the list and error go straight
 * to the optional callback. A null pair or a stream failure is reported as a null list with a new
 * ApiError.
 */
package app.data.callbacks;

import java.util.ArrayList;

import android.support.v4.util.Pair;
import app.billing.orders.sync.SessionManager;
import app.trade.api.TradeCallbacks;
import app.kraken.orders.OrderManager;
import app.model.error.ApiError;
import app.trading.model2.Announcement;
import rx.Subscriber;

class ItemFilterLoadHandler extends Subscriber<Pair<ArrayList<Announcement>, ApiError>> {
    final TradeGateway outer;
    final TradeCallbacks.OrderListCallback callback;

    ItemFilterLoadHandler(TradeGateway outer, TradeCallbacks.OrderListCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onNext(Pair<ArrayList<Announcement>, ApiError> result) {
        ApiError error;
        ArrayList<Announcement> body = null;
        // A null pair counts as an error, so the order lookup is skipped and the callback gets
        // (null, new ApiError).
        if (result == null) {
            error = new ApiError();
        } else {
            body = result.first;
            error = result.second;
        }
        if (error == null) {
            boolean loggedIn = SessionManager.getInstance(outer.context).isLoggedIn();
            boolean billingReady = SessionManager.getInstance(outer.context).isBillingReady();
            boolean syncPending = SessionManager.getInstance(outer.context).isSyncPending();
            // When all session flags are set, the orders are loaded first and the listener reports the result
            if (loggedIn && billingReady && syncPending) {
                OrderManager.getInstance(outer.context).loadOrders(new ItemFilterListener(this, body));
                // Returning here means the callback runs only once, from ItemFilterListener, and
                // not a second time below.
                return;
            }
        }
        if (callback != null) {
            callback.onResult(body, error);
        }
    }

    @Override
    public void onError(Throwable e) {
        ApiError error = new ApiError();
        if (callback != null) {
            callback.onResult(null, error);
        }
    }

    @Override
    public void onCompleted() {

    }
}
