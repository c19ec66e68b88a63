/*
 * Deletes one virtual closed order from the database and emits a single ApiError, then completes.
 * The value is null once the delete has been issued, or a plain ApiError when no database is set.
 * Every "VIRTUAL_" in the order id is removed to form the timestamp key, so VIRTUAL_123 becomes
 * 123.
 */
package app.kraken.orders;

import app.model.error.ApiError;

class VirtualClosedOrderRemover implements rx.Observable.OnSubscribe<ApiError> {

    final WalletManager repository;
    final String orderId;

    VirtualClosedOrderRemover(WalletManager repository, String orderId) {
        this.repository = repository;
        this.orderId = orderId;
    }

    @Override
    public void call(rx.Subscriber<? super ApiError> subscriber) {
        String timestamp = this.orderId.replaceAll("VIRTUAL_", "");

        ApiError error = null;

        if(this.repository.database != null) {

            // The wallet key comes from SessionManager.allowedAccessDate(). The node removed is
            // virtualWallet/key/closedOrders/timestamp, and emission does not wait for removeValue
            // to finish.
            String walletKey = app.billing.orders.sync.SessionManager.getInstance(this.repository.context).allowedAccessDate();
            this.repository.database.child("virtualWallet").child(walletKey).child("closedOrders").child(timestamp).removeValue();
        }
        else {
            error = new ApiError();
        }

        subscriber.onNext( error );
        subscriber.onCompleted();
    }
}
