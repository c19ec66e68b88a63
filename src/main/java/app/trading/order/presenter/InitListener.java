/*
 * Refresh listener that asks the SellPresenter to update its ticker view on each onRefresh.
 */
package app.trading.order.presenter;

import app.billing.callback.RefreshCallback;

class InitListener implements RefreshCallback {
    private final SellPresenter presenter;

    InitListener(SellPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.updateTickerView();
    }
}
