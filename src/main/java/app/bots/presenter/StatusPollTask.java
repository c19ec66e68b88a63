/*
 * On each timer tick, reloads history when the pair is unchanged or a switch is underway, and the
 * host is not stopping. pairSwitching is cleared after one tick, so a switch forces exactly one
 * reload.
 */
package app.bots.presenter;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {
    final PumpPresenter host;

    StatusPollTask(PumpPresenter pump) {
        this.host = pump;
    }

    @Override
    public void run() {
        boolean shouldLoad = (!host.pairChanged || host.pairSwitching) && !host.stopping;
        if (shouldLoad) {
            host.reloadHistory();
        }
        if (host.pairSwitching) {
            host.pairSwitching = false;
        }
    }
}
