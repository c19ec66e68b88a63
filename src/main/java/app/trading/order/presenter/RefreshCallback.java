/*
 * Adapts the billing package's RefreshCallback interface to TradingPresenter; because both share a
 * simple name, the interface is written fully qualified.
 */
package app.trading.order.presenter;

/**
 * Shows the market price once the account settings have loaded.
 */
class RefreshCallback implements app.billing.callback.RefreshCallback {
    final TradingPresenter presenter;

    RefreshCallback(TradingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRefresh() {
        presenter.showMarketPrice();
    }
}
