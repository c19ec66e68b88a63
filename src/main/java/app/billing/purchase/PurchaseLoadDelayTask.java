/*
 * When run, passes null to the subscriber's callback through onData; if no callback is set by
 * then, the task does nothing.
 */
package app.billing.purchase;

/**
 * Hands a successful registration to the callback, posted 2500 ms after the result.
 */
class PurchaseLoadDelayTask implements Runnable {

    final PurchaseLoadSubscriber subscriber;

    PurchaseLoadDelayTask(PurchaseLoadSubscriber subscriber){
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        if(this.subscriber.callback != null){
            this.subscriber.callback.onData(null);
        }
    }
}
