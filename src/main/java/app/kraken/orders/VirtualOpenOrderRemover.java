package app.kraken.orders;

import app.trading.model2.JsonField;

/**
 * Deletes one virtual open order from the database and signals the outcome as a JsonField. An
 * empty JsonField means the delete was issued, and null means no database is set. Every "VIRTUAL_"
 * in the order id is removed to form the timestamp key, so VIRTUAL_123 becomes 123.
 */
class VirtualOpenOrderRemover implements rx.Observable.OnSubscribe<JsonField> {

    final WalletManager repository;
    final String orderId;

    VirtualOpenOrderRemover(WalletManager repository, String orderId) {
        this.repository = repository;
        this.orderId = orderId;
    }

    @Override
    public void call(rx.Subscriber<? super JsonField> subscriber) {
        String timestamp = this.orderId.replaceAll("VIRTUAL_", "");

        if(this.repository.database != null) {
            // The wallet key comes from SessionManager.allowedAccessDate(). The node removed is
            // virtualWallet/key/openOrders/timestamp, and the empty JsonField is emitted without
            // waiting for removeValue to finish.
            String walletKey = app.billing.orders.sync.SessionManager.getInstance(this.repository.context).allowedAccessDate();
            this.repository.database.child("virtualWallet").child(walletKey).child("openOrders").child(timestamp).removeValue();

            subscriber.onNext( new JsonField() );
            subscriber.onCompleted();
        }
        else {
            subscriber.onNext( null );
            subscriber.onCompleted();
        }
    }
}
