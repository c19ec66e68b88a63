/*
 * Fired after a delay by OpenPositionsObserver on HTTP 520; it runs the open-positions request's
 * call again with the original callback.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetryBuyOrderTask extends TimerTask {
    final OpenPositionsObserver owner;

    RetryBuyOrderTask(OpenPositionsObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.parent.request.call(this.owner.parent.callback);
    }
}
