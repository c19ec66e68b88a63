/*
 * Refresh callback that, when fired, asks the TradeOrderPresenter it was built with to show its
 * current state.
 */
package app.bots.presenter;

import app.billing.callback.RefreshCallback;

class BotLoadListener implements RefreshCallback {
    final TradeOrderPresenter parent;

    BotLoadListener(TradeOrderPresenter parent) {
        this.parent = parent;
    }

    @Override
    public void onRefresh() {
        parent.showCurrentState();
    }
}
