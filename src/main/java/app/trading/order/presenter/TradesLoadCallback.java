/*
 * Completes a MainOrdersPresenter load. It shows the open orders passed in at construction
 * together with up to 20 closed orders from the reply, then clears the presenter's loading flag.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.OrderRecord;

class TradesLoadCallback implements TradeCallbacks.QuoteListCallback {

    final MainOrdersPresenter presenter;
    /**
     * Open orders gathered earlier; the onResult parameter of the same name shadows this field, so
     * this.entries is the open list and entries is the closed list.
     */
    final ArrayList entries;

    TradesLoadCallback(MainOrdersPresenter presenter, ArrayList entries) {
        this.presenter = presenter;
        this.entries = entries;
    }

    @Override
    public void onResult(ArrayList<OrderRecord> entries, ApiError error) {

        if (presenter.view != null && !presenter.ready) {

            // Get Pro Status
            boolean isProEnabled = presenter.billing.isPurchaseFlagK() || (presenter.billing.hasPendingTrial() && presenter.billing.isTrialExpired());

            // Present on View
            ArrayList<OrderRecord> subset = new ArrayList<>();

            // An error or a null list leaves subset empty, so the view still gets the open orders
            // and an empty closed list.
            if (entries != null && error == null) {

                int limitIndex = 20;
                int count = 0;
                for (OrderRecord entry : entries) {

                    subset.add(entry);

                    // Show only the first items
                    count++;
                    if (count >= limitIndex) {
                        break;
                    }
                }
            }

            presenter.view.setOpenOrders(this.entries);
            presenter.view.setClosedOrders(subset, isProEnabled);
            presenter.view.hideLoading();
        }

        // Runs even when the view is gone or the presenter is destroyed, so a late reply still
        // clears the flag.
        presenter.loading = false;
    }

}
