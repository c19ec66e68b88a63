/*
 * Timer task that restarts the owner's balance task on the timer thread by passing that task's
 * observer to its stored subscribe action.
 */
package app.kraken.orders;

import java.util.TimerTask;

class BalanceRetryTask extends TimerTask {

    final BalanceObserver owner;

    BalanceRetryTask(BalanceObserver owner){
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BalanceTask task = owner.task;
        task.subscribe.call(task.observer);
    }
}
