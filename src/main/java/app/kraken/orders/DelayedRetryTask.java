/*
 * Timer task that, when fired, calls call again through its CancelOrderCallback owner chain with
 * the same subscriber.
 */
package app.kraken.orders;

import java.util.TimerTask;

class DelayedRetryTask extends TimerTask {
    final CancelOrderCallback owner;

    DelayedRetryTask(CancelOrderCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.owner.call(this.owner.owner.subscriber);
    }
}
