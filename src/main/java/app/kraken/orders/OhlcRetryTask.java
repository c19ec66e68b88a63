/*
 * Timer task that reruns the open-orders task held by a TradeHistoryCallback, passing that task's
 * observer to its stored subscribe action.
 */
package app.kraken.orders;

import java.util.TimerTask;

class OhlcRetryTask extends TimerTask{

    final TradeHistoryCallback owner;

    OhlcRetryTask(TradeHistoryCallback owner){
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        OpenOrdersTask task = owner.presenter;
        task.subscribe.call(task.observer);
    }
}
