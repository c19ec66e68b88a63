/*
 * Timer task that calls QueryOrdersObservable.call again with the original subscriber, repeating
 * the lock check, delay and signed request.
 */
package app.kraken.orders;

class RetryQueryTask extends java.util.TimerTask {

    final QueryOrderCallback callback;

    RetryQueryTask(QueryOrderCallback callback) { this.callback = callback; }

    @Override
    public void run() {

        // now re-query the request
        this.callback.task.owner.call(this.callback.task.subscriber);
    }
}
