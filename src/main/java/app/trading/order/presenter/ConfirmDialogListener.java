/*
 * Refresh callback that makes the buy order presenter redraw its price view whenever a refresh is
 * signalled.
 */
package app.trading.order.presenter;

import app.billing.callback.RefreshCallback;

class ConfirmDialogListener implements RefreshCallback {
    final BuyOrderPresenter presenter;

    ConfirmDialogListener(BuyOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.refreshPriceView();
    }
}
