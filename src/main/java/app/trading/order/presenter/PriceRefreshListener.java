/*
 * Passes the session manager's ready signal on to SellPresenter2, which then refreshes its order
 * buttons.
 */
package app.trading.order.presenter;

import app.billing.orders.sync.SessionManager;

class PriceRefreshListener implements SessionManager.ReadyListener {
    final SellPresenter2 owner;
    PriceRefreshListener(SellPresenter2 owner) { this.owner = owner; }

    @Override
    public void onComplete() {
        // Reload only while a view is attached
        if(owner.view != null) owner.refreshOrderButtons();
    }
}
