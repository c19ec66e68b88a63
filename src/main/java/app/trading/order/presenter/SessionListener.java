/*
 * When the session manager reports ready, updates the SellPresenter's action buttons, unless its
 * view is already gone.
 */
package app.trading.order.presenter;

import app.billing.orders.sync.SessionManager;

class SessionListener implements SessionManager.ReadyListener {
    private final SellPresenter presenter;

    SessionListener(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.view != null) {
            presenter.updateActionButtons();
        }
    }
}
