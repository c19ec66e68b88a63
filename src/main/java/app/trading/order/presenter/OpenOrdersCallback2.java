/*
 * Applies the open-order list returned for TradeOrdersPresenter to its view and records
 * openOrderCount: the list size on success, and 0 when the list is null or an error arrives.
 * Results are ignored once the presenter is ready or has no view, and loading is cleared on every
 * return path.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.Announcement;

import java.util.ArrayList;

class OpenOrdersCallback2 implements TradeCallbacks.OrderListCallback {
    final TradeOrdersPresenter owner;

    OpenOrdersCallback2(TradeOrdersPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(ArrayList<Announcement> orders, ApiError apiError) {
        if (owner.view == null || owner.ready) {
            owner.loading = false;
            return;
        }

        owner.view.hideLoading();

        if (apiError == null) {
            if (orders != null) {
                owner.view.showOrders(orders);
                if (orders.isEmpty()) {
                    owner.view.showEmpty("There are no open orders at this time");
                }
                owner.openOrderCount = orders.size();
                owner.view.hideErrorView();
            } else {
                // A null list without an error is treated as a failure: showLoadMessage is given
                // empty text, the count is reset and an empty list is shown.
                owner.showLoadMessage("");
                owner.openOrderCount = 0;
                owner.view.showOrders(new ArrayList<>());
            }
        } else {
            owner.view.hideLoading();
            // A null error code is checked here and falls through to showLoadMessage instead of
            // the snackbar path.
            if (apiError.getCode() != null &&
                    (apiError.getCode().equalsIgnoreCase("ERROR_CODE_0429") ||
                            apiError.getCode().equalsIgnoreCase("ERROR_CODE_0503"))) {
                owner.showToast(apiError.getMessage());
                owner.view.showError(apiError.getMessage());
            } else {
                owner.showLoadMessage(apiError.getMessage());
            }
            owner.openOrderCount = 0;
            owner.view.showOrders(new ArrayList<>());
        }
        owner.loading = false;
    }
}
