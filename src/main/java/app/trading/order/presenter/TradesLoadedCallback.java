/*
 * Handles a wallet fetch for WalletPresenter. It clears the wallet items, then either stores the
 * new items and passes them with the completion callback to refreshTotals, or shows empty wallet
 * data together with the empty state or an error. The optional completion callback runs here on
 * each path that does not pass it on. The loading flag is cleared on every call, even when the
 * view is gone or the presenter has been destroyed.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;

class TradesLoadedCallback implements QuoteCallbacks.QuoteBatchCallback {

    TradesLoadedCallback(WalletPresenter presenter, WalletPresenter.LoadCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    private final WalletPresenter presenter;

    private final WalletPresenter.LoadCallback callback;

    @Override
    public void onResult(ArrayList<OpenOrder> orderItems, ApiError error) {
        if (presenter.view != null && !presenter.ready) {
            // Cleared before any branch, so a failed load also leaves the wallet list empty.
            presenter.walletItems.clear();
            if (error == null && orderItems != null) {
                if (orderItems.isEmpty()) {
                    // the wallet does not have holdings
                    final String currency = presenter.walletStore.getCurrency();
                    // The view gets the symbol for the source's currency rather than the code
                    // itself.
                    String displayed_currency = presenter.settings.getCurrencySymbol(currency);
                    presenter.view.showWalletData(new ArrayList<OpenOrder>(), 0, 0, displayed_currency, false, 0, 0);
                    presenter.showEmptyWallet();
                    presenter.view.hideLoading();
                    if (callback != null) {
                        callback.onComplete();
                    }
                } else {
                    presenter.view.hideEmptyView();
                    presenter.walletItems.addAll(orderItems);
                    // refresh the total balance
                    presenter.refreshTotals(presenter.walletItems, callback);
                }
            } else {
                final String currency = presenter.walletStore.getCurrency();
                String displayed_currency = presenter.settings.getCurrencySymbol(currency);
                presenter.view.showWalletData(new ArrayList<OpenOrder>(), 0, 0, displayed_currency, false, 0, 0);
                presenter.view.hideLoading();
                if (error != null) {
                    if (error.getCode() != null) {
                        // The two listed codes show the server message in the activity and as
                        // error text. Other coded errors go to showError with their message, and a
                        // missing code or missing error passes an empty text.
                        if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                            presenter.showActivityMessage(error.getMessage());
                            presenter.view.showErrorText(error.getMessage());
                        } else {
                            presenter.showError(error.getMessage());
                        }
                    } else {
                        presenter.showError("");
                    }
                } else {
                    presenter.showError("");
                }

                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
        presenter.loading = false;
    }
}
