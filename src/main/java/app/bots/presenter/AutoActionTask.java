/*
 * On each timer tick, refreshes the host's sell order, but only while its sell poll flag is set.
 */
package app.bots.presenter;

import java.util.TimerTask;

class AutoActionTask extends TimerTask {
    final PumpPresenter host;

    AutoActionTask(PumpPresenter pump) {
        this.host = pump;
    }

    @Override
    public void run() {
        if (host.sellPollActive) {
            host.refreshSellOrder();
        }
    }
}
