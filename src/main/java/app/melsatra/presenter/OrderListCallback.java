/*
 * Receives refreshed item prices for RdDashboardPresenter and shows them with two totals, acting
 * only while the view exists and the presenter is not marked ready. It keeps the list it was
 * created with, so the view still gets those items when the update fails.
 */
package app.melsatra.presenter;

import app.melsatra.model.HodlItem;
import app.melsatra.api.HodlStore;
import app.model.error.ApiError;

import java.util.ArrayList;

class OrderListCallback implements HodlStore.ItemsCallback {

    final RdDashboardPresenter parent;
    final ArrayList orders;

    OrderListCallback(RdDashboardPresenter parent, ArrayList orders) {
        this.parent = parent;
        this.orders = orders;
    }

    @Override
    public void onItemsLoaded(ArrayList<HodlItem> result, ApiError error) {
        if (parent.view != null && !parent.ready) {
            double totalCoins = 0.0;
            double totalExchanged = 0.0;
            String currencySymbol = parent.marketStore.getCurrency();
            currencySymbol = parent.priceFormatter.getCurrencySymbol(currencySymbol);

            // On error the stored list is shown with zero totals. Otherwise each item adds (price
            // - amount) * cost and its profit; for example, price 5, amount 1 and cost 2 add 8.
            if (error != null) {
                parent.view.showItems(this.orders, 0.0d, 0.0d, currencySymbol);
            } else {
                if (result != null) {
                    for (HodlItem item : result) {
                        totalCoins += (item.getPrice() - item.getAmount()) * (item.getCost() * 1.0);
                        totalExchanged += item.getProfit();
                    }
                }
                parent.view.showItems(result, totalCoins, totalExchanged, currencySymbol);
            }

            // Loading is hidden after either branch.
            parent.view.hideLoading();
        }
    }
}
