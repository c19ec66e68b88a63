/*
 * A TimerTask, so run executes on the Timer's background thread rather than the main looper,
 * repeating the trades-history request through the observer's client.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RefreshTask extends TimerTask {
    final TradesHistoryObserver observer;

    RefreshTask(TradesHistoryObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        // Subscribes the trades-history source again with the original observer, so the caller
        // gets the retried result.
        observer.client.owner.call(observer.client.observer);
    }
}
