/*
 * Turns the per-item values returned for the holdings into the wallet totals the view shows. On
 * success it sums getPrice and the known commissions of the returned items, sorts the presenter's
 * holdings if allowed and shows them. On error it sums the list it was built with and shows that
 * instead.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.QuoteCallbacks;
import app.trading.model2.OpenOrder;

class HoldingsTotalCallback implements QuoteCallbacks.QuoteListResultCallback {

    HoldingsTotalCallback(HoldingsPresenter presenter, ArrayList holdings) {
        this.presenter = presenter;
        this.holdings = holdings;
    }

    private final HoldingsPresenter presenter;

    private final ArrayList holdings;

    @Override
    public void onResult(ArrayList<OpenOrder> train, ApiError error) {
        if (presenter.view != null && !presenter.ready) {
            final String wallet_currency = presenter.holdingsSource.getCurrency();
            double start_price = 0;
            // -1 marks an unknown commission total; it stays -1 on error or when no items come
            // back.
            double total_commission = -1;
            if (error != null) {
                presenter.view.hideLoading();
                if (holdings != null) {
                    for (OpenOrder order : (ArrayList<OpenOrder>) holdings) {
                        start_price += order.getPrice();
                    }
                }
                presenter.view.showWalletData(holdings, start_price, total_commission, wallet_currency, false, 0, 0);
                presenter.view.hideLoading();
                return;
            }
            double price = 0;
            if (train != null) {
                double commission = 0;
                // Commissions of -1 are skipped, so commissions of 0.5, -1 and 0.25 give a total
                // of 0.75.
                for (OpenOrder order : train) {
                    price += order.getPrice();
                    if (order.getCommission() != -1) {
                        commission += order.getCommission();
                    }
                }
                total_commission = commission;
            }
            if (presenter.settings.isFeatureAllowed(1)) {
                // apply the sorting to holdings list
                presenter.sortHoldings();
            }
            // The presenter's own list is shown, while the totals come from the returned items.
            presenter.view.showWalletData(presenter.holdings, price, total_commission, wallet_currency, false, 0, 0);
            presenter.view.hideLoading();
        }
    }

}
