/*
 * Timer task that calls decrementFailureCount on the client each time it fires.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RefreshTask2 extends TimerTask {

    final KrakenClient client;

    RefreshTask2(KrakenClient ka){
        super();
        client = ka;
    }

    @Override
    public void run() {
        client.decrementFailureCount();
    }
}
