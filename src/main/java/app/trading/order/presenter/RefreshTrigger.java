/*
 * Passes each refresh callback on to SellPresenter2, which reloads its units in response.
 */
package app.trading.order.presenter;

import app.billing.callback.RefreshCallback;

class RefreshTrigger implements RefreshCallback {
    final SellPresenter2 owner;
    RefreshTrigger(SellPresenter2 owner) { this.owner = owner; }

    @Override
    public void onRefresh() {
        owner.refreshUnits();
    }
}
