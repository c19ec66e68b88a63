/*
 * Shows the virtual open orders returned by the fetch and sets the presenter's open order count,
 * which the cancel callbacks later lower. Failures show a message and an empty list with a count
 * of zero.
 */
package app.trading.order.presenter;

import java.util.ArrayList;

import app.model.error.ApiError;
import app.trade.api.TradeCallbacks;
import app.trading.model2.Announcement;

class VirtualOpenOrdersCallback implements TradeCallbacks.OrderListCallback {

    VirtualOpenOrdersCallback(TradeOrdersPresenter presenter) {
        this.presenter = presenter;
    }

    private final TradeOrdersPresenter presenter;

    @Override
    public void onResult(ArrayList<Announcement> orderItems, ApiError error) {
        if (presenter.view != null && !presenter.ready) {
            presenter.view.hideLoading();
            if (error == null) {
                if (orderItems != null) {
                    presenter.view.showOrders(orderItems);
                    // An empty list is still passed to the view before the empty text is shown.
                    if (orderItems.isEmpty()) {
                        presenter.view.showEmpty("There are no virtual open orders at this time");
                    }
                    presenter.openOrderCount = orderItems.size();
                    presenter.view.hideErrorView();
                } else {
                    // A null list with no error is treated as a failed load, and
                    // showLoadMessage("") picks the network, keys or generic text.
                    presenter.showLoadMessage("");
                    presenter.openOrderCount = 0;
                    ArrayList<Announcement> emptyList = new ArrayList<>();
                    presenter.view.showOrders(emptyList);
                }

            } else {
                presenter.view.hideLoading();
                if (error.getCode() != null) {
                    // The two listed codes show the message as a snackbar and in the error view.
                    // Other errors go through showLoadMessage, which shows the message itself only
                    // when network and keys are present and the message is not empty.
                    if (error.getCode().equalsIgnoreCase("ERROR_CODE_0429") || error.getCode().equalsIgnoreCase("ERROR_CODE_0503")) {
                        presenter.showToast(error.getMessage());
                        presenter.view.showError(error.getMessage());
                    } else {
                        presenter.showLoadMessage(error.getMessage());
                    }
                } else {
                    presenter.showLoadMessage(error.getMessage());
                }
                presenter.openOrderCount = 0;
                ArrayList<Announcement> emptyList = new ArrayList<>();
                presenter.view.showOrders(emptyList);
            }
        }
        // Cleared on every result, even one ignored because the view is gone.
        presenter.loading = false;
    }
}
