package app.bots.presenter;

import app.feed.presenter.SignalPresenter;

class TopUsersRefreshTask implements Runnable {
    final BotErrorCallback owner;

    TopUsersRefreshTask(BotErrorCallback owner) {
        this.owner = owner;
    }

    /**
     * Runs two seconds after a successful request; refreshes the feed, then closes the presenter
     * last.
     */
    @Override
    public void run() {
        SignalPresenter.getInstance(owner.host.context).refresh();
        if (owner.host.pendingRefresh) {
            SignalPresenter.getInstance(owner.host.context).setRefreshing(true);
        }
        owner.host.close();
    }
}
