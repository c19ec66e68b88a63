package app.kraken.orders;

/**
 * Runnable that later passes the stored observer to the stored TickerSource.
 */
class DeferredSubscribe implements Runnable {

    final TickerSource task;
    final h.o observer;

    DeferredSubscribe(TickerSource source, h.o observer){
        this.task = source;
        this.observer = observer;
    }

    @Override
    public void run() {
        task.a(observer);
    }
}
