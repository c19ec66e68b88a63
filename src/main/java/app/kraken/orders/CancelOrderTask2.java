/*
 * Timer task whose run passes the stored order id and reason to the client's fetchOrderBook;
 * nothing else happens when it fires.
 */
package app.kraken.orders;

import java.util.TimerTask;

class CancelOrderTask2 extends TimerTask {
    final KrakenClient client;
    final String orderId;
    final String reason;

    CancelOrderTask2(final KrakenClient client, final String orderId, final String reason) {
        this.client = client;
        this.orderId = orderId;
        this.reason = reason;
    }

    @Override
    public void run() {
        client.fetchOrderBook(orderId, reason);
    }
}
