/*
 * Reruns the add-order request with its original callback once the Timer's retry delay has passed.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetryAddOrderTask extends TimerTask {
    final AddOrderObserver task;

    RetryAddOrderTask(AddOrderObserver task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.subscribe.request.call(task.subscribe.callback);
    }
}
