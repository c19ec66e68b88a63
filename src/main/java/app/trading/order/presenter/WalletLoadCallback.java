/*
 * Handles the remote wallet list for WalletPresenter and decides whether totals still need
 * computing. An empty success shows a zeroed wallet with the virtual-wallet empty message, then
 * completes. A non-empty success copies the items into walletItems and hands them to
 * refreshTotals, which completes the chain later. A failure shows a zeroed wallet plus an error
 * and completes too, so the optional LoadCallback is reached on each branch, directly or through
 * refreshTotals.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

class WalletLoadCallback implements QuoteCallbacks.QuoteBatchCallback {

    final WalletPresenter wallet;
    final WalletPresenter.LoadCallback callback;

    WalletLoadCallback(WalletPresenter wallet, WalletPresenter.LoadCallback callback) {
        this.wallet = wallet;
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<OpenOrder> items, ApiError apiError) {
        if (wallet.view != null && !wallet.ready) {
            // Cleared first so items from an earlier load never mix with this response.
            wallet.walletItems.clear();
            if (apiError == null && items != null) {
                if (items.isEmpty()) {
                    final String code = wallet.walletStore.getCurrency();
                    final String symbol = wallet.settings.getCurrencySymbol(code);
                    wallet.view.showWalletData(new ArrayList<OpenOrder>(), 0.0, 0.0, symbol, false, 0.0, 0);

                    wallet.showEmptyVirtualWallet();
                    wallet.view.hideLoading();
                    if (callback != null) {
                        callback.onComplete();
                    }
                } else {
                    wallet.view.hideEmptyView();
                    wallet.walletItems.addAll(items);
                    wallet.refreshTotals(wallet.walletItems, callback);
                }
            } else {
                final String code = wallet.walletStore.getCurrency();
                final String symbol = wallet.settings.getCurrencySymbol(code);
                wallet.view.showWalletData(new ArrayList<OpenOrder>(), 0.0, 0.0, symbol, false, 0.0, 0);

                wallet.view.hideLoading();
                if (apiError != null) {
                    if (apiError.getCode() != null) {
                        // These two codes go to the activity snackbar and straight to the view's
                        // error text, bypassing the rewriting in showError.
                        if (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") || apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                            wallet.showActivityMessage(apiError.getMessage());
                            wallet.view.showErrorText(apiError.getMessage());
                        } else {
                            wallet.showError(apiError.getMessage());
                        }
                    } else {
                        wallet.showError("");
                    }
                } else {
                    wallet.showError("");
                }
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
        // Reset outside the guard so load and onRefresh can start again even when this result was
        // dropped.
        wallet.loading = false;
    }

}
