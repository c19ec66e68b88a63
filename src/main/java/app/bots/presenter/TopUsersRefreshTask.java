/*
 * Runs after BotErrorCallback's two-second delay. It clears the signal presenter's URL, re-enables
 * it in template mode, then closes the new-bot presenter.
 */
package app.bots.presenter;

import app.feed.presenter.SignalPresenter;

class TopUsersRefreshTask implements Runnable {
    final BotErrorCallback owner;

    TopUsersRefreshTask(BotErrorCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        SignalPresenter.getInstance(owner.host.context).clearUrl();
        if (owner.host.templateMode) {
            SignalPresenter.getInstance(owner.host.context).setEnabled(true);
        }
        owner.host.close();
    }
}
