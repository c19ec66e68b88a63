/*
 * Fired after a delay by SellOrderObserver on HTTP 520; it runs SellOrderRequest's call again with
 * the original callback.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetrySellOrderTask extends TimerTask {
    final SellOrderObserver owner;

    RetrySellOrderTask(SellOrderObserver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.request.request.call(this.owner.request.callback);
    }
}
