/*
 * Timer task that resubscribes the original balance subscriber through DelayedBalanceSource.call,
 * which counts another failure and delays again.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetryBalanceTask extends TimerTask {
    final BalanceResultObserver observer;

    RetryBalanceTask(final BalanceResultObserver observer) {
        this.observer = observer;
    }

    @Override
    public void run() {
        observer.task.owner.call(observer.task.observer);
    }
}
