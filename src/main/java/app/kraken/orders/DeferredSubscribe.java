/*
 * Runnable that, when run, subscribes the given observer to a TickerSource, so the call can be
 * handed off for later execution.
 */
package app.kraken.orders;

class DeferredSubscribe implements Runnable {

    final TickerSource task;
    final rx.Subscriber observer;

    DeferredSubscribe(TickerSource source, rx.Subscriber observer){
        this.task = source;
        this.observer = observer;
    }

    @Override
    public void run() {
        task.call(observer);
    }
}
