/*
 * Reruns the closed-orders source with its original callback once the Timer's retry delay has
 * passed.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetryTradesTask extends TimerTask {
    final TradesObserver observer;

    RetryTradesTask(TradesObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.task.source.call(observer.task.callback);
    }
}
