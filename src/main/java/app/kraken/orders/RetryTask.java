/*
 * Timer task that restarts a balance request after a 520 by calling BalanceSource.call again with
 * the original observer, so the unavailability check and penalty delay apply again.
 */
package app.kraken.orders;

import java.util.TimerTask;

class RetryTask extends TimerTask {

    final BalanceCallback owner;

    RetryTask(BalanceCallback owner){
        super();
        this.owner = owner;
    }

    @Override
    public void run() {
        BalanceTask2 task = owner.owner;
        task.owner.call(task.observer);
    }
}
