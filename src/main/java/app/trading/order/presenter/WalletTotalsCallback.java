/*
 * Receives recalculated values for the wallet items and shows the totals. On error it sums
 * getPrice over the originally passed items and shows them with commission -1.0. On success it
 * sums getPrice and commission over the returned items, skipping commissions of -1.0. It then
 * sorts walletItems when feature flag 1 is on and shows walletItems rather than the returned list.
 * Both branches end by calling the optional LoadCallback.
 */
package app.trading.order.presenter;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;

import java.util.ArrayList;

class WalletTotalsCallback implements QuoteCallbacks.QuoteListResultCallback {

    final WalletPresenter wallet;
    final ArrayList items;
    final WalletPresenter.LoadCallback callback;

    WalletTotalsCallback(WalletPresenter wallet, ArrayList items, WalletPresenter.LoadCallback callback) {
        this.wallet = wallet;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void onResult(ArrayList<OpenOrder> items, ApiError apiError) {
        if ((wallet.view != null) && (!wallet.ready)) {
            String code = wallet.walletStore.getCurrency();
            String symbol = wallet.settings.getCurrencySymbol(code);
            double total = 0.0d;

            if (apiError != null) {
                wallet.view.hideLoading();
                if (this.items != null) {
                    for (OpenOrder item : (ArrayList<OpenOrder>) this.items) {
                        total += item.getPrice();
                    }
                }
                wallet.view.showWalletData(this.items, total, -1.0, symbol, false, 0.0, 0);
                wallet.view.hideLoading();
                if (callback != null) {
                    callback.onComplete();
                }
            } else {
                double total2 = 0.0d;
                double commission = 0.0d;
                if (items != null) {
                    for (OpenOrder item : items) {
                        total += item.getPrice();
                        if (item.getCommission() != -1.0) {
                            commission += item.getCommission();
                        }
                    }
                } else {
                    // A null result reports commission as -1.0, the same marker the error branch
                    // passes.
                    commission = -1.0;
                }

                if (wallet.settings.isFeatureEnabled(1)) {
                    wallet.sortItems();
                }

                // In virtual mode the view also gets the change against the stored total value,
                // plus the stored update time. For example, a total of 1200.0 against a stored
                // 1000.0 gives 200.0.
                if (wallet.virtualMode) {
                    total2 = wallet.walletStore.getTotalValue();
                    long savedAt = wallet.walletStore.getLastUpdateTime();

                    double difference = total - total2;
                    wallet.view.showWalletData(wallet.walletItems, total, commission, symbol, true, difference, savedAt);
                } else {
                    wallet.view.showWalletData(wallet.walletItems, total, commission, symbol, false, 0.0, 0);
                }

                wallet.view.hideLoading();
                if (callback != null) {
                    callback.onComplete();
                }
            }
        }
    }

}
