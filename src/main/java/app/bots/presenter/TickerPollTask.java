/*
 * On each timer tick, refreshes the host's buy order, but only while its buy poll flag is set.
 */
package app.bots.presenter;

import java.util.TimerTask;

class TickerPollTask extends TimerTask {
    final PumpPresenter host;

    TickerPollTask(PumpPresenter pump) {
        this.host = pump;
    }

    @Override
    public void run() {
        if (host.buyPollActive) {
            host.refreshBuyOrder();
        }
    }
}
