/*
 * Turns the stored holdings into the list screen's items and two totals, labelled with the symbol
 * of the stored currency.
 */
package app.melsatra.presenter;

import app.melsatra.api.HodlStore;
import app.melsatra.model.HodlItem;
import app.model.error.ApiError;

import java.util.ArrayList;

class SummaryLoadListener implements HodlStore.ItemsCallback {
    final MainPresenter presenter;

    SummaryLoadListener(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onItemsLoaded(ArrayList<HodlItem> data, ApiError error) {
        if(this.presenter.view != null && !this.presenter.ready) {
            // On error the list is left as it was; loading stops and the search field is cleared.
            if(error != null) {
                this.presenter.view.hideLoading();
                this.presenter.clearSearchField();
            } else {
                String currencyValue = this.presenter.marketStore.getCurrency();
                String currencyLabel = this.presenter.priceFormatter.getCurrencySymbol(currencyValue);
                double totalSold = 0.0D;
                double totalProfitLoss = 0.0D;
                if (data != null) {
                    for (HodlItem item : data) {
                        // Each item adds (price - amount) * cost, so price 10, amount 2 and cost 3
                        // add 24; this sum is passed as the bought total and the summed profit as
                        // the value total.
                        totalSold += (item.getPrice() - item.getAmount()) * item.getCost();
                        totalProfitLoss += item.getProfit();
                    }
                }
                this.presenter.view.showItems(data, totalSold, totalProfitLoss, currencyLabel);
                this.presenter.view.hideLoading();
            }
        }

    }
}
