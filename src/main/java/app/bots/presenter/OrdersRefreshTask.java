package app.bots.presenter;

import app.feed.presenter.SignalPresenter;

class OrdersRefreshTask implements Runnable {
    final OrderErrorCallback owner;

    OrdersRefreshTask(OrderErrorCallback owner) {
        this.owner = owner;
    }

    /**
     * Posted two seconds after a successful clear; refreshes the feed and closes the presenter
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
