/*
 * When the session reports ready, updates the trading screen's submit state and then its buttons,
 * but only while the presenter still has a view.
 */
package app.trading.order.presenter;

import app.billing.orders.sync.SessionManager;

class RefreshOnChangeListener implements SessionManager.ReadyListener {

    final TradingPresenter presenter;

    RefreshOnChangeListener(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onComplete() {

        if (presenter.view != null) {
            presenter.updateSubmitState();
            presenter.updateButtons();
        }
    }
}
