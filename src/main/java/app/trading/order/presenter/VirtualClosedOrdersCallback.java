/*
 * Handles the list result that OrdersPresenter.loadClosedOrders requests in virtual mode. On
 * success it hides loading, shows up to 20 orders and a virtual empty-state message when there are
 * none. On error it shows a message and an empty list. loading is always cleared at the end.
 */
package app.trading.order.presenter;

import app.trade.api.TradeCallbacks;
import app.model.error.ApiError;
import app.trading.model2.OrderRecord;

import java.util.ArrayList;

class VirtualClosedOrdersCallback implements TradeCallbacks.QuoteListCallback {
    private final OrdersPresenter presenter;

    VirtualClosedOrdersCallback(OrdersPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(ArrayList<OrderRecord> result, ApiError error) {
        // After destroy has set ready, or when there is no view, the UI is left alone, but loading
        // is still cleared below.
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideLoading();

            if (error == null) {
                ArrayList<OrderRecord> list = new ArrayList<>();

                if (result != null && error == null) {
                    int i = 0;

                    // at most 20 orders are shown
                    for (OrderRecord record : result) {
                        list.add(record);

                        i++;

                        if (i >= 20) {
                            break;
                        }
                    }
                }

                presenter.view.showOrders(list);

                if (result == null || result.isEmpty()) {
                    presenter.view.showEmptyMessage("There are no virtual closed orders at this time");
                }
            } else {
                // The two listed codes show the raw message both as a snackbar and in the error
                // view. Other errors go through showError, which may swap in a network or
                // key-setup text.
                if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                    presenter.showMessage(error.getMessage());
                    presenter.view.showErrorMessage(error.getMessage());
                } else {
                    presenter.showError(error.getMessage());
                }

                presenter.view.showOrders(new ArrayList<OrderRecord>());
            }
        }

        presenter.loading = false;
    }
}
