/*
 * Ready listener that refreshes the buy presenter's submit and main buttons once the session is
 * ready, but only while a view is attached.
 */
package app.trading.order.presenter;

import app.billing.orders.sync.SessionManager;

class PositionChangeListener implements SessionManager.ReadyListener {
    final BuyOrderPresenter presenter;

    PositionChangeListener(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {
        if (presenter.view != null) {
            presenter.updateSubmitButton();
            presenter.updateMainButtons();
        }
    }
}
